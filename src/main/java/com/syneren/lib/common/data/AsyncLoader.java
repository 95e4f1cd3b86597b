package com.syneren.lib.common.data;

/**
 * 异步结果处理
 */
public interface AsyncLoader<T> {
    /**
     * 订阅
     *
     * @param loading  加载提示
     * @param callback 返回
     */
    void subscribe(boolean loading, ResultCallback<T> callback);

  /**
   * 订阅
   *
   * @param loading  加载提示
   * @param callback 返回
   */
  void subscribe(boolean loading, ValueCallback2<T> callback,ErrorCallback ecallback);
}
