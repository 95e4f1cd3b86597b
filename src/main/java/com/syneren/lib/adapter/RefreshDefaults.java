/*
 * Installs app-wide default header and footer factories for SmartRefreshLayout. Refresh layouts
 * that build their default header or footer after this call get a classic header and footer in
 * shared colors.
 */
package com.syneren.lib.adapter;

import android.content.Context;
import android.graphics.Color;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@SuppressWarnings({"unused", "WeakerAccess"})
public class RefreshDefaults {

    public static void applyDefaults(final Context context) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each factory sets the same two primary colors on the layout it serves, so the
                // header and footer match.
                layout.setPrimaryColors(new int[] {Color.parseColor("#F6F6F6"), 0xFF000000});
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColors(new int[] {Color.parseColor("#F6F6F6"), 0xFF000000});
                // The footer uses a title text size of 20; the header keeps its default text size
                // and uses the Translate spinner style instead.
                return new ClassicsFooter(context).setTextSizeTitle(20.0f);
            }
        });
    }

}
