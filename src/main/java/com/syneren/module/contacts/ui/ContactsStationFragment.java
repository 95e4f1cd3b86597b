/*
 * Shows the contact stations in one unpaged load and opens ContactsListFragment in mode 1 for the
 * chosen station. Load-more and pull are switched off, and requestData ignores its page arguments
 * and passes the whole list to setData. The search box is a read-only tap target that opens the
 * same list with an empty ID.
 */
package com.syneren.module.contacts.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.module.contacts.R;
import com.syneren.module.contacts.api.ContactsRepository;
import com.syneren.module.contacts.bean.ContactsStation;

/**
 * 联络站列表
 */

@Route(path = "/module_contacts/fragment/contacts/station")
public class ContactsStationFragment extends BaseListFragment<ContactsStation> {

    @Override protected int contentLayoutId() {
        return R.layout.module_contacts_fragment_contacts_list;
    }

    /**
     * pageId and pageSize are unused; the full station list arrives in one response.
     */
    @Override protected void requestData(long pageId, int pageSize) {
        mHttpHelper.requestList(ContactsRepository.getInstance().getContactStation(RequestBuilder.forData(null)),
                this::setData);
    }

    @Override protected int getItemLayoutId() {
        return R.layout.module_contacts_item_contact_group_item;
    }

    @Override protected void convertItem(BaseViewHolder helper, ContactsStation contacts) {
        helper.setText(R.id.tv_name,contacts.getContactStationName());

    }
    String title;
    @Override protected void initViews() {
        // Read through getTitle, so an arguments bundle with Title is needed before this runs.
        title = getTitle();
        // Paging is switched off before super.initViews so the base setup starts without load-more
        // or pull.
        setLoadMoreEnabled(false);
        setPullEnabled(false);
        EditText text = findViewById(R.id.et_search);
        text.setHint("姓名、职务");
        text.setFocusable(false);
        text.setKeyListener(null);
        text.setOnClickListener(DebouncedListeners.debounce((android.view.View.OnClickListener) view -> {
            Bundle bundle = new Bundle();
            bundle.putString("Title", title);
            // In mode 1 this sends an empty ContactStationTermID along with whatever keyword is
            // typed.
            bundle.putString("ID", "");
            bundle.putInt("mode", 1);
            startContainerActivity(ContactsListFragment.class.getCanonicalName(),bundle);


        }));

        super.initViews();
        setOnItemClickListener(DebouncedListeners.debounceItemClick((adapter, view, position) -> {
            ContactsStation data = (ContactsStation) adapter.getItem(position);
            Bundle bundle = new Bundle();
            // The station ID becomes ContactStationTermID in the list's mode 1 query; the title
            // passed is this page's title, not the station name.
            bundle.putString("ID", data.getID());
            bundle.putString("Title", title);
            bundle.putInt("mode", 1);
            startContainerActivity(ContactsListFragment.class.getCanonicalName(),bundle);

        }));
    }

    @Override public String getTitle() {
        // Unlike the other fragments there is no fallback, so a missing Title yields null.
        return getArguments().getString("Title");
    }
}
