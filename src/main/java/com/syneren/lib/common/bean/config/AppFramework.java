/*
 * Holds the startup and layout settings and sends the app to its first screen. gotoPage first
 * clears the cached login result and role-switch result from RxCache. It then opens the home
 * activity route when the layout is WithBottomBar, and shows an error toast otherwise.
 */
package com.syneren.lib.common.bean.config;

import android.text.TextUtils;

import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.bean.config.layout.AppLayout;
import com.syneren.lib.common.bean.config.layout.AppLayoutType;
import com.syneren.lib.common.bean.user.LoginResult;
import com.syneren.lib.common.bean.user.SwitchRoleResult;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.ToastHelper;

import java.io.Serializable;

public class AppFramework implements Serializable {
    public int version;
    public AppStartup startup;
    public AppLayout layout;

    public void gotoPage() {

        TextUtils.isEmpty(SharedPrefs.getString("Token"));
        // 清流程对象
        RxCache.getInstance().remove("data.Login", LoginResult.class);
        RxCache.getInstance().remove("data.SwitchRoleResult", SwitchRoleResult.class);

        // A null layout counts as misconfigured. Both branches run after the cache entries are
        // cleared, so neither branch keeps them.
        if (layout != null && layout.type == AppLayoutType.WithBottomBar) {
            RouterManager.getInstance().build("/module_home/activity/nanhu_home").navigation();
        } else {
            ToastHelper.showToast("页面配置错误，请联系管理员！");
        }
    }
}
