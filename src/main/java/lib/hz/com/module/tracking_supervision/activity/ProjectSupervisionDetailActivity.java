/*
 * Shows one followed item, identified by the "ID" intent extra, as a title above a list of program
 * rows. Each row shows its own fields, its progress and suggestion counts, and its attachments.
 * initView builds the adapter and list, subscribes to Integer events, then calls onRetry. onRetry
 * posts the id as FollowingID and, on success, fills the title and the adapter; on failure it
 * shows the error state. Rows link onward to the PDF screen, a contact dialog, and the progress
 * and suggestion screens, each keyed by the row's own ID.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.view.HZListView;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.common.docs.DocTextAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

import lib.hz.com.module.tracking_supervision.R;
import lib.hz.com.module.tracking_supervision.R2;
import lib.hz.com.module.tracking_supervision.api.SupervisionRepository;
import lib.hz.com.module.tracking_supervision.bean.OrganizationContact;
import lib.hz.com.module.tracking_supervision.bean.ProjectSupervisionDetial;
import lib.hz.com.module.tracking_supervision.ui.dialog.OrganizationContactDialog;

@Route(path = "/module_tracking_supervision/activity/trackingsupervisiondetial")
public class ProjectSupervisionDetailActivity extends ToolbarActivity {

    @BindView(R2.id.tv_title)
    TextView tv_title;

    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Created in initView before the first onRetry; onSuccess writes into it, so no load may start
     * before it exists.
     */
    private ListRecyclerAdapter<ProjectSupervisionDetial.ProjectSupervisionDetialItem> detailAdapter;

    @Override
    protected void onRetry() {
        // The same "ID" extra is read on every call, so a reload triggered by the event fetches
        // the same item again.
        String json = new JsonParams.Builder()
                .put("FollowingID", getIntent().getStringExtra("ID"))
                .build();
        httpHelper.subscribe(SupervisionRepository.getInstance().
                getProgramList(RequestBuilder.forData(json)), new ResultCallback<ProjectSupervisionDetial>() {
            @Override
            public void onSuccess(ProjectSupervisionDetial detial) {
                statusLayoutManager.showContent();
                tv_title.setText(detial.getTitle());
                detailAdapter.setItems(detial.getList());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failure swaps the content for the error view with the exception's message; the
                // title and list keep whatever they held before.
                statusLayoutManager.showError(throwable.getMessage());
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_tracking_supervision_activity_project_supervision_detial;
    }

    @Override
    protected void initView() {
        setTitle2("查看详情");
        detailAdapter = new ListRecyclerAdapter<ProjectSupervisionDetial.ProjectSupervisionDetialItem>
                (R.layout.module_tracking_supervision_item_project_supervision_detial) {
            @Override
            protected void convert(final ItemViewHolder holder, final ProjectSupervisionDetial.ProjectSupervisionDetialItem item, int position) {
                holder.setText2(R.id.tv_content, item.getContent());
                holder.setText2(R.id.tv_goal, item.getTarget());
                holder.setText2(R.id.tv_from, item.getFromMoney());
                holder.setText2(R.id.tv_leader, item.getContactLeader());
                holder.setText2(R.id.tv_room, item.getSuperviseName());
                holder.setText2(R.id.tv_group, item.getGroupNames());
                holder.setText2(R.id.tv_unit, item.getOrganizationName());
                holder.setText2(R.id.tv_date, item.getFinishTime());
                holder.setText2(R.id.tv_state, item.getProgressStatus());
                // With a progress count of 3 this renders the label followed by （3）; the
                // suggestion label below is built the same way.
                holder.setText2(R.id.tv_progress, String.format("进度总览（%d）", item.getProgressCount()));
                holder.setText2(R.id.tv_suggest, String.format("意见建议（%d）", item.getSuggestCount()));
                //file list
                HZListView lv_file = (HZListView) holder.getView(R.id.lv_file);
                // Final so the item-click listener can capture it; the clicked position indexes
                // this list directly because the same list backs DocTextAdapter.
                final List<DocBean> attachments = item.getAttachmentList();
                // The else branch must hide the list explicitly, because a recycled row may still
                // be visible from an earlier item that had files.
                if (attachments != null && attachments.size() > 0) {
                    lv_file.setVisibility(View.VISIBLE);
                    lv_file.setAdapter(new DocTextAdapter(attachments));
                    lv_file.setOnItemClickListener(DebouncedListeners.wrap(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            DocBean doc = attachments.get(position);
                            ARouter.getInstance()
                                    .build("/module_common/activity/pdf")
                                    .withString("path", doc.getDocPath())
                                    .navigation();
                        }
                    }));
                } else {
                    lv_file.setVisibility(View.GONE);
                }
                //check org
                holder.setClickListener(R.id.tv_unit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrganizationContactDialog.newInstance(new OrganizationContact(
                                item.getOrganizationName(),
                                item.getOrganizationPrincipal(),
                                item.getOrganizationContactPerson(),
                                item.getOrganizationContactPhone())
                        ).show(activity.getSupportFragmentManager(), "OrganisationDialogFragment");
                    }
                });
                //check progress
                holder.setClickListener(R.id.ll_progress, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/module_tracking_supervision/activity/trackingsupervisionprogress")
                                .withString("ID", item.getID())
                                .navigation();
                    }
                });
                //check suggest
                holder.setClickListener(R.id.ll_suggest, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/module_tracking_supervision/activity/trackingsupervisionsuggest")
                                .withString("ID", item.getID())
                                .navigation();
                    }
                });
            }
        };
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recycler_view.setAdapter(detailAdapter);
        // An Integer event equal to 6 shows the loading state and reloads; any other value is
        // ignored.
        subscribeEvent(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer event) {
                if (event == 6) {
                    statusLayoutManager.showLoading();
                    onRetry();
                }
            }
        });
        // Initial load. It runs last so the adapter, layout manager and event subscription all
        // exist before a response can arrive.
        onRetry();
    }
}
