package com.syneren.lib.common.data;

/**
 * 异步加载失败回调
 */
public interface ErrorCallback {
  /**
   * 失败
   */
  void onFailure(Throwable e);
}
