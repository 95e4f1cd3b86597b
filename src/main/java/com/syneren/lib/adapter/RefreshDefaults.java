package com.syneren.lib.adapter;

import android.content.Context;
import android.graphics.Color;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@SuppressWarnings({"unused", "WeakerAccess"})
public class RefreshDefaults {

    // This sets static defaults on SmartRefreshLayout, so it applies to every refresh layout in
    // the process. The creators use the Context handed to them, not this method's argument.
    public static void applyDefaults(final Context context) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new com.scwang.smartrefresh.layout.a.b_2() {
            @Override
            public e a(Context context, h layout) {
                layout.b(new int[] {Color.parseColor("#F6F6F6"), 0xFF000000});
                return new ClassicsHeader(context).a(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new com.scwang.smartrefresh.layout.a.a_2() {
            @Override
            public d a(Context context, h layout) {
                layout.b(new int[] {Color.parseColor("#F6F6F6"), 0xFF000000});
                return new ClassicsFooter(context).a(20.0f);
            }
        });
    }

}
