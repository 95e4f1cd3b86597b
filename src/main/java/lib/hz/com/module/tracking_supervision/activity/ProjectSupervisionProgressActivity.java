/*
 * Lists the progress reports of one program, whose id arrives in the "ID" extra that the detail
 * screen's progress row supplies. initView sets up the adapter and a list with a custom divider
 * drawable, then calls onRetry. onRetry posts the id as FollowingProgramID. On success it shows
 * the response's content as the header and its list as rows; on failure it shows the error state.
 * Nothing else triggers a reload here: onRetry is the only path that fetches.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.log.JsonParams;

import lib.hz.com.module.tracking_supervision.R;
import lib.hz.com.module.tracking_supervision.R2;
import lib.hz.com.module.tracking_supervision.api.SupervisionRepository;
import lib.hz.com.module.tracking_supervision.bean.SupervisionProgress;

@Route(path = "/module_tracking_supervision/activity/trackingsupervisionprogress")
public class ProjectSupervisionProgressActivity extends ToolbarActivity {

    @BindView(R2.id.tv_title)
    TextView tv_title;

    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Created in initView before the first onRetry, because onSuccess writes into it.
     */
    private ListRecyclerAdapter<SupervisionProgress.SupervisionProgressItem> progressAdapter;

    @Override
    protected void onRetry() {
        String json = new JsonParams.Builder()
                .put("FollowingProgramID", getIntent().getStringExtra("ID"))
                .build();
        httpHelper.execute(SupervisionRepository.getInstance().
                getProgramProgressList(RequestBuilder.forData(json)), new ResultCallback<SupervisionProgress>() {
            @Override
            public void onSuccess(SupervisionProgress progress) {
                statusLayoutManager.showContent();
                // The header shows the response's content field; this response has no title field
                // in use.
                tv_title.setText(progress.getContent());
                progressAdapter.setItems(progress.getList());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The header and rows keep their previous values; only the status layout changes
                // to the error view.
                statusLayoutManager.showError(throwable.getMessage());
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_tracking_supervision_activity_project_supervision_progress;
    }

    @Override
    protected void initView() {
        setTitle2("进度总览");
        progressAdapter = new ListRecyclerAdapter<SupervisionProgress.SupervisionProgressItem>
                (R.layout.module_tracking_supervision_item_project_supervision_progress) {
            @Override
            protected void convert(ItemViewHolder holder, SupervisionProgress.SupervisionProgressItem item, int position) {
                holder.setText2(R.id.tv_condition, item.getMoneySituation());
                holder.setText2(R.id.tv_progress, item.getProgressSituation());
                holder.setText2(R.id.tv_date, item.getSubmitTime());
                holder.setText2(R.id.tv_condition, item.getMoneySituation());
            }
        };
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        // The vertical divider keeps its spacing logic but draws the ic_line_tran drawable instead
        // of the theme's default line.
        DividerItemDecoration divider = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_line_tran);
        divider.setDrawable(drawable);
        recycler_view.addItemDecoration(divider);
        recycler_view.setAdapter(progressAdapter);
        // Loads after the adapter is attached, since onSuccess calls progressAdapter.setItems.
        onRetry();
    }
}
