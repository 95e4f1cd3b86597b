/*
 * Login screen that signs a user in with either a password or an SMS code, then picks a role and
 * leaves. Whenever content is shown, it wipes the stored token and cached session data. It then
 * loads the AppFramework from RxCache, falling back to the network, and uses the framework's
 * startup flags to choose the starting mode and decide whether the mode toggle appears. Signing in
 * posts the account to LoginRepository.login and stores the returned token. It then switches
 * straight to the only role or asks the user to choose one. After switchRole succeeds,
 * interceptLogin decides whether this screen just finishes and posts an Event, or whether every
 * activity closes and the framework's start page opens.
 */
package com.syneren.module.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.graphics.PorterDuff;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hz.page.imageedit.internal.statusbar.StatusBarUtils;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.arouter.service.LoginService;
import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.bean.config.AppFramework;
import com.syneren.lib.common.bean.user.LoginResult;
import com.syneren.lib.common.bean.user.SwitchRoleResult;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.lib.common.crypto.RsaEncryptor;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.share.ListDialogFragment;
import com.syneren.lib.log.ActivityHelper;
import com.syneren.lib.log.AppInfo;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.login.remote.LoginRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/module_login/activity/login", extras = Integer.MAX_VALUE)
public class LoginActivity extends SimpleToolbarActivity implements View.OnClickListener {
    @BindView(R2.id.img_logo)
    ImageView imgLogo;
    @BindView(R2.id.fl_input)
    FrameLayout flInput;
    @BindView(R2.id.btn_sign)
    Button btnSign;
    @BindView(R2.id.progress_bar)
    SpinKitView progressBar;
    @BindView(R2.id.email_login_form)
    LinearLayout emailLoginForm;
    @BindView(R2.id.login_form)
    NestedScrollView loginForm;
    @BindView(R2.id.fl_root)
    FrameLayout flRoot;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.tv_app_name)
    TextView tvAppName;
    @BindView(R2.id.tv_change)
    TextView tvChange;
    @BindView(R2.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Filled through an ARouter lookup by LoginActivity$$ARouter$$Autowired; initListeners hands
     * it httpHelper.
     */
    @Autowired
    LoginService loginService;
    /**
     * The two input panes are inflated in initListeners and both are added to flInput.
     * switchLoginMode keeps exactly one of them visible.
     */
    View loginPwdView;
    View loginSmsView;
    EditText etPwdUser;
    EditText etPassword;
    EditText etSmsUser;
    EditText etSmsCode;
    Button btnSms;
    AccountManager accountManager;
    Account account;
    /**
     * True while the SMS pane is showing. validateLoginInput and doLogin read it to choose which
     * fields to check and send.
     */
    boolean smsMode;
    private ListDialogFragment roleDialog;
    /**
     * Set by applyFramework. It is read by updateLoginModeVisibility and by the final navigation
     * in loginWithRole.
     */
    AppFramework appFramework;
    /**
     * Comes from the mInterceptlogin intent extra and stays 0 when that extra is absent. Only the
     * values 1 and 2 get special handling in loginWithRole.
     */
    @Autowired
    int interceptLogin;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_login_activity_login;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Resets the launcher badge count to 0.
        ShortcutBadger.applyCount(this, 0);
    }

    @Override
    protected void initListeners() {
        StatusBarUtils.setLightStatusBar(this, true);
        loginService.loginWithBaseFragment(httpHelper);
        accountManager = AccountManager.get(context);
        // Inflated without a parent and attached to flInput below.
        loginPwdView = LayoutInflater.from(this).inflate(R.layout.module_login_include_login_pwd, null);
        loginSmsView = LayoutInflater.from(this).inflate(R.layout.module_login_include_login_sms, null);

        // Both panes use the id et_user, so each lookup is done on its own pane rather than on the
        // activity. This yields two separate EditTexts.
        etPwdUser = loginPwdView.findViewById(R.id.et_user);
        etPassword = loginPwdView.findViewById(R.id.et_password);
        etSmsUser = loginSmsView.findViewById(R.id.et_user);
        etSmsCode = loginSmsView.findViewById(R.id.et_sms);
        btnSms = loginSmsView.findViewById(R.id.btn_sms);

        // Starts in password mode. updateLoginModeVisibility may switch to SMS mode once the
        // framework is known.
        loginSmsView.setVisibility(View.GONE);
        smsMode = false;

        flInput.addView(loginPwdView);
        flInput.addView(loginSmsView);

        // The SMS, sign-in and guest buttons share this activity as a debounced listener, and
        // handleClick tells them apart by id.
        btnSms.setOnClickListener(DebouncedListeners.debounce(this));
        findViewById(R.id.tv_change).setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLoginMode(!smsMode);
            }
        }));
        findViewById(R.id.btn_sign).setOnClickListener(DebouncedListeners.debounce(this));
        findViewById(R.id.btn_guest).setOnClickListener(DebouncedListeners.debounce(this));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    private void handleClick(View v) {
        if (v.getId() == R.id.btn_sign) {
            attemptLogin();
        } else if (v.getId() == R.id.btn_sms) {
            sendSmsCode();
        } else if (v.getId() == R.id.btn_guest) {
            // Guest entry closes the login screen and opens the home route without signing in.
            finish();
            RouterManager.getInstance().build("/module_home/activity/nanhu_home").navigate(context);
        }
    }

    @OnLongClick(R2.id.img_logo)
    public boolean onLogoClicked() {
        // Consumes the long press and does nothing else.
        return true;
    }

    @Override
    protected void showContent() {
        super.showContent();
        // Runs on every showContent, so returning to this screen always drops the previous session
        // before the framework loads.
        clearCachedData();
        // The cached framework is read on the io scheduler and applied on the main thread, bound
        // to the lifecycle. Any error from the cache falls back to loadFramework, including a null
        // payload, which map rejects.
        RxCache.getInstance().load("data.AppFramework", AppFramework.class)
                .map(CacheResult::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(framework -> {
                    applyFramework(framework);
                }, error -> {
                    loadFramework();
                });
    }

    /**
     * 进入登录界面时，清除掉之前的数据
     */
    private void clearCachedData() {
        // The token is kept in two stores and both are cleared, along with four cached RxCache
        // entries. doLogin also calls this method when a login returns no roles, to drop the token
        // it just stored.
        ConfigStore.remove("Token");
        SharedPrefs.remove("Token");
        RxCache.getInstance().remove("data.Login");
        RxCache.getInstance().remove("data.SwitchRoleResult");
        RxCache.getInstance().remove("data.User");
        RxCache.getInstance().remove("data.AppConfig");
    }

    private void loadFramework() {
        // This callback covers only success. Until a framework arrives, the pane chosen in
        // initListeners stays in place.
        httpHelper.request(
                LoginRepository.getInstance().fetchAppFramework(RequestBuilder.create()),
                (ValueCallback2<AppFramework>) framework -> {
                    applyFramework(framework);
                });
    }

    private void applyFramework(AppFramework framework) {
        this.appFramework = framework;
        // Reads the background image URL and the customer name from framework.startup, then
        // applies its login flags.
        GlideUtils.loadImage(framework.startup.loginPic.url, ivBg);
        tvAppName.setText(framework.startup.customerName);
        updateLoginModeVisibility();
    }

    private void updateLoginModeVisibility() {
        // With both logins on, smsMode becomes false and the toggle shows. With only SMS on,
        // smsMode becomes true and the toggle hides. With only password on, password mode stays
        // and the toggle hides.
        smsMode = !appFramework.startup.isPasswordLoginOn;
        boolean show = appFramework.startup.isPasswordLoginOn
                && appFramework.startup.isSmsLoginOn;
        tvChange.setVisibility(show ? View.VISIBLE : View.GONE);
        switchLoginMode(smsMode);
    }

    private void switchLoginMode(boolean toSms) {
        if (toSms) {
            // Copies the user name typed in the pane being left into the pane being shown. The
            // toggle is then labelled with the other mode.
            etSmsUser.setText(etPwdUser.getText());
            loginSmsView.setVisibility(View.VISIBLE);
            loginPwdView.setVisibility(View.GONE);
            tvChange.setText("用密码登录");
        } else {
            etPwdUser.setText(etSmsUser.getText());
            loginSmsView.setVisibility(View.GONE);
            loginPwdView.setVisibility(View.VISIBLE);
            tvChange.setText("用短信验证码登录");
        }
        smsMode = toSms;
    }

    private boolean validatePhoneInput() {
        // Only checks, after trimming, that a phone number was typed; its format is not checked
        // here.
        String user = etSmsUser.getText().toString().trim();
        if (TextUtils.isEmpty(user)) {
            ToastHelper.showToast("请输入您的手机号！");
            return false;
        }
        return true;
    }

    private void sendSmsCode() {
        if (!validatePhoneInput())
            return;

        // The request body is JSON carrying UserName, taken from the SMS pane.
        RequestBuilder requestBuilder =
                RequestBuilder.forData(new JsonParams.Builder()
                        .put("UserName", etSmsUser.getText().toString())
                        .build());

        httpHelper.request(
                LoginRepository.getInstance().sendSmsCode(requestBuilder),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        // The countdown starts only after the server accepts the request. A
                        // failure shows the error message instead.
                        startCountdown();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastHelper.showToast(error.getMessage());
                    }
                });
    }

    private Disposable timerDisposable;

    private void startCountdown() {
        // Disposes any running countdown, so a second send does not leave two timers updating the
        // button.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }

        // interval emits 0, 1, 2, and so on, one second apart, and take keeps 60 of them. Tick 0
        // arrives after one second and shows 60s, and tick 59 shows 1s. Completion then calls
        // updateSmsButton(0), which re-enables the button.
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .take(60L)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        updateSmsButton(0L);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        updateSmsButton(60L - tick);
                    }
                });
    }

    private void updateSmsButton(long tick) {
        // A count of zero or less restores the orange, enabled button. Any positive count disables
        // the button and shows the seconds left in smaller grey text.
        if (tick <= 0) {
            btnSms.getBackground().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_IN);
            btnSms.setTextColor(getResources().getColor(R.color.white));
            // The dimension is fetched in pixels and converted with px2dp before it is passed to
            // setTextSize.
            btnSms.setTextSize(DensityUtils.px2dp(getResources().getDimension(R.dimen.ts_15sp)));
            btnSms.setEnabled(true);
            btnSms.setText("获取验证码");
        } else {
            btnSms.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_IN);
            btnSms.setTextColor(getResources().getColor(R.color.gray_line));
            btnSms.setEnabled(false);
            btnSms.setTextSize(DensityUtils.px2dp(getResources().getDimension(R.dimen.ts_12sp)));
            String text = tick + "s后重新获取";
            btnSms.setText(text);
        }
    }

    private boolean validateLoginInput() {
        // Checks only the fields of the visible pane. User fields are checked after trimming; the
        // code and the password are checked as typed.
        if (smsMode) {
            if (TextUtils.isEmpty(etSmsUser.getText().toString().trim())) {
                ToastHelper.showToast("请输入您的手机号！");
                return false;
            }
            if (TextUtils.isEmpty(etSmsCode.getText().toString())) {
                ToastHelper.showToast("请先获取验证码并填入！");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etPwdUser.getText().toString().trim())) {
                ToastHelper.showToast("请输入用户名！");
                return false;
            }
            if (TextUtils.isEmpty(etPassword.getText().toString())) {
                ToastHelper.showToast("请输入密码！");
                return false;
            }
        }
        return true;
    }

    private void attemptLogin() {
        if (!validateLoginInput())
            return;

        doLogin();
    }

    private void doLogin() {
        com.syneren.lib.common.bean.user.Account account = new com.syneren.lib.common.bean.user.Account();
        // Every login request carries device type 1 and the app name as its version.
        account.setDeviceType(1);
        account.setVersion(AppInfo.getAppName());

        if (smsMode) {
            // 账号: 手机号码
            // 密码: 短信验证码
            account.setUserName(etSmsUser.getText().toString().trim());
            account.setPassword(etSmsCode.getText().toString().trim());
        } else {
            // 密码：登录密码
            account.setUserName(etPwdUser.getText().toString().trim());
            // Only the typed password is encrypted, with RsaEncryptor's public key. The SMS code
            // in the other branch is sent unchanged.
            account.setPassword(RsaEncryptor.encryptByPublicKey(this, etPassword.getText().toString().trim()));
        }

        // The PushID stored in SharedPrefs is sent with the login.
        account.setPushID(SharedPrefs.getString("PushID"));

        // Keeps an Android Account for the user name and saves the name under Account in
        // SharedPrefs. This happens before the request is sent, so the name is stored even if
        // login fails.
        this.account = new android.accounts.Account(account.getUserName(), "com.syneren.peopledeputies");
        SharedPrefs.putString("Account", this.account.name);

        RequestBuilder requestBuilder = RequestBuilder.forData(JsonUtils.toJson(account));

        // smsMode is passed to the repository together with the JSON body of the account.
        httpHelper.request(LoginRepository.getInstance().login(requestBuilder, smsMode),
                (LoginResult result) -> {
                    // The token is saved to both stores before the role check. If no roles come
                    // back, clearCachedData removes it again and the user stays on this screen.
                    ConfigStore.put("Token", result.getToken());
                    SharedPrefs.putString("Token", result.getToken());
                    LoginResult.RoleSelectBean roleSelect = result.getRoleSelect();
                    if (roleSelect == null || roleSelect.getItems() == null || roleSelect.getItems().isEmpty()){
                        ToastHelper.showToast("角色信息为空，不能登录！");
                        clearCachedData();
                        return;
                    }

                    List<LoginResult.ItemsBean> items = roleSelect.getItems();
                    // A single role is switched to at once; two or more roles open the selection
                    // dialog.
                    if (items.size() == 1) {
                        loginWithRole(items.get(0));
                    } else {
                        showRoleDialog(items);
                    }
                }, (ErrorCallback) error -> {
                    ToastHelper.showToast(error.getMessage());
                });
    }

    private void loginWithRole(LoginResult.ItemsBean item) {
        // Sends the chosen item's value as Type.
        RequestBuilder requestBuilder =
                RequestBuilder.forData(new JsonParams.Builder()
                        .put("Type", item.getValue())
                        .build());

        httpHelper.request(
                LoginRepository.getInstance().switchRole(item, requestBuilder),
                (SwitchRoleResult result) -> {
                    // interceptLogin 1 closes only this screen and posts Event 6, and 2 does the
                    // same with Event 5. Any other value closes every activity and lets
                    // appFramework open its start page, so appFramework must already be loaded at
                    // that point.
                    if (interceptLogin == 1) {
                        finish();
                        RxBus.getInstance().post(new Event(6));
                    } else if (interceptLogin == 2) {
                        finish();
                        RxBus.getInstance().post(new Event(5));
                    } else {
                        ActivityHelper.finishAllActivities();
                        appFramework.gotoPage();
                    }
                },
                (ErrorCallback) error -> {
                    ToastHelper.showToast(error.getMessage());
                });
    }

    private void showRoleDialog(List<LoginResult.ItemsBean> items) {
        // The dialog can be neither dismissed nor cancelled, so the user must pick a role. The
        // index of the picked row maps back into items, and repeated picks are debounced.
        roleDialog = new ListDialogFragment<LoginResult.ItemsBean>()
                .setTitle("请选择角色")
                .setDismissible(false)
                .setItems(items)
                .setListener(DebouncedListeners.debounceItemSelect(new ListDialogFragment.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String item, int index) {
                        loginWithRole(items.get(index));
                    }
                }));
        roleDialog.setCancelable(false);
        roleDialog.show(getSupportFragmentManager(), "SelectRoleDialog");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no later tick touches btnSms once the activity is destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
