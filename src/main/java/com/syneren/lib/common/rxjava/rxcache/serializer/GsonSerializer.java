/*
 * Holds the Gson instance a serializer uses, which defaults to a new Gson.
 */
package com.syneren.lib.common.rxjava.rxcache.serializer;

import com.google.gson.Gson;

public class GsonSerializer implements Serializer {
  private Gson gson = new Gson();

  public GsonSerializer(Gson gson) {
    // A null Gson is rejected here at construction rather than later.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  public GsonSerializer() {
    this(new Gson());
  }
}
