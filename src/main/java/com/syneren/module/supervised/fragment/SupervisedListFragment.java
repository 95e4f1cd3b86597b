/*
 * Paged list of supervised people for one organisation, used as one tab page. newInstance stores
 * the org id in the arguments, and initData copies it into orgId. requestData then sends it as
 * "OrgID", together with a separate pager JSON built from the base class's start index and page
 * size. Each response page goes to setPage in the base list fragment. convertItem renders each
 * row, and tapping a row opens the detail activity by route with the row's ID.
 */
package com.syneren.module.supervised.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.module.supervised.R;
import com.syneren.module.supervised.api.SupervisedRepository;
import com.syneren.module.supervised.bean.SupervisedBean;

// 即列表的fragment
@SuppressWarnings("unchecked")
public class SupervisedListFragment extends BaseListFragment<SupervisedBean> {

    /**
     * The argument key "id" must match the key initData reads back.
     */
    public static SupervisedListFragment newInstance(String id) {
        SupervisedListFragment fragment = new SupervisedListFragment();
        Bundle data = new Bundle();
        data.putString("id", id);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Set in initData and sent as "OrgID". It stays null if requestData runs before initData.
     */
    String orgId;


    @Override
    protected void requestData(long startIndex, int pageSize) {
        //参数
        PagerParam pagerParam = new PagerParam(startIndex, pageSize);
        // Paging goes as its own JSON string beside the data JSON. For example, startIndex 0 and
        // pageSize 20 become the PagerParam serialized by JsonUtils.
        String pagerJson = JsonUtils.toJson(pagerParam);
        String params = new JsonParams.Builder()
                .put("OrgID", orgId)
                .build();
        // forDataAndPager pairs the org filter with the paging part in one request.
        RequestBuilder requestBuilder = RequestBuilder.forDataAndPager(params, pagerJson);
        //请求
        mHttpHelper.request(
                SupervisedRepository.getInstance().getPeopleList(requestBuilder)
                , (ValueCallback2<Pager<SupervisedBean>>) this::setPage);
    }

    /**
     * Registers the row-click handler after the base setup, which runs first.
     */
    @Override
    protected void initViews() {
        super.initViews();
        //跳转到详情
        setOnItemClickListener(DebouncedListeners.wrap((adapter, view, position) -> {
            //获取那一项的数据
            SupervisedBean bean = (SupervisedBean) adapter.getData().get(position);
            // This path and the "ID" key match the detail activity's @Route path and @Autowired
            // name. A mismatch would open nothing or leave its id null.
            RouterManager.getInstance().build("/module_supervised/activity/detail")
                    .withString("ID", bean.getID())
                    .navigate(mContext);
        }));
    }

    @Override
    protected void initData() {
        // Requires the fragment to have been created through newInstance. Otherwise getArguments
        // returns null and this line throws.
        orgId = getArguments().getString("id");
    }

    @Override
    protected void retry() {
        // A retry delegates to refresh instead of re-requesting the page that failed.
        refresh();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_supervised_item;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, SupervisedBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_position, item.getJobTiltle());
        // A 4 dp corner radius is converted to pixels for the device. The same default_head
        // drawable fills both fallback image slots.
        GlideUtils.loadRoundedImage(item.getHeaderImg(),
                DensityUtils.dp2px(4.0F),
                (ImageView) helper.getView(R.id.iv_head),
                R.drawable.default_head,
                R.drawable.default_head);
    }

    @Override
    public String getTitle() {
        // A fixed title, not taken from the organisation this tab shows.
        return "代表票决产生项目";
    }
}
