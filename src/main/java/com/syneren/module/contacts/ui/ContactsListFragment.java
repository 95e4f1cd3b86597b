/*
 * Shows a paged list of deputies whose query depends on the mode argument, and lets the user
 * search, call a deputy or open a voter-suggestion web page. initViews reads ID, GroupType,
 * FuncType and mode before super.initViews, then builds the search helper and the click handlers.
 * requestData picks one of three repository calls by mode and always sends the current keyword.
 * The search callback stores the typed text in keyword, so later page loads keep the filter. When
 * funcType is 6403 the call button is hidden and a row tap opens the voter-suggestion page.
 */
package com.syneren.module.contacts.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.log.ContactHelper;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.config.DeputyInfoUrl;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.base.SearchHelper;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.module.contacts.R;
import com.syneren.module.contacts.api.ContactsRepository;
import com.syneren.module.contacts.bean.Contacts;

/**
 * 联系人名录列表
 */

@Route(path = "/module_contacts/fragment/ContactsList")
public class ContactsListFragment extends BaseListFragment<Contacts> {

    /**
     * mode 0 queries a category, 1 a contact station, and any other value the function-type query;
     * the search helper treats 2 and other values alike.
     */
    int groupType;
    int funcType;
    int mode;

    @Override protected int contentLayoutId() {
        return R.layout.module_contacts_fragment_contacts_list;
    }

    @Override protected int getItemLayoutId() {
        return R.layout.module_contacts_item_contact_person;
    }

    EditText searchEditText;
    /**
     * Replaced in initViews by the ID argument; getString gives null when the key is absent, as
     * with the mode 3 entry from ContactsGroupFragment.
     */
    String groupId = "";
    /**
     * Starts empty and is overwritten by every search; requestData reads it, so paging after a
     * search stays filtered.
     */
    String keyword = "";
    SearchHelper searchHelper;

