/*
 * Shows one project-collection survey as an editable form and submits the user's answers back.
 * initView calls onRetry, which requests the detail for collectId. On success the detail is stored
 * and showDetail either shows an empty or status message, or builds form sections from the first
 * ProjectCollect and hands them to the table. Tapping a text item opens EditContentActivity with
 * request code 2000 and records the item in currentItem, so onActivityResult can write the
 * returned text into it; the group item opens a selection dialog whose options are fetched once.
 * On submit, each item's check listener rejects empty or malformed input and copies accepted
 * values into projectCollect, which is then serialized as the reply and saved.
 */
package lib.hz.com.module.opinion_collect.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.share.SelectDialogFragment;
import com.syneren.lib.common.ui.view.table.FormItemFactory;
import com.syneren.lib.common.ui.view.table.TableConfig;
import com.syneren.lib.common.ui.view.table.TableView;
import com.syneren.lib.common.ui.view.table.bean.TableFormEntity;
import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.common.ui.view.table.bean.FormSection;
import com.syneren.lib.common.ui.view.table.bean.child.FormTextItem;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lib.hz.com.module.opinion_collect.R;
import lib.hz.com.module.opinion_collect.R2;
import lib.hz.com.module.opinion_collect.data.OpinionCollectRepository;
import lib.hz.com.module.opinion_collect.bean.OnlineSurveyDetail;
import lib.hz.com.module.opinion_collect.bean.ProjectCollect;

/**
 * Description: <在线调查>
 */
@Route(path = "/module_opinion_collect/activity/project_collect")
public class ProjectCollectActivity extends ToolbarActivity {

