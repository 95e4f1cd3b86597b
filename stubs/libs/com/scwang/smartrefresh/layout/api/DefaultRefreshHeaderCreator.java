// Stand-in for SmartRefreshLayout 1.x, interface api.DefaultRefreshHeaderCreator: makes the header
// of every SmartRefreshLayout that declares none itself.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
