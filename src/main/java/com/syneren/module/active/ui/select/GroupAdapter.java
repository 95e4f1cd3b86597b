/*
 * Adapter for a mixed list of DeputyCategory and Deputy items. Each item goes to the provider
 * whose viewType matches: 100 to CategoryItemProvider and 200 to PersonItemProvider. Any other
 * item gets 0.
 */
package com.syneren.module.active.ui.select;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.syneren.module.active.bean.DeputyCategory;
import com.syneren.module.common.bean.Deputy;

public class GroupAdapter extends MultipleItemRvAdapter<Object, BaseViewHolder> {
    @Override
    protected int getViewType(Object item) {
        if (item instanceof DeputyCategory) {
            return 100;
        } else if (item instanceof Deputy) {
            return 200;
        }
        return 0;
    }

    @Override
    public void registerItemProvider() {
        // The providers registered here must cover each view type getViewType returns for the
        // list's items.
        mProviderDelegate.registerProvider(new PersonItemProvider());
        mProviderDelegate.registerProvider(new CategoryItemProvider());
    }

    protected GroupAdapter() {
        super(null);
    }
}
