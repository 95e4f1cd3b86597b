/*
 * Shows one online survey: its title, its intro and a list of law items, each with an opinion box
 * the user can add, edit, cancel or submit. initView builds the list adapter, routes button clicks
 * by view id and then calls requestSurvey. onRetry calls requestSurvey again. A successful request
 * stores surveyDetail and hands its items to the adapter. Typed text is kept per item as local
 * content by a text watcher, and submitReply sends it along with surveyDetail's id. On success
 * submitReply moves the sent draft into the item's reply content.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.view.BottomDividerDecoration;
import com.syneren.lib.common.ui.custom.view.LinearLayoutManagerWrapper;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;

import java.util.List;
import java.util.Objects;

import lib.hz.com.module.opinion_collect.ModuleResources.Ids;
import lib.hz.com.module.opinion_collect.ModuleResources.Layouts;
import lib.hz.com.module.opinion_collect.R2;
import lib.hz.com.module.opinion_collect.data.OpinionCollectRepository;
import lib.hz.com.module.opinion_collect.bean.LawsOpinion;
import lib.hz.com.module.opinion_collect.bean.OnlineSurveyDetail;

@Route(path = "/module_opinion_collect/activity/lawsopinion")
public class LawsOpinionActivity extends ToolbarActivity {
    /**
     * Read from the "ID" intent extra and sent as the "ID" parameter when requesting the survey.
     */
    @Autowired(name = "ID")
    String surveyId;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_info)
    TextView tv_info;
    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    private BaseQuickAdapter<LawsOpinion, BaseViewHolder> adapter;

    /**
     * Null until a request succeeds; submitReply reads its ID, and rows with buttons exist only
     * after that success has filled the list.
     */
    private OnlineSurveyDetail<LawsOpinion> surveyDetail;
    private List<LawsOpinion> opinions;

    @Override
    protected int getContentLayoutId() {
        return Layouts.module_opinion_collect_activity_laws_opinion;
    }

    @Override
    protected void onRetry() {
        requestSurvey();
    }

    @Override
    protected void initView() {
        setTitle2("在线调查");
        adapter = new BaseQuickAdapter<LawsOpinion, BaseViewHolder>(Layouts.module_opinion_collect_item_laws_opinion) {
            @Override
            protected void convert(BaseViewHolder helper, LawsOpinion item) {
                // The watcher below is attached once per holder and captures the item from that
                // first bind, so holders are kept out of recycling rather than reused for another
                // row's item.
                helper.setIsRecyclable(false);

                final EditText opinion_content = helper.getView(Ids.ed_opinion);
                helper.setText(Ids.tv_content, item.getContent());
                // Shows the saved reply if there is one, else the unsent draft: reply "A" shows
                // "A"; no reply with draft "B" shows "B". On later binds this setText also fires
                // the watcher attached earlier, which copies the shown text back into the captured
                // item's local content.
                opinion_content.setText(TextUtils.isEmpty(item.getReplyContent()) ? item.getLocalContent() : item.getReplyContent());
                opinion_content.setSelection(opinion_content.getText().length());
                // The tag doubles as a marker that this EditText already has its watcher.
                if (opinion_content.getTag() == null) {
                    //只绑定一次监听，输入的内容暂存到 localContent
                    TextWatcher textWatcher = new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.setLocalContent(s.toString());
                        }
                    };
                    opinion_content.addTextChangedListener(textWatcher);
                    opinion_content.setTag(textWatcher);
                }
                // The box is read-only by default; only the editing branch below turns focus back
                // on.
                opinion_content.setFocusable(false);
                opinion_content.setFocusableInTouchMode(false);
                //CollectAuth 征询意见权限：100：可以征询意见
                if (item.getCollectAuth() == 100) {
                    //正在编辑
                    if (item.isEditing()) {
                        // setGone(id, true) shows a view and false hides it. An item with collect
                        // permission 100 has three states: editing shows the box and ll_modify, no
                        // reply shows only the add button, and a saved reply shows it read-only
                        // with the edit button.
                        opinion_content.setVisibility(View.VISIBLE);
                        opinion_content.setFocusable(true);
                        opinion_content.setFocusableInTouchMode(true);
                        opinion_content.requestFocus();
                        helper.setGone(Ids.ll_modify, true);
                        helper.setGone(Ids.btn_add, false);
                        helper.setGone(Ids.btn_edit, false);
                    } else if (TextUtils.isEmpty(item.getReplyContent())) {//没有回复内容

                        opinion_content.setVisibility(View.GONE);
                        helper.setGone(Ids.ll_modify, false);
                        helper.setGone(Ids.btn_add, true);
                        helper.setGone(Ids.btn_edit, false);
                    } else {
                        opinion_content.setVisibility(View.VISIBLE);
                        helper.setGone(Ids.ll_modify, false);
                        helper.setGone(Ids.btn_add, false);
                        helper.setGone(Ids.btn_edit, true);
                    }
                } else {
                    // Without permission the box is shown only to display an existing reply, never
                    // editable, and every button is hidden.
                    helper.setGone(Ids.ed_opinion, !TextUtils.isEmpty(item.getReplyContent()));
                    opinion_content.setFocusableInTouchMode(false);
                    opinion_content.setFocusable(false);
                    helper.setGone(Ids.btn_add, false);
                    helper.setGone(Ids.btn_edit, false);
                    helper.setGone(Ids.ll_modify, false);
                }
                // All four buttons are registered on every bind; hidden ones cannot be tapped, so
                // their clicks never arrive.
                helper.addOnClickListener(Ids.btn_add);
                helper.addOnClickListener(Ids.btn_edit);
                helper.addOnClickListener(Ids.btn_cancel);
                helper.addOnClickListener(Ids.btn_sumbit);
            }
        };
        recycler_view.setLayoutManager(new LinearLayoutManagerWrapper(activity));
        recycler_view.addItemDecoration(new BottomDividerDecoration(activity));
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(false);

        // Each tap is matched to a button by view id, and the row's item is looked up by its
        // adapter position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LawsOpinion item = (LawsOpinion) adapter.getItem(position);
                // Throws a NullPointerException if the position has no item.
                Objects.requireNonNull(item);
                // Add and edit only switch the item into editing; notifyDataSetChanged rebinds
                // every row so convert picks the new state. Several items can be editing at once.
                if (view.getId() == Ids.btn_add) {
                    //add 点击变为 编辑状态
                    item.setEditing(true);
                    adapter.notifyDataSetChanged();
                } else if (view.getId() == Ids.btn_edit) {
                    item.setEditing(true);
                    adapter.notifyDataSetChanged();
                } else if (view.getId() == Ids.btn_cancel) {
                    // Cancel keeps the item's local content, so tapping add or edit again can show
                    // the earlier draft.
                    item.setEditing(false);
                    adapter.notifyDataSetChanged();
                } else if (view.getId() == Ids.btn_sumbit) {
                    //提交过滤
                    submitReply(item, position);
                }
            }
        });

        requestSurvey();
    }

    /**
     * Raw-typed parameter: the list from getDataJson becomes the adapter's data and the opinions
     * field.
     */
    private void showSurvey(OnlineSurveyDetail detail) {
        tv_title.setText(detail.getTitle());
        tv_info.setText(detail.getAbout());
        opinions = detail.getDataJson();
        adapter.setNewData(opinions);
    }

    private void requestSurvey() {
        String params = new JsonParams.Builder().put("ID", surveyId).build();
        httpHelper.request(OpinionCollectRepository.getInstance().getLawsOpinionDetail(RequestBuilder.forData(params)), new ResultCallback<OnlineSurveyDetail<LawsOpinion>>() {
            @Override
            public void onSuccess(OnlineSurveyDetail<LawsOpinion> detail) {
                surveyDetail = detail;
                showSurvey(surveyDetail);
                // The content view is switched on only after the title, intro and list are filled.
                statusLayoutManager.showContent();
            }

            @Override
            public void onFailure(Throwable t) {
                // The error view shows the failure message; onRetry repeats this request.
                statusLayoutManager.showError(t.getMessage());
            }
        });
    }

    //提交征询意见内容
    private void submitReply(final LawsOpinion opinion, final int position) {
        // The draft wins over the saved reply. With reply "A" and no draft, "A" is sent again;
        // with draft "B", "B" is sent.
        String opinionContent = opinion.getLocalContent();
        if (TextUtils.isEmpty(opinionContent)) {
            opinionContent = opinion.getReplyContent();
        }
        // With neither a draft nor a reply, the user gets a toast and no request is made.
        if (TextUtils.isEmpty(opinionContent)) {
            ToastUtils.showShort("请先输入内容，再提交！");
            return;
        }

        // The server takes "Reply" as a JSON array string, here holding one object that pairs the
        // item id with its content.
        JsonObject object = new JsonObject();
        object.addProperty("CollectDetailID", opinion.getId());
        object.addProperty("ReplyContent", opinionContent);
        JsonArray array = new JsonArray();
        array.add(object);

        String params = new JsonParams.Builder()
                .put("Reply", JsonUtils.toJson(array))
                .put("CollectID", surveyDetail.getID())
                .build();
        httpHelper.requestWithLoading(OpinionCollectRepository.getInstance().saveCollectReplyResult(RequestBuilder.forData(params)), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ToastUtils.showShort("提交成功");
                // The reply is overwritten only when a draft was sent; when the fallback reply was
                // sent, it is left unchanged.
                if (!TextUtils.isEmpty(opinion.getLocalContent())) {
                    opinion.setReplyContent(opinion.getLocalContent());
                }
                // The draft is cleared and editing ends, so the rebind shows the row with its
                // reply and edit button.
                opinion.setLocalContent(null);
                opinion.setEditing(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure only a toast is shown; the item stays in editing with its draft, so
                // the user can submit again.
                ToastUtils.showShort(t.getMessage());
            }
        });
    }
}
