/*
 * Shows a list of opinion topics, each with its own text box, and sends all the typed answers in
 * one request. onRetry fetches the topics and fills the adapter. Each row's text watcher writes
 * edits straight into its Opinion object, so the adapter's data doubles as the form state. The
 * submit handler reads that data back, checks that at least one answer is filled, and posts the
 * whole list. initView must build the adapter before it calls onRetry, because the fetch callback
 * writes into the adapter.
 */
package lib.hz.com.module.opinion_collect.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.view.BottomDividerDecoration;
import com.syneren.lib.common.ui.custom.view.LinearLayoutManagerWrapper;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;

import java.util.List;

import lib.hz.com.module.opinion_collect.R;
import lib.hz.com.module.opinion_collect.R2;
import lib.hz.com.module.opinion_collect.data.OpinionCollectRepository;
import lib.hz.com.module.opinion_collect.bean.Opinion;

@Route(path = "/module_opinion_collect/activity/submitopinion")
public class SubmitOpinionActivity extends ToolbarActivity {

    @BindView(R2.id.btn_submit)
    TextView btn_submit;
    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Holds the fetched opinions; their content is updated in place as the user types, and submit
     * reads it from here.
     */
    private BaseQuickAdapter<Opinion, BaseViewHolder> adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_opinion_collect_activity_submit_opinion;
    }

    @Override
    protected void onRetry() {
        // Requests with a null payload; the result decides between the empty state, the content
        // and the error state.
        httpHelper.fetch(OpinionCollectRepository.getInstance().getSuggestionBox(RequestBuilder.forData(null)),
                new ResultCallback<List<Opinion>>() {
                    @Override
                    public void onSuccess(List<Opinion> opinions) {
                        // A null or empty result shows the empty state and leaves the adapter's
                        // earlier rows untouched.
                        if (null == opinions || opinions.isEmpty()) {
                            statusLayoutManager.showEmpty();
                        } else {
                            adapter.replaceData(opinions);
                            statusLayoutManager.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        statusLayoutManager.showError(e.getMessage());
                    }
                });
    }

    @Override
    protected void initView() {
        setToolbarTitle("意见箱");

        adapter = new BaseQuickAdapter<Opinion, BaseViewHolder>(R.layout.module_opinion_collect_item_submit_opinion) {
            @Override
            protected void convert(BaseViewHolder helper, Opinion item) {
                bindOpinion(helper, item);
            }

            protected void bindOpinion(BaseViewHolder helper, final Opinion opinion) {
                helper.setText(R.id.tv_content, opinion.getName());

                // The watcher is kept in the tag so a reused view drops the old item's watcher
                final EditText editText = helper.getView(R.id.ed_opinion);
                // This must run before setText; otherwise the old watcher would fire on the new
                // text and copy it into the previously bound opinion.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                editText.setText(opinion.getContent());

                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        opinion.setContent(s.toString());
                    }
                };
                // Added after setText, so filling the box from the model does not write the same
                // text back into it.
                editText.addTextChangedListener(watcher);
                editText.setTag(watcher);
            }
        };
        recycler_view.setLayoutManager(new LinearLayoutManagerWrapper(activity));
        recycler_view.addItemDecoration(new BottomDividerDecoration(activity));
        recycler_view.setAdapter(adapter);

        // Runs after the adapter is attached, so the success callback has an adapter to fill.
        onRetry();
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked(View view) {
        List<Opinion> opinions = adapter.getData();

        // Starts true and flips at the first opinion with non-empty content. An empty list
        // therefore counts as empty and shows the prompt.
        boolean isEmpty = true;
        for (Opinion opinion : opinions) {
            if (!TextUtils.isEmpty(opinion.getContent())) {
                isEmpty = false;
                break;
            }
        }

        if (isEmpty) {
            ToastHelper.showToast("请填写意见");
            return;
        }

        // The whole list is sent, blank opinions included, serialized to a JSON string under
        // "Reply".
        String json = new JsonParams.Builder().put("Reply", JsonUtils.toJson(opinions)).build();
        httpHelper.submit(OpinionCollectRepository.getInstance().saveSuggestionReply(RequestBuilder.forData(json)),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ToastHelper.showToast("提交成功");
                        // The screen closes only on success; on failure the user stays with their
                        // typed text still in the rows.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastHelper.showToast(e.getMessage());
                    }
                });
    }
}
