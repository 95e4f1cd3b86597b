package com.syneren.lib.common.data;

/**
 * 业务异步加载回调
 */
public interface ResultCallback<T> {

    /**
     * 成功
     */
    void onSuccess(T result);

    /**
     * 失败
     */
    void onFailure(Throwable e);

}
