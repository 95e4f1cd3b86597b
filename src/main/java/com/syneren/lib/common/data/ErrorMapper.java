package com.syneren.lib.common.data;

import java.io.IOException;

/**
 * Turns any failure of a call into a CallException the screens can show.
 */
public class ErrorMapper {

    public static CallException map(Throwable e) {
        if (e instanceof CallException) {
            return (CallException) e;
        }
        if (e instanceof IOException) {
            return new CallException("网络连接失败，请检查网络！");
        }
        return new CallException(e == null || e.getMessage() == null ? "请求失败！" : e.getMessage());
    }

    public static CallException toCallException(Throwable e) {
        return map(e);
    }
}
