/*
 * Collects the old, new and confirmation passwords and changes the account password when the
 * confirm menu action is tapped. The path runs from onOptionsItemSelected to validateInput, then
 * submitPasswordChange, then resetPassword. resetPassword encrypts both passwords with
 * RsaEncryptor's public key, adds the account name from the "account" argument, and posts the
 * result through the repository's changePassword. On success it shows the server's message and
 * opens the home screen.
 */
package lib.hz.com.module.me.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.crypto.RsaEncryptor;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;

import lib.hz.com.module.me.R;
import lib.hz.com.module.me.data.JobSummaryRepository;

@Route(path = "/module_me/fragment/reset/password")
public class ResetPasswordFragment extends BaseFragment {
    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;

    private LinearLayout oldPasswordLayout;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_me_fragment_reset_pwd;
    }

    @Override
    protected void findViews() {
        oldPassword = (EditText) findViewById(R.id.old_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        confirmPassword = (EditText) findViewById(R.id.sure_password);

        oldPasswordLayout = (LinearLayout) findViewById(R.id.old_pass_layout);

        // This is called during view lookup so that the confirm action is added to the menu.
        setHasOptionsMenu(true);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows a single toast.
     * For example, a new password "abc12" of five characters fails the length check before the
     * confirmation is looked at.
     */
    public boolean validateInput () {
        String newPwd = newPassword.getText().toString();
        String confirmPwd = confirmPassword.getText().toString();

        if (TextUtils.isEmpty(oldPassword.getText().toString())) {
            ToastHelper.showToast("请输入原密码！");
            return false;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastHelper.showToast("请输入新密码！");
            return false;
        }

        // Length counts characters, so a six-character new password such as "abc123" passes.
        if(newPwd.length() < 6) {
            ToastHelper.showToast("新密码不能少于6位");
            return false;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            ToastHelper.showToast("请输入确认新密码！");
            return false;
        }

        // The comparison is exact: case and surrounding spaces must match.
        if (!newPwd.equals(confirmPwd)) {
            ToastHelper.showToast("两次密码输入不一致！");
            return false;
        }

        return true;
    }

    private void submitPasswordChange() {
        String newPwd = newPassword.getText().toString();
        resetPassword(newPwd);
    }

    private void resetPassword(String newPwd) {
        // The fragment must be opened with arguments that contain "account"; getArguments() is
        // used here without a null check.
        String userCode = getArguments().getString("account");
        // The old password is trimmed before encryption but the new one is not, so spaces typed in
        // the new password become part of it.
        String jp = new JsonParams.Builder()
                .put("UserName", userCode)
                .put("OldPassword", RsaEncryptor.encryptByPublicKey(getContext(), oldPassword.getText().toString().trim()))
                .put("NewPassword", RsaEncryptor.encryptByPublicKey(getContext(), newPwd))
                .build();
        RequestBuilder builder = RequestBuilder.forData(jp);
        // The cast picks the success-only callback overload, so only success is handled here.
        mHttpHelper.request(JobSummaryRepository.getInstance().changePassword(builder), (ValueCallback2<String>) msg -> {
            ToastHelper.showToast(msg);
            FunctionRouter.openHome();
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(ClickGuard.isRapidClick()) return true;
        // Because of the short-circuit, validation and its toasts only run for the confirm action.
        if (item.getItemId() == R.id.action_confirm && validateInput()) {
            submitPasswordChange();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle() {
        return "修改密码";
    }
}
