// Stand-in for utilcode 1.x, class ToastUtils: shows a short android.widget.Toast (replacing the
// one still showing), on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text == null ? "null" : text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    private static void show(final CharSequence text, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(Utils.getApp(), text, duration);
                sToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            HANDLER.post(show);
        }
    }
}
