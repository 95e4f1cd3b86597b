/*
 * Shows the list of deputy category groups from the contacts repository and routes taps to
 * ContactsListFragment. afterCreateView reads Title and FuncType, turns the search box into a tap
 * target that opens the list in mode 3, requests the categories, then attaches the adapter. The
 * groups list is handed to the adapter at construction, and the response callback refills that
 * same list and notifies the adapter. Tapping a category runs openCategory, which opens the list
 * in mode 0 with that category's name, ID and type.
 */
package com.syneren.module.contacts.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.module.contacts.R;
import com.syneren.module.contacts.adapter.GroupAdapter;
import com.syneren.module.contacts.api.ContactsRepository;
import com.syneren.module.contacts.bean.ContactsGroup;
import com.syneren.module.contacts.bean.DeputyCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表分组列表
 */

@Route(path = "/module_contacts/fragment/ContactsGroup",extras = Integer.MAX_VALUE)
public class ContactsGroupFragment extends BaseFragment {

    RecyclerView recyclerView;
    String title;
    int funcType;


    @Override protected int contentLayoutId() {
        return R.layout.module_contacts_fragment_contacts_group;
    }

    @Override public void afterCreateView() {
        // getArguments() is used without a null check here, so this fragment must be started with
        // an arguments bundle; FuncType falls back to 0.
        title = getArguments().getString("Title");
        funcType = getArguments().getInt("FuncType",0);

        EditText text = findViewById(R.id.et_search);
        // With no focus and no key listener the field never takes typing, so it works only as a
        // debounced button.
        text.setFocusable(false);
        text.setKeyListener(null);
        text.setHint("姓名、职务");
        text.setOnClickListener(DebouncedListeners.debounce((View.OnClickListener) view -> {
            Bundle bundle = new Bundle();
            bundle.putString("Title", title);
            bundle.putInt("FuncType",funcType);
            // Mode 3 reaches the final branch of ContactsListFragment, which filters only by
            // AppFuncType and Keyword and sends no category ID.
            bundle.putInt("mode", 3);
            startContainerActivity(ContactsListFragment.class.getCanonicalName(),bundle);
        }));

        recyclerView = findViewById(R.id.recycler_view);
        // groups and adapter are field initializers, so they already exist when this request is
        // issued even though setupRecycler attaches the adapter afterwards.
        mHttpHelper
                .requestListWithError(ContactsRepository.getInstance().getCategoryList(RequestBuilder.forData(null)),
                        categories -> {
                            mStatusLayoutManager.showContent();
                            // On a null list the previous groups stay on screen, although the
                            // content view is still shown.
                            if (categories != null) {
                                groups.clear();
                                groups.addAll(categories);
                                adapter.notifyDataSetChanged();
                            }
                        }, error -> mStatusLayoutManager.showError());
        setupRecycler();
    }
    @Override public String getTitle() {
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        // Fallback used when Title is missing or empty.
        return "代表名录";

    }
    /**
     * Refilled in place by the request callback rather than reassigned, then followed by
     * notifyDataSetChanged.
     */
    List<ContactsGroup> groups = new ArrayList<>();
    GroupAdapter adapter = new GroupAdapter(groups, this::openCategory);

    private void setupRecycler() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click only redraws the row that was touched.
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Mode 0 makes ContactsListFragment query by CategoryID, CategoryType and AppFuncType;
     * funcType is forwarded unchanged.
     */
    private void openCategory(DeputyCategory category){
        Bundle bundle = new Bundle();
        bundle.putString("Title", category.getName());
        bundle.putString("ID", category.getID());
        bundle.putInt("GroupType", category.getCategoryType());
        bundle.putInt("FuncType",funcType);
        bundle.putInt("mode", 0);
        startContainerActivity(ContactsListFragment.class.getCanonicalName(),bundle);
    }

}
