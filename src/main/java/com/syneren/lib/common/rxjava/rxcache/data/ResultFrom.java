/*
 * Lists the places a cache result can come from.
 */
package com.syneren.lib.common.rxjava.rxcache.data;

public enum ResultFrom {
  Remote, Disk, Memory;

  /**
   * True for Disk or Memory; false for Remote and for null.
   */
  public static boolean ifFromCache(ResultFrom from){
    return ((from == ResultFrom.Disk) || (from == ResultFrom.Memory));
  }
}
