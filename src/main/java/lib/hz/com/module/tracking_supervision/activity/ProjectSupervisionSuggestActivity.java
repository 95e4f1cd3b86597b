/*
 * Shows the suggestions for one followed program and lets the user edit or add them. onRetry loads
 * the list for the "ID" extra, then fills the title text and the adapter and keeps the result in
 * suggest. Rows the server marks editable open a text editor with request 1000, and on RESULT_OK
 * the new text is saved remotely and then written into the local item. The add menu action is
 * shown only when the loaded data allows it; it opens another screen with request 1001, and on
 * RESULT_OK the list is reloaded. selectedPosition carries the tapped row index from the edit
 * click to onActivityResult.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;

import lib.hz.com.module.tracking_supervision.R;
import lib.hz.com.module.tracking_supervision.R2;
import lib.hz.com.module.tracking_supervision.api.SupervisionRepository;
import lib.hz.com.module.tracking_supervision.bean.SupervisionSuggest;

/**
 * @description 意见建议
 */
@Route(path = "/module_tracking_supervision/activity/trackingsupervisionsuggest")
public class ProjectSupervisionSuggestActivity extends ToolbarActivity {


    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Read from the "ID" intent extra; sent as FollowingProgramID when loading and passed on
     * unchanged to the add screen.
     */
    private String  programId;
    private ListRecyclerAdapter<SupervisionSuggest.SupervisionSuggestItem> suggestAdapter;
    /**
     * Last successful response, null until the first load succeeds; onPrepareOptionsMenu treats
     * null as "hide the add action".
     */
    private SupervisionSuggest suggest;
    /**
     * Index into suggest's list, set just before the editor opens and read when its result arrives
     * under request 1000.
     */
    private int selectedPosition;
    @Override
    protected int getContentLayoutId() {
        return R.layout.module_tracking_supervision_activity_project_supervision_suggest;
    }

    @Override
    protected void onRetry() {
        // Body is {"FollowingProgramID": programId}; this runs from initView and again after an
        // add screen returns RESULT_OK.
        String json = new JsonParams.Builder()
                .put("FollowingProgramID", programId)
                .build();
        requestHelper.request(SupervisionRepository.getInstance().getSuggestList(RequestBuilder.forData(json)), new ResultCallback<SupervisionSuggest>() {
            @Override
            public void onSuccess(SupervisionSuggest data) {
                // Stored before the views update so the edit path and the menu read the same list
                // the adapter is given.
                suggest = data;
                statusView.showContent();
                tv_title.setText(data.getContent());
                suggestAdapter.setItems(data.getList());
                onContentLoaded();
            }

            @Override
            public void onFailure(Throwable t) {
                // Only the status view changes here; the adapter keeps whatever items it already
                // held.
                statusView.showError(t.getMessage());
            }
        });

    }

    @Override
    protected void initView() {
        setTitle2("意见建议");
        // Must be read before onRetry at the end of this method, since the request body uses it.
        programId = getIntent().getStringExtra("ID");
        suggestAdapter = new ListRecyclerAdapter<SupervisionSuggest.SupervisionSuggestItem>(R.layout.module_tracking_supervision_item_project_supervision_suggest) {
            @Override
            protected void convert(ItemViewHolder helper, final SupervisionSuggest.SupervisionSuggestItem item, final int position) {
                helper.setText2(R.id.tv_man, item.getName());
                helper.setText2(R.id.tv_content, item.getContent());
                helper.setText2(R.id.tv_date, item.getSubmitTime());
                // Corner radius is 5 dp converted to pixels; default_head is passed for both
                // fallback images.
                GlideUtils.loadRoundedImage(item.getHeaderImg(), DensityUtils.dp2px(5.0F), (ImageView) helper.getView(R.id.iv_head), R.mipmap.default_head, R.mipmap.default_head);
                // Visibility and listener are set on every bind because rows are recycled; the
                // null listener at the else branch stops a reused row from keeping an edit
                // listener from an editable item.
                helper.setVisibility(R.id.btn_edit,item.isCanEdit()?View.VISIBLE:View.GONE);
                if(item.isCanEdit()){
                    helper.setClickListener(R.id.btn_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 修改意见
                            selectedPosition = position;
                            // Editor is prefilled with the item's current text; its result comes
                            // back to onActivityResult with request code 1000.
                            EditContentActivity.startForResult(
                                    activity, "内容", -1, item.getContent(),
                                    1000);
                        }
                    });
                } else {
                    helper.setClickListener(R.id.btn_edit, null);
                }

            }
        };
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recycler_view.setAdapter(suggestAdapter);
        // First load runs only after the adapter is attached, so onSuccess always has an adapter
        // to fill.
        onRetry();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_supervision_suggest, menu);
        // Whether the add item is visible is decided separately in onPrepareOptionsMenu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A rapid repeat tap is consumed with true so a second add screen is not opened.
        if (ClickGuard.isRapidClick()) { return true; }
        if (item.getItemId() == R.id.action_add_suggest) {
            // Request code 1001 sends this screen's result to the reload branch of
            // onActivityResult.
            ARouter.getInstance().build("/module_tracking_supervision/activity/addsuggest")
                    .withString("ID", programId)
                    .navigation(activity, 1001);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Example: before any load suggest is null, so the add action is hidden; after a load with
        // isShowAdd() false it also stays hidden.
        menu.findItem(R.id.action_add_suggest).setVisible(suggest != null ? suggest.isShowAdd() : false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK is ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) {
            // 修改意见
            final String content = EditContentActivity.getResultText(data);
            // The edited item is located by selectedPosition, and its ID plus the new text form
            // the save body.
            String json = new JsonParams.Builder()
                    .put("FollowingSuggestID", suggest.getList().get(selectedPosition).getID())
                    .put("Content", content)
                    .build();
            requestHelper.request(SupervisionRepository.getInstance().saveSuggestEdit(RequestBuilder.forData(json)), new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastHelper.showToast("操作成功");
                    // 修改本地数据
                    suggest.getList().get(selectedPosition).setContent(content);
                    suggestAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable t) {
                    ToastHelper.showToast(t.getMessage());
                }
            });
        } else if(requestCode == 1001) {
            // 添加建议
            RxBus.getInstance().post(6);
            onRetry();
        }
    }
}
