package com.syneren.lib.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list: the items of the page and how many there are in all.
 */
public class Pager<T> implements Serializable {

    private long total;
    private List<T> pageItems;

    public long getTotal() {
        return total;
    }

    public List<T> getPageItems() {
        return pageItems;
    }
}
