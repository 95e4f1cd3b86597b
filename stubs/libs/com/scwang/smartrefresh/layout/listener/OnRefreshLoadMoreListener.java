// Stand-in for SmartRefreshLayout 1.x, interface listener.OnRefreshLoadMoreListener: one listener
// for both pull-to-refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
