package com.syneren.lib.common.arouter;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * 路由回调
 */
public interface RouteCallback extends NavigationCallback {
}
