/*
 * Screen where the user types a suggestion for the program whose id arrives in the "ID" intent
 * extra, then submits it. initView only sets the title, shows the content and renders the label.
 * No request runs when the screen opens, so onRetry does nothing. A tap on the commit button,
 * wired by the binding class, checks the text and posts it through
 * SupervisionRepository.saveSuggestAdd. On success it returns RESULT_OK and closes.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;

import lib.hz.com.module.tracking_supervision.R;
import lib.hz.com.module.tracking_supervision.R2;
import lib.hz.com.module.tracking_supervision.api.SupervisionRepository;

@Route(path = "/module_tracking_supervision/activity/addsuggest")
public class AddSuggestActivity extends ToolbarActivity {

    @BindView(R2.id.tv_suggest)
    TextView tv_suggest;

    @BindView(R2.id.et_content)
    EditText et_content;


    @Override
    protected void onRetry() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_tracking_supervision_activity_add_suggest;
    }

    @Override
    protected void initView() {
        setTitle2("意见建议");
        statusLayoutManager.showContent();
        // The label is built from HTML so the required marker after the prefix renders in red
        // (#FF0000), while the prefix keeps the default text colour.
        tv_suggest.setText(Html.fromHtml("意见建议" + "<font color=\"#FF0000\">（必填）</font>：")) ;

    }

    @OnClick(R2.id.btn_commit)
    public void onClickSubmit() {
        // Only a zero-length entry is rejected; text made only of spaces passes this check and is
        // sent as typed.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            ToastHelper.showToast("输入不能为空");
            return;
        }else{
            // The body pairs the caller's "ID" extra, sent as FollowingProgramID, with the typed
            // content; getStringExtra returns null if the caller passed no "ID" extra.
            String json = new JsonParams.Builder()
                    .put("FollowingProgramID",getIntent().getStringExtra("ID"))
                    .put("Content",et_content.getText().toString())
                    .build();
            httpHelper.execute(SupervisionRepository.getInstance().saveSuggestAdd(RequestBuilder.forData(json)), new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastHelper.showToast("操作成功");
                    // RESULT_OK tells a caller that started this screen for a result that the save
                    // succeeded, before finish closes the screen.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // On failure the screen stays open with the typed text intact, so the user can
                    // submit again.
                    ToastHelper.showToast(throwable.getMessage());
                }
            });
        }
    }

}
