/*
 * Lists organizations for the user to pick one. loadUnits requests them with an empty
 * OrganizationName filter and puts a placeholder entry first. Tapping a row posts its KeyValueBean
 * on RxBus and finishes the host activity. The list has no paging: refresh turns off pull and
 * load-more, and requestData does nothing.
 */
package com.syneren.module.people_situation.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.people_situation.R;
import com.syneren.module.people_situation.data.OpinionExpressRepository;

import java.util.List;

@Route(path = "/module_people_situation/fragment/select_suggest_unit", extras = Integer.MAX_VALUE)
public class SelectSuggestUnitFragment extends BaseListFragment<KeyValueBean> {
    private String organizationName = "";

    @Override
    protected int contentLayoutId() {
        return R.layout.module_people_situation_fragment_select_suggest_unit;
    }

    @Override
    protected void initViews() {
        super.initViews();

        loadUnits();

        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean, the placeholder included, is posted as the event, so
                // subscribers get the same object the row showed.
                RxBus.getInstance().post(getItem(position));
                getActivity().finish();
            }
        });
    }

    @Override
    public void refresh() {
        // This is a single list with no paging, so pull-to-refresh and load-more are turned off
        // before reloading.
        setPullEnabled(false);
        setLoadMoreEnabled(false);
        addDivider();
        retry();
    }

    @Override
    protected void retry() {
        // The base retry runs first, then the organization list is fetched again.
        super.retry();
        loadUnits();
    }

    private void loadUnits() {
        String param = new JsonParams.Builder()
                .put("OrganizationName", "")
                .build();
        mHttpHelper.requestValueWithStatus(OpinionExpressRepository.getInstance().getOrganizationList(RequestBuilder.forData(param)), (ValueCallback2<List<KeyValueBean>>) list -> {
            // empty first choice with a zero id
            list.add(0, new KeyValueBean("请选择", "00000000-0000-0000-0000-000000000000"));
            setData(list);
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_people_situation_item_select_suggest_unit;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, KeyValueBean item) {
        helper.setText(R.id.tv_name, item.getText());
    }

    @Override
    protected void requestData(long index, int size) {

    }

    @Override
    public String getTitle() {
        return "承办单位";
    }
}
