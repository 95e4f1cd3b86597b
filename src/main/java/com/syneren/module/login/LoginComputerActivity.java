/*
 * Confirmation screen for a QR-code login. The scanned text arrives as the ResultStr intent extra.
 * Tapping the login button parses that text as QRCodeResult JSON and sends its id as CodeID to
 * LoginRepository.fastLogin. A true result shows a success toast and closes the screen, while the
 * cancel view closes it without any request.
 */
package com.syneren.module.login;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.bean.QRCodeResult;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.login.remote.LoginRepository;

//快速登录
@Route(path = "/module_login/activity/login/fast")
public class LoginComputerActivity extends SimpleToolbarActivity{

    private Button loginButton;//登录按钮
    private TextView cancelView;//取消按钮
    private QRCodeResult qrCodeResult;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_login_activity_login_computer;
    }

    /**
     * Views are looked up here and given their listeners in initViews, which needs these fields
     * already set.
     */
    @Override
    public void initPageData() {
        super.initPageData();
        loginButton = findViewById(R.id.computer_login_btn);
        cancelView = findViewById(R.id.tv_cancel);
    }

    @Override
    public void initViews() {
        super.initViews();
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFastLogin();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void doFastLogin() {
        // The text is parsed again on every tap. An exception is logged and leaves qrCodeResult as
        // it was, so after a failed first parse it stays null and the bad-code toast is shown.
        String result = getIntent().getStringExtra("ResultStr");
        try {
            qrCodeResult = JsonUtils.fromJson(result, QRCodeResult.class);
        } catch (Exception e) {
            Log.e("LoginComputerActivity", e.getMessage());
        }
        if (qrCodeResult == null) {
            ToastHelper.showToast("错误的二维码");
            return;
        }

        String codeId = new JsonParams.Builder()
                .put("CodeID", this.qrCodeResult.getId())
                .build();
        httpHelper.request(
                LoginRepository.getInstance().fastLogin(RequestBuilder.forData(codeId)),
                (ValueCallback2<Boolean>) isLogin -> {
                    // A false result does nothing, which leaves the screen open for another try.
                    if (isLogin) {
                        ToastHelper.showToast("扫码登录成功");
                        finish();
                    }
                });
    }
}
