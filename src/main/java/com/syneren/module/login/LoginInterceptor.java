/*
 * ARouter interceptor that sends a route to LoginActivity when its extra equals Integer.MIN_VALUE
 * and ConfigStore holds no token. Before any routing, init loads the token from SharedPrefs into
 * ConfigStore.
 */
package com.syneren.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.common.config.ConfigStore;

@Interceptor(priority = Integer.MAX_VALUE,name = "登录拦截器")
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (postcard.getExtra() == Integer.MIN_VALUE) {
            if (TextUtils.isEmpty(ConfigStore.get("Token"))) {
                postcard.setDestination(LoginActivity.class);
            }
        }
        // The route always continues, either to its own target or to the login screen; nothing is
        // interrupted here.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        String token = SharedPrefs.getString("Token");
        ConfigStore.put("Token", token);
    }
}
