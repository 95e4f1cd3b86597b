/*
 * Wraps one value loaded through the cache with the key it was stored under, a ResultFrom telling
 * whether it came from remote, disk or memory, and a timestamp. ExtractDataFunction unwraps the
 * value so a stream of results can be mapped back to plain data.
 */
package com.syneren.lib.common.rxjava.rxcache.data;

import io.reactivex.functions.Function;

public class CacheResult<T> {
  private ResultFrom from;
  private String key;
  private T data;
  private long timestamp;

  public CacheResult() {
  }

  /**
   * 构造缓存结果
   *
   * @param from 缓存从哪里来的
   * @param key  缓存的key
   * @param data 数据
   */
  public CacheResult(ResultFrom from, String key, T data) {
    this.from = from;
    this.key = key;
    // With this constructor the timestamp keeps its default of 0.
    this.data = data;
  }

  /**
   * 构造缓存结果
   *
   * @param from      缓存从那里来
   * @param key       缓存key
   * @param data      数据
   * @param timestamp 时间戳
   */
  public CacheResult(ResultFrom from, String key, T data, long timestamp) {
    this.from = from;
    this.key = key;
    this.data = data;
    this.timestamp = timestamp;
  }

  public T getData() {
    return data;
  }

  @Override
  public String toString()
  {
    return "CacheResult{" +
            "from=" + from +
            ", key='" + key + '\'' +
            ", data=" + data +
            ", timestamp=" + timestamp +
            '}';
  }

  public static class ExtractDataFunction<T> implements Function
  {

    @Override
    public Object apply(Object o)
    {
      // The Function is raw, so the input is cast unchecked to CacheResult.
      return extract((CacheResult<T>)o);
    }

    /**
     * A null result gives null data instead of throwing.
     */
    public T extract(CacheResult<T> result) {
      T data = null;
      if(result != null) {
        data = result.getData();
      }
      return data;
    }
  }
}
