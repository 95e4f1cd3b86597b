/*
 * RecyclerView adapter for contacts groups that registers a single ContactsGroupProvider and
 * routes every item to it through view type 100.
 */
package com.syneren.module.contacts.adapter;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.syneren.module.contacts.bean.ContactsGroup;

import java.util.List;

public class GroupAdapter extends MultipleItemRvAdapter {

    private ContactsGroupProvider.OnCategoryClickListener listener;

    @Override
    protected int getViewType(Object o) {
        return getGroupViewType((ContactsGroup) o);
    }

    public GroupAdapter(List<ContactsGroup> data, ContactsGroupProvider.OnCategoryClickListener listener) {
        super(data);
        this.listener = listener;
        // The listener is stored first because finishInitialize registers the providers through
        // registerItemProvider, which hands the listener to the provider.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ContactsGroupProvider(listener));
    }

    protected int getGroupViewType(ContactsGroup contactsGroup) {
        return 100;
    }
}
