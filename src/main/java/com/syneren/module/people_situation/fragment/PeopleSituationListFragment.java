/*
 * Shows one page-by-page list of PeopleSituation records for a single tab key held in type. That
 * key comes from ARouter injection, or from the "type" argument that newInstance stores when
 * injection leaves it at 0. Both the base class's page requests and refresh go through fetchData.
 * fetchData sends type as BtnType along with the pager to OpinionExpressRepository.getPageData,
 * and the returned Pager goes to setPage. Each row shows a title, a time and a status badge tinted
 * with the row's own color, and tapping a row opens the detail route with that row's ID.
 */
package com.syneren.module.people_situation.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.module.people_situation.R;
import com.syneren.module.people_situation.bean.PeopleSituation;
import com.syneren.module.people_situation.data.OpinionExpressRepository;

import io.reactivex.Observable;

@Route(path = "/module_people_situation/fragment/list")
public class PeopleSituationListFragment extends BaseListFragment<PeopleSituation> {

    @Autowired(name = "type")
    int type;

    /**
     * Stores type under the key "type", the same key initViews reads back as a fallback when
     * injection left the field at 0.
     */
    public static PeopleSituationListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PeopleSituationListFragment peopleSituationListFragment = new PeopleSituationListFragment();
        peopleSituationListFragment.setArguments(bundle);
        return peopleSituationListFragment;
    }

    @Override
    protected void requestData(long index, int size) {
        // The base list calls this for each page it needs. Passing true routes the request through
        // requestValue rather than requestValueWithStatus.
        fetchData(index, size, true);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.module_people_situation_fragment_list;
    }

    /**
     * Both branches hand the resulting Pager to setPage. isFirst only chooses which mHttpHelper
     * call carries the request.
     */
    private void fetchData(long index, int size, boolean isFirst) {

        // The tab key travels to the server as BtnType. For example, a tab with key 2 sends
        // BtnType 2 and gets only that tab's records.
        String param = new JsonParams.Builder()
                .put("BtnType", type)
                .build();
        // The pager is serialized on its own and merged with the filter JSON by
        // RequestBuilder.forDataAndPager.
        String requestPage = JsonUtils.toJson(new PagerParam(index, size));
        Observable Observable = OpinionExpressRepository.getInstance().getPageData(RequestBuilder.forDataAndPager(param, requestPage));

        if (isFirst) {
            mHttpHelper.requestValue(Observable, (ValueCallback2<Pager>) this::setPage);
        } else {
            mHttpHelper.requestValueWithStatus(Observable, (ValueCallback2<Pager>) this::setPage);
        }


    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_people_situation_item_list;
    }

    @Override
    protected void initViews() {
        // When injection left type at its default 0, it is read from the arguments set by
        // newInstance. This happens before super.initViews, so the base setup already sees the
        // final type.
        if (type == 0 && getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        super.initViews();
        setHasOptionsMenu(true);

        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the tapped row's ID under the key "ID".
                ARouter.getInstance().build("/module_people_situation/activity/suggestion_detail")
                        .withString("ID", getItem(position).getID())
                        .navigation();
            }
        });

    }

    @Override
    protected void convertItem(BaseViewHolder helper, PeopleSituation item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getSubmitTime());

        TextView tv_btn = helper.getView(R.id.tv_btn);
        tv_btn.setText(item.getStatusStr());
        // The row's color string goes through Color.parseColor. A value that method cannot parse
        // makes it throw IllegalArgumentException while the row binds.
        tv_btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColor())));
    }

    @Override
    public void refresh() {
        // markFirstPage resets the base paging state, then page index 0 with 10 items is fetched
        // through the status-reporting call.
        markFirstPage();
        fetchData(0, 10, false);
    }


    @Override
    public String getTitle() {
        return "民情快递";
    }
}
