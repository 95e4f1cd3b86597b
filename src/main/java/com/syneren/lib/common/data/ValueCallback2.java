package com.syneren.lib.common.data;

/**
 * 异步加载回调最简结构
 */

public interface ValueCallback2<T> {
  /**
   * 成功
   */
  void onValue(T result);

}
