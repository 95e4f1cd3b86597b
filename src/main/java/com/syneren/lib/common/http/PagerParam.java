/*
 * Holds paging arguments for a request; the constructors set only offset and limit, and limit
 * defaults to 20 when no page size is given.
 */
package com.syneren.lib.common.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PagerParam implements Serializable {
    private long pageIndex;
    private int pageSize;
    private String keyId;
    private String sort;
    private String order;

    @SerializedName("offset")
    private long offset;

    @SerializedName("limit")
    private long limit;


    public PagerParam() {
    }

    public PagerParam(long offset) {
        this.offset = offset;
        this.limit = 20L;
    }

    /**
     * The page size is stored in limit; the pageSize field stays 0.
     */
    public PagerParam(long offset, int pageSize) {
        this.offset = offset;
        this.limit = pageSize;
    }
}
