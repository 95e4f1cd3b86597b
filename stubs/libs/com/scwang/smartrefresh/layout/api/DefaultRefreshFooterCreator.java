// Stand-in for SmartRefreshLayout 1.x, interface api.DefaultRefreshFooterCreator: makes the footer
// of every SmartRefreshLayout that declares none itself.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