    @BindView(R2.id.table_view)
    TableView table_view;
    @BindView(R2.id.btn_sumbit)
    TextView btn_sumbit;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_info)
    TextView tv_info;

    /**
     * Filled from the "ID" intent extra by the ARouter injector and sent as the only request
     * parameter when loading the detail.
     */
    @Autowired(name = "ID")
    String collectId;

    /**
     * Sections built by showDetail and flattened into the table's rows, so their order is also the
     * order in which validateForm checks items.
     */
    protected List<FormSection> sections = new ArrayList<>();

    /**
     * Kept so submit can send its ID as CollectID; showDetail also reads the collect status
     * through this field, so it must be assigned before showDetail runs.
     */
    private OnlineSurveyDetail<ProjectCollect> surveyDetail;
    /**
     * First entry of the detail's data list; validators write accepted form values into it and
     * submit serializes the whole object as the reply content.
     */
    private ProjectCollect projectCollect;
    /**
     * Item whose edit or selection is in progress; onActivityResult writes returned text into it,
     * and a later tap on another item replaces it.
     */
    protected FormItem currentItem;
    /**
     * Group choices cached after the first successful fetch; null means showSelectDialog has to
     * load them before it can show the dialog.
     */
    private List<KeyValueBean> groupOptions;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_opinion_collect_activity_project_collect;
    }

    @Override
    protected void onRetry() {
        // The request body carries the single "ID" key; initView also calls this method for the
        // first load, not only for retries.
        String data = new JsonParams.Builder().put("ID", collectId).build();

        httpHelper.request(OpinionCollectRepository.getInstance().getProjectCollectDetail(RequestBuilder.forData(data)),
                new ResultCallback<OnlineSurveyDetail<ProjectCollect>>() {
                    @Override
                    public void onSuccess(OnlineSurveyDetail<ProjectCollect> surveyDetail) {
                        // The field must be set before showDetail, because showDetail checks the
                        // collect status through this field rather than through its parameter.
                        ProjectCollectActivity.this.surveyDetail = surveyDetail;
                        showDetail(surveyDetail);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed load replaces the screen with the error view carrying the
                        // throwable's message.
                        statusLayoutManager.showError(t.getMessage());
                    }
                });
    }

    @Override
    protected void initView() {
        setTitle2("在线调查");
        onRetry();
    }

    /**
     * Fills the title and about text first, so they appear even when the method stops early: on an
     * empty data list, or on a collect status of 100 or 300, which show the not-started and ended
     * messages instead of the form.
     */
    private void showDetail(OnlineSurveyDetail<ProjectCollect> surveyDetail) {
        tv_title.setText(surveyDetail.getTitle());
        tv_info.setText(surveyDetail.getAbout());

        if (surveyDetail.getDataJson() == null || surveyDetail.getDataJson().isEmpty()) {
            statusLayoutManager.showEmpty();
            return;
        }
        // Only the first ProjectCollect is shown and edited; any further entries in the list are
        // ignored.
        projectCollect = surveyDetail.getDataJson().get(0);

        if (this.surveyDetail.getCollectStatus() == 100) {
            statusLayoutManager.showMessage("项目征集未开始！", 0);
            return;
        }

        if (this.surveyDetail.getCollectStatus() == 300) {
            statusLayoutManager.showMessage("项目征集已结束！", 0);
            return;
        }

        // Items are editable and the submit button visible only when collectAuth is exactly 100;
        // any other value yields a read-only form with no submit button.
        boolean enable = projectCollect.getCollectAuth() == 100;

        btn_sumbit.setVisibility(enable ? View.VISIBLE : View.GONE);

        // An empty section is added ahead of the filled ones.
        FormSection.newSection().addTo(sections);

        // Each item carries its saved value as info, a click listener that opens the text editor,
        // and a check listener that validates the value and copies it back into projectCollect
        // during submit.
        FormSection.newSection()
                .addItem(FormItemFactory.text("项目名称", 2)
                        .setInfo(projectCollect.getProjectName())
                        .setHint("请输入项目内容相关的概况标题")
                        .setMaxLength(50)
                        .setEnabled(enable)
                        .setLineCount(2)
                        .setInputType(2)
                        .setOnItemClickListener(editContentListener)
                        .setOnCheckListener(projectNameValidator)
                        .build())
                .addItem(FormItemFactory.multiText("项目内容", 5)
                        .setInfo(projectCollect.getProjectContent())
                        .setHint("请输入")
                        .setMaxLength(2000)
                        .setEnabled(enable)
                        .setOnItemClickListener(editContentListener)
                        .setOnCheckListener(projectContentValidator)
                        .build())
                .addItem(FormItemFactory.multiText("项目提出理由\n及可行性分析", 5)
                        .setInfo(projectCollect.getProjectReason())
                        .setHint("请输入")
                        .setMaxLength(2000)
                        .setEnabled(enable)
                        .setOnItemClickListener(editContentListener)
                        .setOnCheckListener(projectReasonValidator)
                        .build())
                .addTo(sections);

        // The remark is the only text item whose check never fails, so an empty remark is saved as
        // it stands.
        FormSection.newSection()
                .addItem(FormItemFactory.multiText("备注", 5)
                        .setInfo(projectCollect.getRemark())
                        .setHint("请输入")
                        .setMaxLength(500)
                        .setEnabled(enable)
                        .setOnItemClickListener(editContentListener)
                        .setOnCheckListener(remarkValidator)
                        .build())
                .addTo(sections);

        // Contact phone opens the line-feed editor variant; the group item holds the group ID as
        // its result and the group name as its info, and opens the selection dialog instead of the
        // editor.
        FormSection.newSection()
                .addItem(FormItemFactory.text("联系人", 1)
                        .setInfo(projectCollect.getContactName())
                        .setHint("请输入")
                        .setEnabled(enable)
                        .setOnItemClickListener(editContentListener)
                        .setOnCheckListener(contactNameValidator)
                        .build())
                .addItem(FormItemFactory.text("联系电话", 1)
                        .setInfo(projectCollect.getContactPhone())
                        .setHint("请输入")
                        .setEnabled(enable)
                        .setOnItemClickListener(editContentWithLimitListener)
                        .setOnCheckListener(contactPhoneValidator)
                        .build())
                .addItem(FormItemFactory.select("所在代表小组")
                        .setInfo(projectCollect.getGroupName())
                        .setHint("请选择")
                        .setEnabled(enable)
                        .setResult(projectCollect.getGroupID())
                        .setOnItemClickListener(groupSelectListener)
                        .setOnCheckListener(groupValidator)
                        .build())
                .addTo(sections);

        // The header is hidden; the flattened sections become the table's rows, which validateForm
        // later walks and casts to FormItem.
        table_view.setConfig(new TableConfig(activity)
                .setShowHeader(false)
                .setFrozenColumns(new int[]{2})
                .setPadding(16, 16));
        table_view.setData(FormItemFactory.toItems(sections, true));

        // Content is shown only after the table has its data; the early returns above leave the
        // empty or message view in place.
        statusLayoutManager.showContent();
    }

    /**
     * Opens the editor with the item's title, max length and current text; request code 2000 must
     * match the value onActivityResult checks, or the edited text is dropped.
     */
    private FormItem.OnItemClickListener editContentListener = new FormItem.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FormTextItem textItem = (FormTextItem) adapter.getItem(position);
            currentItem = textItem;
            EditContentActivity.startForResult(activity,
                    textItem.getTitle(),
                    textItem.getMaxLength(),
                    textItem.getInfo(),
                    2000);
        }
    };

    /**
     * Same as editContentListener but started through startForResultWithLineFeed with true as the
     * extra flag; only the contact phone item uses it.
     */
    private FormItem.OnItemClickListener editContentWithLimitListener = new FormItem.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FormTextItem textItem = (FormTextItem) adapter.getItem(position);
            currentItem = textItem;
            EditContentActivity.startForResultWithLineFeed(activity,
                    textItem.getTitle(),
                    textItem.getMaxLength(),
                    textItem.getInfo(),
                    true,
                    2000);
        }
    };

    /**
     * Required field: empty info returns the message that submit shows; otherwise the name is
     * copied into projectCollect and null means accepted. The content, reason and contact name
     * validators follow the same pattern.
     */
    private FormItem.OnCheckListener projectNameValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem formItem = (FormTextItem) item;
            if (TextUtils.isEmpty(formItem.getInfo())) {
                return "项目名称不可为空";
            }
            projectCollect.setProjectName(formItem.getInfo());
            return null;
        }
    };

    /**
     * Required project content; on success the text is written into projectCollect.
     */
    private FormItem.OnCheckListener projectContentValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem formItem = (FormTextItem) item;
            if (TextUtils.isEmpty(formItem.getInfo())) {
                return "项目内容不可为空";
            }
            projectCollect.setProjectContent(formItem.getInfo());
            return null;
        }
    };

    /**
     * Required reason and feasibility text; on success it is written into projectCollect.
     */
    private FormItem.OnCheckListener projectReasonValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem formItem = (FormTextItem) item;
            if (TextUtils.isEmpty(formItem.getInfo())) {
                return "项目提出理由及可行性分析不可为空";
            }
            projectCollect.setProjectReason(formItem.getInfo());
            return null;
        }
    };

    /**
     * Never rejects; copies whatever the item holds, including null or empty text, into
     * projectCollect.
     */
    private FormItem.OnCheckListener remarkValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem formItem = (FormTextItem) item;
            projectCollect.setRemark(formItem.getInfo());
            return null;
        }
    };

    /**
     * Required contact name; on success it is written into projectCollect.
     */
    private FormItem.OnCheckListener contactNameValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem formItem = (FormTextItem) item;
            if (TextUtils.isEmpty(formItem.getInfo())) {
                return "联系人不可为空";
            }
            projectCollect.setContactName(formItem.getInfo());
            return null;
        }
    };

    /**
     * Rejects empty input first, then any text that matches neither phone pattern; only accepted
     * numbers are copied into projectCollect.
     */
    private FormItem.OnCheckListener contactPhoneValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem formItem = (FormTextItem) item;

            if (TextUtils.isEmpty(formItem.getInfo())) {
                return "联系电话不可为空";
            }

            // accepted if either phone number format matches
            if (!formItem.getInfo().matches("1\\d{10}") && !formItem.getInfo().matches("0\\d{2,3}-?\\d{7,8}")) {
                // Example: 12345678901 matches the first pattern (1 followed by ten digits), and
                // 0571-1234567 matches the second (0, three digits, optional dash, seven digits);
                // 12345 matches neither and is rejected here.
                return "请输入正确的联系电话";
            }

            projectCollect.setContactPhone(formItem.getInfo());
            return null;
        }
    };

    /**
     * Rejects when no group name is shown; otherwise copies the item's result as the group ID and
     * its shown name as the group name.
     */
    private FormItem.OnCheckListener groupValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem formItem = (FormTextItem) item;
            if (TextUtils.isEmpty(formItem.getInfo())) {
                return "所在代表小组不可为空";
            }
            projectCollect.setGroupID(formItem.getResult().toString());
            projectCollect.setGroupName(formItem.getInfo());
            return null;
        }
    };

    /**
     * Records the tapped group item as current and opens the selection dialog for it instead of
     * the text editor.
     */
    private FormItem.OnItemClickListener groupSelectListener = new FormItem.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FormTextItem textItem = (FormTextItem) adapter.getItem(position);
            currentItem = textItem;
            showSelectDialog(textItem);
        }
    };

    /**
     * On first use fetches the group options behind a progress dialog, caches them and calls
     * itself again to show the dialog; a failed fetch only shows a toast and leaves the cache
     * null, so the next tap tries again.
     */
    private void showSelectDialog(final FormTextItem item) {
        if (groupOptions == null) {
            httpHelper.requestWithDialog(OpinionCollectRepository.getInstance().getGroupData(RequestBuilder.forData(null)),
                    new ResultCallback<List<KeyValueBean>>() {
                        @Override
                        public void onSuccess(List<KeyValueBean> data) {
                            groupOptions = data;
                            showSelectDialog(item);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            ToastUtils.showShort(t.getMessage());
                        }
                    });
        } else {
            // Preselects the item's current name and ID, so the dialog opens with the existing
            // choice checked.
            List<KeyValueBean> checks = new ArrayList<>();
            checks.add(new KeyValueBean(item.getInfo(), (String) item.getResult()));
            SelectDialogFragment dialog = SelectDialogFragment.newInstance(item.getTitle(),
                    groupOptions,
                    checks,
                    1);
            // Takes the first checked entry as the new name and ID; the choice reaches
            // projectCollect only when groupValidator runs on submit.
            dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(Set<Integer> textIndex, List checks) {
                    item.setInfo(((KeyValueBean) checks.get(0)).getText());
                    item.setResult(((KeyValueBean) checks.get(0)).getValue());
                }
            });
            dialog.show(getSupportFragmentManager(), "SelectDialog");
        }
    }

    @OnClick({R2.id.btn_sumbit})
    public void onViewClick(View view) {
        // The id check keeps the handler limited to the submit button even though it receives any
        // clicked view.
        if (view.getId() == R.id.btn_sumbit) {
            submit();
        }
    }

    private void submit() {
        // Validation must run first: besides rejecting bad input, it is the step that copies the
        // edited values into projectCollect before serialization.
        String errorMsg = validateForm();
        if (errorMsg != null) {
            ToastUtils.showShort(errorMsg);
            return;
        }

        // The reply stores the whole projectCollect as a JSON string under ReplyContent, keyed by
        // its CollectDetailID, inside a one-element array sent with the survey's ID.
        JsonObject reply = new JsonObject();
        reply.addProperty("CollectDetailID", projectCollect.getCollectDetailID());
        reply.addProperty("ReplyContent", JsonUtils.toJson(projectCollect));

        JsonArray replyArray = new JsonArray();
        replyArray.add(reply);

        String data = new JsonParams.Builder()
                .put("Reply", JsonUtils.toJson(replyArray))
                .put("CollectID", surveyDetail.getID())
                .build();

        // Success only shows a toast; the screen stays open and the form is not reloaded.
        httpHelper.requestWithDialog(OpinionCollectRepository.getInstance().saveCollectReplyResult(RequestBuilder.forData(data)),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        ToastUtils.showShort("提交成功");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(t.getMessage());
                    }
                });
    }

    /**
     * Walks the table rows in order and returns the first non-empty message, so items after a
     * failing one are neither checked nor copied into projectCollect. Returns null when every
     * check passes; an empty-string message counts as a pass.
     */
    protected String validateForm() {
        for (TableFormEntity element : table_view.getData()) {
            FormItem item = (FormItem) element;
            FormItem.OnCheckListener checkListener = item.getOnCheckListener();
            if (checkListener != null) {
                String errMsg = checkListener.onCheck(item);
                if (!TextUtils.isEmpty(errMsg)) {
                    return errMsg;
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2000 updates the item, so a cancelled edit leaves the
        // old text; the new text reaches projectCollect only when submit runs the validators.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2000) {
                if (currentItem instanceof FormTextItem) {
                    FormTextItem item = (FormTextItem) currentItem;
                    String info = EditContentActivity.getResultText(data);
                    item.setInfo(info);
                }
            }
        }
    }
}
