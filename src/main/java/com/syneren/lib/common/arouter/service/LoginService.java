package com.syneren.lib.common.arouter.service;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syneren.lib.common.ui.base.RequestHelper;

/**
 * Login actions that screens outside the login module start.
 */
public interface LoginService extends IProvider {

    void loginWithBaseFragment(RequestHelper requestHelper);

    void loginWithFragment(Fragment fragment);

    void loginWithPath(String path);
}
