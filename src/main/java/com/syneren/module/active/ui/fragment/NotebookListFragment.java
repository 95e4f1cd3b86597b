/*
 * Paged, filterable list of activity records. The filter starts with FuncType from the arguments
 * and is sent as JSON with every page request, which uses a page size of 10. The search menu opens
 * a filter screen and passes the current filter as a Parcelable; the edited filter comes back as
 * an ActiveRecordFilterBean event, replaces the held one, and triggers a refresh. A ValueHolder
 * event removes the row whose ID it carries, and tapping a row opens its details.
 */
package com.syneren.module.active.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.active.R;
import com.syneren.module.active.api.request.ActivityListRequest;
import com.syneren.module.active.bean.ActiveInfoBean;
import com.syneren.module.active.bean.ActiveRecordFilterBean;
import com.syneren.module.active.holder.ValueHolder;

import io.reactivex.functions.Consumer;

@Route(path = "/module_active/fragment/NotebookList")
public class NotebookListFragment extends BaseListFragment<ActiveInfoBean> {

    /**
     * Replaced as a whole by filter events, never edited in place after initData.
     */
    private ActiveRecordFilterBean filter = new ActiveRecordFilterBean();

    /**
     * Protected so the add-button subclass can look up permissions for the same function type.
     */
    protected int funcType;

    @Override
    protected void initData() {
        super.initData();
        setHasOptionsMenu(true);
        addDivider();

        // Stays 0 when the argument is absent or there are no arguments; it is copied into the
        // filter before any request is made.
        if (getArguments() != null) funcType = getArguments().getInt("FuncType", 0);
        filter.setAppFuncType(funcType);

        // Events of this type come back from the filter screen.
        registe(ActiveRecordFilterBean.class, new Consumer<ActiveRecordFilterBean>() {
            @Override
            public void accept(ActiveRecordFilterBean filter) {
                onFilterChanged(filter);
            }

            void onFilterChanged(ActiveRecordFilterBean f) {
                // The incoming filter replaces the old one with whatever AppFuncType it carries,
                // and then the list reloads from the first page.
                filter = f;
                refresh();
            }
        });

        // Events of this type carry an ID whose row should be removed from the list.
        registe(ValueHolder.class, new Consumer<ValueHolder>() {
            @Override
            public void accept(ValueHolder valueHolder) {
                onSignEvent(valueHolder);
            }

            void onSignEvent(ValueHolder valueHolder) {
                ActiveInfoBean bean = new ActiveInfoBean();
                bean.setID(valueHolder.getValue());
                // indexOf relies on equals, so a probe bean that has only its ID set matches only
                // if ActiveInfoBean equality compares IDs; otherwise nothing is removed.
                int index = getData().indexOf(bean);
                if (index >= 0) removeItemAt(index);
            }
        });

        setOnItemClickListener(DebouncedListeners.wrap(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActiveInfoBean item = (ActiveInfoBean) adapter.getItem(position);
                if (item == null) return;

                ARouter.getInstance()
                    .build("/module_active/activity/NotebookList/details")
                    .withString("id", item.getID())
                    .navigation();
            }
        }));
    }

    @Override
    public String getTitle() {
        // Returns "" when there are no arguments, but null when arguments exist without a "Title"
        // key.
        return getArguments() != null ? getArguments().getString("Title") : "";
    }

    @Override
    protected void requestData(long pageIndex, int pageMode) {
        // The whole filter, including AppFuncType, is serialised as the data parameter.
        String DataParam = JsonUtils.toJson(filter);
        String PagerParam = JsonUtils.toJson(new PagerParam(pageIndex, 10));
        RequestBuilder builder = RequestBuilder.withParam("Token", SharedPrefs.getString("Token"))
            .addParam("DataParamString", DataParam)
            .addParam("PagerParamString", PagerParam);

        mHttpHelper.request(new ActivityListRequest(), builder, new ResultCallback<Pager<ActiveInfoBean>>() {
            @Override
            public void onSuccess(Pager<ActiveInfoBean> pager) {
                setPage(pager);
            }

            @Override
            public void onFailure(Throwable t) {
                showError(t.getMessage());
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_common_item_news_text_and_img;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, ActiveInfoBean item) {
        helper.setText(R.id.tv_title, item.getActivityName());
        helper.setText(R.id.tv_type, item.getActivityType());
        helper.setText(R.id.tv_time, item.getStartTimeStr());

        int dp5 = DensityUtils.dp2px(5);
        // Covers get 5dp rounded corners, and the default image is used both while loading and on
        // error.
        GlideUtils.loadRoundedImage(item.getCover(), dp5, helper.<ImageView>getView(R.id.img_biz), R.drawable.ic_default_empty_img, R.drawable.ic_default_empty_img);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeated taps are consumed by returning true, so no filter screen opens.
        if(ClickGuard.isRapidClick()){
            return true;
        }
        // The current filter is passed along so the filter screen starts from the active settings.
        if (item.getItemId() == R.id.action_search) {
            ARouter.getInstance()
                .build("/module_active/activity/NotebookList/filter")
                .withParcelable("filter", filter)
                .navigation();
        }
        return super.onOptionsItemSelected(item);
    }
}
