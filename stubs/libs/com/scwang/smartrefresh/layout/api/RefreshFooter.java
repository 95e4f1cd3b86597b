// Stand-in for SmartRefreshLayout 1.x, interface api.RefreshFooter: the load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or clears the "no more data" state; returns true when the footer supports it. */
    boolean setNoMoreData(boolean noMoreData);
}
