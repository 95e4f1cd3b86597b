/*
 * Shows one discussion topic from an online survey with its reply list and lets the user post a
 * reply. initView sets up the list adapter and calls loadDetail, which requests the detail for
 * collectId and passes it to showDetail; only the first SubjectDiscuss in the data is used. The
 * "only mine" button toggles a filter that keeps replies marked isSelf, and showDetail reapplies
 * that filter whenever the detail is reloaded. Sending a non-empty reply posts it under the
 * topic's CollectDetailID and reloads the detail on success.
 */
package lib.hz.com.module.opinion_collect.activity;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.view.BottomDividerDecoration;
import com.syneren.lib.common.ui.custom.view.LinearLayoutManagerWrapper;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import lib.hz.com.module.opinion_collect.R;
import lib.hz.com.module.opinion_collect.R2;
import lib.hz.com.module.opinion_collect.data.OpinionCollectRepository;
import lib.hz.com.module.opinion_collect.bean.OnlineSurveyDetail;
import lib.hz.com.module.opinion_collect.bean.SubjectDiscuss;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description: <线上调查 - 议题讨论>
 */
@Route(path = "/module_opinion_collect/activity/subjectdiscuss")
public class SubjectDiscussActivity extends ToolbarActivity {

    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_desc)
    TextView tv_desc;
    @BindView(R2.id.tv_info)
    TextView tv_info;
    @BindView(R2.id.btn_only)
    TextView btn_only;
    @BindView(R2.id.layout_edit)
    View mLayoutEdit;
    @BindView(R2.id.ed_opinion)
    EditText ed_opinion;
    @BindView(R2.id.btn_send)
    TextView btn_send;

    /**
     * Filled from the "ID" intent extra by the ARouter injector and sent as the only request
     * parameter in loadDetail.
     */
    @Autowired(name = "ID")
    String collectId;

    /**
     * Replaced on each successful load; submitReply reads its ID as CollectID.
     */
    private OnlineSurveyDetail<SubjectDiscuss> surveyDetail;
    /**
     * First topic from the latest detail; null until a load returns data, which toggleOnlyMine
     * checks for.
     */
    private SubjectDiscuss discuss;
    private BaseQuickAdapter<SubjectDiscuss.SubjectDiscussItem, BaseViewHolder> adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_opinion_collect_activity_subject_discuss;
    }

    @Override
    protected void onRetry() {
        loadDetail();
    }

    @Override
    protected void setupWindow() {
        // Locks the screen to portrait and gives the window a white background.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    @Override
    protected void initView() {
        setTitle2("在线调查");

        adapter = new BaseQuickAdapter<SubjectDiscuss.SubjectDiscussItem, BaseViewHolder>(R.layout.module_opinion_collect_item_subject_discuss) {
            @Override
            protected void convert(BaseViewHolder helper, SubjectDiscuss.SubjectDiscussItem item) {
                bind(helper, item);
            }

            protected void bind(BaseViewHolder helper, SubjectDiscuss.SubjectDiscussItem item) {
                // Corners are rounded by 4dp converted to pixels for this screen; the default head
                // drawable is passed for both remaining image arguments.
                GlideUtils.loadRoundedImage(
                        item.getHeadImg(),
                        AutoSizeUtils.dp2px(SubjectDiscussActivity.this, 4.0F),
                        (ImageView) helper.getView(R.id.iv_head),
                        R.drawable.default_head,
                        R.drawable.default_head);

                helper.setText(R.id.tv_name, item.getDeputyName());
                helper.setText(R.id.tv_date, item.getSubmitTime());
                helper.setText(R.id.tv_discuss, item.getReplyContent());
            }
        };

        recycler_view.setLayoutManager(new LinearLayoutManagerWrapper(activity));
        recycler_view.addItemDecoration(new BottomDividerDecoration(activity));
        recycler_view.setAdapter(adapter);

        loadDetail();
    }

    @OnClick({R2.id.btn_only, R2.id.btn_send})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_only) {
            toggleOnlyMine();
        } else if (view.getId() == R.id.btn_send) {
            submitReply(ed_opinion.getText().toString());
        }
    }

    /**
     * Filter state; it survives reloads because showDetail reapplies it to each fresh list.
     */
    private boolean onlyMine;

    /**
     * Flips the flag and the button label first, so the label changes even with no data; then
     * hands the adapter a new list of either the isSelf replies or all replies, leaving the
     * topic's own list untouched.
     */
    private void toggleOnlyMine() {
        onlyMine = !onlyMine;

        btn_only.setText(onlyMine ? "查看全部" : "只看自己");

        List<SubjectDiscuss.SubjectDiscussItem> dataList = discuss == null ? null : discuss.getReplyList();
        if (dataList == null) {
            return;
        }

        List<SubjectDiscuss.SubjectDiscussItem> datas = new ArrayList<>();

        if (onlyMine) {
            for (SubjectDiscuss.SubjectDiscussItem item : dataList) {
                if (item.isSelf()) {
                    datas.add(item);
                }
            }
        } else {
            datas.addAll(dataList);
        }
        adapter.setNewData(datas);
    }

    /**
     * An empty data list returns after the header is set, leaving the previous topic and reply
     * list on screen.
     */
    private void showDetail(OnlineSurveyDetail surveyDetail) {
        tv_title.setText(surveyDetail.getTitle());
        tv_desc.setText(surveyDetail.getAbout());

        List<SubjectDiscuss> discussList = surveyDetail.getDataJson();
        if (discussList == null || discussList.size() <= 0) {
            return;
        }

        discuss = discussList.get(0);
        tv_info.setText(discuss.getContent());

        adapter.setNewData(discuss.getReplyList());
        // Reapplies the filter to the fresh list. For example, with onlyMine true the flag is
        // cleared, then toggleOnlyMine flips it back to true and keeps only the isSelf replies.
        if (onlyMine) {
            onlyMine = false;
            toggleOnlyMine();
        }
        // The reply box is shown only when collectAuth is exactly 100.
        mLayoutEdit.setVisibility(discuss.getCollectAuth() == 100 ? View.VISIBLE : View.GONE);
    }

    private void loadDetail() {
        String data = new JsonParams.Builder().put("ID", collectId).build();

        httpHelper.request(OpinionCollectRepository.getInstance().getSubjectDiscussDetail(RequestBuilder.forData(data)),
                new ResultCallback<OnlineSurveyDetail<SubjectDiscuss>>() {
                    @Override
                    public void onSuccess(OnlineSurveyDetail<SubjectDiscuss> surveyDetail) {
                        SubjectDiscussActivity.this.surveyDetail = surveyDetail;
                        showDetail(SubjectDiscussActivity.this.surveyDetail);
                        // Content is shown even when showDetail returned early on an empty list.
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        statusLayoutManager.showError(t.getMessage());
                    }
                });
    }

    /**
     * Rejects empty input with a toast; whitespace-only text is not empty and is sent as typed.
     */
    public void submitReply(String replyContent) {
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.showShort("请先输入评论，再发表！");
            return;
        }

        JsonObject reply = new JsonObject();
        // Uses the topic from the last successful load; the single reply is wrapped in an array
        // and sent with the survey's ID.
        reply.addProperty("CollectDetailID", discuss.getCollectDetailID());
        reply.addProperty("ReplyContent", replyContent);

        JsonArray replyArray = new JsonArray();
        replyArray.add(reply);

        String data = new JsonParams.Builder()
                .put("Reply", JsonUtils.toJson(replyArray))
                .put("CollectID", surveyDetail.getID())
                .build();

        httpHelper.requestWithDialog(OpinionCollectRepository.getInstance().saveCollectReplyResult(RequestBuilder.forData(data)),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        ToastUtils.showShort("提交成功");
                        // Clears the input and reloads, so the new reply comes back in the
                        // server's list and the only-mine filter is reapplied.
                        ed_opinion.setText(null);
                        adapter.notifyDataSetChanged();
                        loadDetail();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(t.getMessage());
                    }
                });
    }
}
