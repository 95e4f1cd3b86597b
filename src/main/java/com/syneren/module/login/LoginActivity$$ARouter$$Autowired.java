/*
 * Injects LoginActivity's Autowired fields. loginService comes from an ARouter service lookup, and
 * interceptLogin comes from the mInterceptlogin intent extra; when that extra is absent, the field
 * keeps its current value.
 */
package com.syneren.module.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.arouter.service.LoginService;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LoginActivity substitute = (LoginActivity)target;
        substitute.loginService = ARouter.getInstance().navigation(LoginService.class);
        substitute.interceptLogin = substitute.getIntent().getIntExtra("mInterceptlogin", substitute.interceptLogin);

    }
}
