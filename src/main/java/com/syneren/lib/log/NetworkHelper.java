package com.syneren.lib.log;

import com.blankj.utilcode.util.NetworkUtils;

public final class NetworkHelper {

    /**
     * 判断网络是否连接
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isNetworkConnected() {
        return NetworkUtils.isConnected();
    }
}
