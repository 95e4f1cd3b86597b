package com.syneren.module.login;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.arouter.service.LoginService;
import com.syneren.lib.common.bean.user.LoginResult;
import com.syneren.lib.common.bean.user.SwitchRoleResult;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.common.ui.share.ListDialogFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.login.remote.LoginRepository;

import java.util.List;

/**
 * The login module's service for the screens outside it: the role switch of MeFragment and the
 * config sync of SettingFragment. Results go out on the RxBus as Integer codes: 1 / 2 config synced /
 * sync failed (posted by ConfigSync), 3 / 4 role switched / switch failed.
 */
@Route(path = "/module_login/service/login")
public class LoginServiceImpl implements LoginService {

    private Context context;
    /**
     * The request helper of the screen that last called loginWithBaseFragment; role switches run
     * through it, so its screen shows the loading state.
     */
    private RequestHelper requestHelper;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void loginWithBaseFragment(RequestHelper requestHelper) {
        this.requestHelper = requestHelper;
    }

    /**
     * Offers the roles of the cached login in the role dialog; the chosen one is switched to.
     * Without cached roles the login screen opens instead.
     */
    @Override
    public void loginWithFragment(Fragment fragment) {
        LoginResult login = RxCache.getInstance().get("data.Login", LoginResult.class);
        if (login == null || login.getRoleSelect() == null || login.getRoleSelect().getItems() == null
                || login.getRoleSelect().getItems().isEmpty()) {
            // The roles of this login are no longer cached (opening a page clears them): the user
            // logs in again, which ends with the same role choice.
            RouterManager.getInstance().build("/module_login/activity/login").navigate(fragment.getActivity());
            return;
        }
        List<LoginResult.ItemsBean> items = login.getRoleSelect().getItems();
        new ListDialogFragment<LoginResult.ItemsBean>()
                .setTitle("请选择角色")
                .setItems(items)
                .setListener(new ListDialogFragment.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String item, int index) {
                        switchRole(items.get(index));
                    }
                })
                .show(fragment.getChildFragmentManager(), "SelectRoleDialog");
    }

    private void switchRole(LoginResult.ItemsBean role) {
        if (requestHelper == null) {
            RxBus.getInstance().post(4);
            return;
        }
        RequestBuilder requestBuilder = RequestBuilder.forData(new JsonParams.Builder()
                .put("Type", role.getValue())
                .build());
        requestHelper.requestAndShowLoading(
                LoginRepository.getInstance().switchRole(role, requestBuilder),
                (ValueCallback2<SwitchRoleResult>) result -> RxBus.getInstance().post(3),
                (ErrorCallback) error -> {
                    ToastHelper.showToast(error.getMessage());
                    RxBus.getInstance().post(4);
                });
    }

    /**
     * "同步配置": fetches config, framework and permissions again for the logged-in account.
     */
    @Override
    public void loginWithPath(String account) {
        ConfigSync.syncConfig(context);
        ConfigSync.syncPermissions(context);
    }
}
