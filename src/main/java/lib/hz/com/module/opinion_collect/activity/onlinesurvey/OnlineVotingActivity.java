/*
 * Shows one online vote. It fetches the vote's detail by survey id, shows the title and
 * description, lists each question through OnlineVotingAdapter, and posts the chosen options.
 * Pull-to-refresh and load-more stay off, so the presenter's load callback is the only load path,
 * and it just calls loadDetail. showDetail then reads the collect status to decide whether rows
 * offer choices or show results. After a successful submit the detail is fetched again, so the
 * screen follows whatever status the server then returns.
 */
package lib.hz.com.module.opinion_collect.activity.onlinesurvey;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.base.RefreshListHelper;
import com.syneren.lib.common.ui.base.activity.RecyclerListActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.BottomDividerDecoration;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;

import java.util.List;

import lib.hz.com.module.opinion_collect.R;
import lib.hz.com.module.opinion_collect.R2;
import lib.hz.com.module.opinion_collect.data.OpinionCollectRepository;
import lib.hz.com.module.opinion_collect.bean.OnlineSurveyDetail;
import lib.hz.com.module.opinion_collect.bean.VotingEntity;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/module_opinion_collect/activity/online_survey/online_voting")
public class OnlineVotingActivity extends RecyclerListActivity {

    /**
     * Filled from the launching intent's "ID" extra, and sent as the only parameter of the detail
     * request.
     */
    @Autowired(name = "ID")
    String surveyId;

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_desc)
    TextView mTvDesc;
    @BindView(R2.id.btn_submit)
    TextView mBtnSubmit;

    private OnlineSurveyDetail<VotingEntity> detail;
    /**
     * Set only in showDetail, together with detail, so a non-null list means detail is also set
     * when submitVotes reads its ID.
     */
    private List<VotingEntity> votingEntities;

    @Override
    protected ViewGroup createRootLayout() {
        return super.createRootLayout();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_opinion_collect_activity_online_voting;
    }


    @Override
    protected void initView() {
        super.initView();
        setToolbarTitle("网上投票");

        // Both gestures stay off; loading is started by listPresenter.refresh() below rather than
        // by the user, and each load switches them off again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);

        recyclerView.setNestedScrollingEnabled(false);
        // Puts a 12 dp gap between question cards.
        recyclerView.addItemDecoration(new BottomDividerDecoration(this)
                .setDividerHeight(AutoSizeUtils.dp2px(this, 12)));

        listPresenter.setLoadCallback(new RefreshListHelper.LoadCallback() {
            @Override
            public void load(boolean isRefresh, long requestTimestamp) {
                loadDetail();
            }
        });

        mBtnSubmit.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVotes();
            }
        }));
        listPresenter.refresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new OnlineVotingAdapter();
    }

    protected void showDetail(OnlineSurveyDetail<VotingEntity> detail) {
        this.detail = detail;
        mTvTitle.setText(detail.getTitle());
        mTvDesc.setText(detail.getAbout());

        // The cast holds because createAdapter always returns an OnlineVotingAdapter.
        OnlineVotingAdapter adapter = (OnlineVotingAdapter) this.adapter;
        // 100: voting is open, 200: only the results are shown
        switch (detail.getCollectAuth()) {
            case 100:
                adapter.setShowResult(false);
                mBtnSubmit.setVisibility(View.VISIBLE);
                break;

            case 200:
                adapter.setShowResult(true);
                mBtnSubmit.setVisibility(View.GONE);
                break;

            // Any other status hides the button and leaves the adapter's mode as it was.
            default:
                mBtnSubmit.setVisibility(View.GONE);
                break;
        }

        // Kept for submitVotes, which reads the user's checks from these same objects.
        votingEntities = detail.getDataJson();
        // The mode must be set above before rows are handed over, because the adapter picks each
        // row's layout when it creates that row's holder.
        listPresenter.onDataLoaded(true, votingEntities);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void loadDetail() {
        // The body maps "ID" to the survey id received from the intent.
        String json = new JsonParams.Builder()
                .put("ID", surveyId)
                .build();
        httpHelper.fetch(OpinionCollectRepository.getInstance().getVotingDetail(RequestBuilder.forData(json)),
                new ResultCallback<OnlineSurveyDetail<VotingEntity>>() {
                    @Override
                    public void onSuccess(OnlineSurveyDetail<VotingEntity> detail) {
                        OnlineVotingActivity.this.detail = detail;
                        showDetail(detail);
                        statusLayoutManager.showContent();
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.setEnableRefresh(false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        statusLayoutManager.showError(e.getMessage());
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.setEnableRefresh(false);
                    }
                });
    }

    private void submitVotes() {
        // Nothing is sent before a detail has loaded.
        if (null == votingEntities) return;

        JsonArray jsonArray = new JsonArray();
        int index = 0;
        for (VotingEntity voting : votingEntities) {
            // Incremented before the check so the message counts from 1; an unanswered third
            // question gives "第3项还未选择，请选择！".
            index++;
            // Stops at the first unanswered question and sends nothing, even when the earlier
            // questions were answered.
            if (voting.checkedPositions.isEmpty()) {
                ToastUtils.showShort(String.format("第%s项还未选择，请选择！", index));
                return;
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("CollectDetailID", voting.getCollectDetailID());
            // Only one checked position is sent per question, the one the collection's iterator
            // returns first, mapped to that option's value.
            jsonObject.addProperty("ReplyContent", voting.getOptions().get(voting.checkedPositions.iterator().next()).getValue());
            jsonArray.add(jsonObject);
        }

        // The replies array is turned into a JSON string and nested under "Reply", next to the
        // vote's ID as "CollectID".
        String json = new JsonParams.Builder()
                .put("Reply", JsonUtils.toJson(jsonArray))
                .put("CollectID", detail.getID())
                .build();
        httpHelper.submit(OpinionCollectRepository.getInstance().saveCollectReplyResult(RequestBuilder.forData(json)),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ToastUtils.showShort("提交成功");
                        // Then fetches the detail again, so the list shows the status the server
                        // reports after voting.
                        adapter.notifyDataSetChanged();
                        loadDetail();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

}
