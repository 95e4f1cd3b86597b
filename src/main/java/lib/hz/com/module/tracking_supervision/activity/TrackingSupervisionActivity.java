/*
 * Static menu screen with three fixed entries whose taps are dispatched by row position. Row 0
 * opens a container activity showing a supervision fragment. Row 1 routes to a news-list fragment
 * container with a bundle of fixed settings. Row 2 fetches a string from the repository and opens
 * it in a web view titled with the row's text. Nothing is loaded, so the content is shown at once
 * and onRetry does nothing.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.activity.WebViewActivity;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.common.R;

import lib.hz.com.module.tracking_supervision.R2;
import lib.hz.com.module.tracking_supervision.api.SupervisionRepository;

import java.util.Arrays;

/**
 * @description 跟踪监督模块
 */
@Route(path = "/module_tracking_supervision/activity/trackingsupervision")
public class TrackingSupervisionActivity extends ToolbarActivity {

    /**
     * Array order is the contract with onItemClick: index 0, 1, 2 select the three branches, so
     * reordering changes which action a row runs.
     */
    private String[] menuTitles = new String[]{"政府民生实事项目监督", "“两官”履职评议", "规范性文件备案审查"};
    private ListRecyclerAdapter<String> menuAdapter;

    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_common_activity_menu;
    }

    /**
     * Empty because the menu is built from the fixed array in initView and has nothing to reload.
     */
    @Override
    protected void onRetry() {

    }

    @Override
    protected void initView() {
        setTitle2("跟踪监督");
        // Arrays.asList gives a fixed-size list backed by menuTitles; the layouts here come from
        // the common module's R.
        menuAdapter = new ListRecyclerAdapter<String>(Arrays.asList(menuTitles), R.layout.module_common_item_menu_list) {
            @Override
            protected void convert(ItemViewHolder helper, String item, int position) {
                helper.setText2(R.id.tv_title, item);
            }
        }.setOnItemClickListener(DebouncedListeners.wrap(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // No default branch, so a position outside 0 to 2 does nothing.
                switch (position) {
                    case 0://政府民生实事项目监督
                        Intent intent = new Intent(activity, ContainerActivity.class);
                        intent.putExtra("fragment_path", "/module_tracking_supervision/fragment/projectsupervision");
                        startActivity(intent);
                        break;
                    case 1:// “两官”履职评议
                        Bundle bundle = new Bundle();
                        // Title is taken from the adapter row so the opened list shows the same
                        // text as the tapped entry.
                        bundle.putString("Title", menuAdapter.getItem(position).toString());
                        bundle.putString("NewsSettingID", "dd719009-c965-48ec-94a8-864e15307d80");
                        bundle.putInt("ShowType", 1);
                        // NewsCategoryID is the literal string "[]", not an array, together with a
                        // fixed setting ID and ShowType 1.
                        bundle.putString("NewsCategoryID", "[]");
                        ARouter.getInstance().build("/module_common/activity/container").withString("fragment_path",
                                "/module_home/fragment/news/list").withBundle("bundle",
                                bundle).navigation();
                        break;
                    case 2:// 规范性文件备案审查
                        // Request body is built from null; on success the returned string is
                        // handed to WebViewActivity with the row's title.
                        requestHelper.request(SupervisionRepository.getInstance().getDocumentFilingReview(RequestBuilder.forData(null)),
                                new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        WebViewActivity.start(activity, data,
                                                menuAdapter.getItem(position).toString());
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        ToastHelper.showToast(t.getMessage());
                                    }
                                });
                        break;
                }
            }
        }));
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.setAdapter(menuAdapter);
        // Called directly because there is no request to wait for.
        statusView.showContent();
    }

}