    @Override
    protected void initViews() {
        // Arguments are read before super.initViews so mode and the filters are set before the
        // base list setup runs.
        if (getArguments() != null) {
            groupId = getArguments().getString("ID");
            groupType = getArguments().getInt("GroupType", 0);
            funcType = getArguments().getInt("FuncType",0);
            // An absent mode reads as 0, the category query.
            mode = getArguments().getInt("mode");
        }
        super.initViews();
        searchEditText = findViewById(R.id.et_search);
        searchEditText.setHint("姓名、职务");
        // Must follow the findViewById above because the SearchHelper binds to searchEditText.
        createEmptyView();
        setOnItemChildClickListener((adapter, view, position) -> {
            Contacts contacts = (Contacts) adapter.getItem(position);
            // Branches on the tapped child view: the call button dials the row's phone, the
            // voter-message view opens the web page.
            if (view.getId() == R.id.btn_call){
                ContactHelper.callPhone(contacts.getPhone());
            }else if (view.getId() == R.id.tv_voter_message){
                Bundle bundle = new Bundle();
                bundle.putString("Title", "选民建议");
                // The deputy ID is appended straight onto the base from DeputyInfoUrl.get(), with
                // no separator added here.
                bundle.putString("Url",DeputyInfoUrl.get()+contacts.getDeputyID());
                RouterManager.getInstance().build("/module_home/activity/VoterWebView").withBundle("bundle",bundle).navigation();
            }
        });
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps do nothing unless funcType is 6403, where they do the same as the
                // voter-message view.
                if(funcType==6403){// 选民意见时点击条目打开选民建议
                    Contacts contacts = (Contacts) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", "选民建议");
                    bundle.putString("Url", DeputyInfoUrl.get() + contacts.getDeputyID());
                    RouterManager.getInstance().build("/module_home/activity/VoterWebView").withBundle("bundle", bundle).navigation();
                }
            }
        });
    }

    @Override protected void requestData(long pageId, int pageSize) {
        // Page number and size go to the server as a separate JSON string next to the filter JSON.
        PagerParam pagerParam = new PagerParam(pageId,pageSize);
        String pagerData = JsonUtils.toJson(pagerParam);
        // Each branch differs only in the filter keys and repository call; every result goes
        // through setPage.
        if (mode == 0){
            String jsonParams = new JsonParams.Builder()
                    .put("CategoryID", groupId)
                    .put("CategoryType",groupType)
                    .put("AppFuncType",funcType)
                    .put("Keyword",keyword)
                    .build();
            mHttpHelper.requestPage(ContactsRepository.getInstance().getDeputyPage(RequestBuilder.forDataAndPager(jsonParams,pagerData)),this::setPage);
        }else if (mode == 1){
            String jsonParams = new JsonParams.Builder()
                    .put("ContactStationTermID", groupId)
                    .put("Keyword",keyword)
                    .build();
            mHttpHelper.requestPage(ContactsRepository.getInstance().getContactStationDeputy(RequestBuilder.forDataAndPager(jsonParams,pagerData)),this::setPage);
        }else {
            String jsonParams = new JsonParams.Builder()
                    .put("AppFuncType",funcType)
                    .put("Keyword",keyword)
                    .build();
            mHttpHelper.requestPage(ContactsRepository.getInstance().isCurrentLevel(RequestBuilder.forDataAndPager(jsonParams,pagerData)),this::setPage);
        }
    }

    @Override protected void convertItem(BaseViewHolder helper, Contacts contacts) {
        helper.setText(R.id.tv_name,contacts.getDeputyName());

        // TextUtils.isEmpty also covers null; visibility is set in both branches because row views
        // are reused and may carry the other state.
        if (TextUtils.isEmpty(contacts.getWorkPlace())){
            helper.getView(R.id.tv_position).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_position).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_position,contacts.getWorkPlace());
        GlideUtils.loadRoundedImage(contacts.getCompressHeaderImg(),
                DensityUtils.dp2px(4f),
                (ImageView) helper.getView(R.id.iv_icon),
                R.drawable.default_head,
                R.drawable.default_head);

        // 添加item中的点击事件
        helper.addOnClickListener(R.id.btn_call);

        // 添加 选民建议模块
        helper.addOnClickListener(R.id.tv_voter_message);

        // 选民意见 不需要 拨打电话等功能
        helper.getView(R.id.btn_call).setVisibility(funcType==6403?View.GONE:View.VISIBLE);
    }

    /**
     * Fallback used when Title is missing or empty.
     */
    @Override public String getTitle() {
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "代表";

    }

    /**
     * The search function turns typed text into a request, always for page 0 with 20 items
     * regardless of the pageSize requestData uses. A result with total above zero replaces the
     * list through setPage; otherwise a toast shows and the current list is left as it was.
     */
    private void createEmptyView() {
        searchHelper = new SearchHelper<Pager<Contacts>>(this, searchEditText, text -> {
            keyword = text.toString();
            PagerParam pagerParam = new PagerParam(0,20);
            String pagerData = JsonUtils.toJson(pagerParam);
            if (mode == 0){
                String jsonParams = new JsonParams.Builder()
                        .put("CategoryID", groupId)
                        .put("CategoryType",groupType)
                        .put("AppFuncType",funcType)
                        .put("Keyword",keyword)
                        .build();
                return ContactsRepository.getInstance().getDeputyPage(RequestBuilder.forDataAndPager(jsonParams,pagerData));
            }else if (mode == 1){
                String jsonParams = new JsonParams.Builder()
                        .put("ContactStationTermID", groupId)
                        .put("Keyword",keyword)
                        .build();
                return ContactsRepository.getInstance().getContactStationDeputy(RequestBuilder.forDataAndPager(jsonParams,pagerData));
            }else if (mode == 2){
                String jsonParams = new JsonParams.Builder()
                        .put("AppFuncType",funcType)
                        .put("Keyword",keyword)
                        .build();
                return ContactsRepository.getInstance().isCurrentLevel(RequestBuilder.forDataAndPager(jsonParams,pagerData));
            }else {
                String jsonParams = new JsonParams.Builder()
                        .put("AppFuncType",funcType)
                        .put("Keyword",keyword)
                        .build();
                return ContactsRepository.getInstance().isCurrentLevel(RequestBuilder.forDataAndPager(jsonParams,pagerData));
            }
        }, ContactsBeanList -> {
            // For example a total of 0 shows the toast and keeps the rows already displayed.
            if (ContactsBeanList.getTotal() > 0) {
                setPage(ContactsBeanList);
            } else {
                ToastHelper.showToast("未搜索到数据");
            }
        });

    }

    /**
     * A new SearchHelper is assigned to the same field on every resume, in addition to the one
     * built in initViews.
     */
    @Override public void onResume() {
        super.onResume();
        createEmptyView();
    }

}
