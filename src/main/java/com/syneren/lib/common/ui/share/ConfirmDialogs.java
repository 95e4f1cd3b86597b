package com.syneren.lib.common.ui.share;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TitleParams;

/**
 * Static helpers. Every call builds a new dialog from scratch, and nothing is kept between calls.
 */
public class ConfirmDialogs {

    /**
     * Fixed labels 确认 and 取消. Null is passed for the cancel listener, so only onConfirm reacts.
     */
    public static void showConfirm(String title, String message, View.OnClickListener onConfirm, FragmentActivity activity) {
        showConfirmWithButtons(title, message, "确认", "取消", onConfirm, null, activity);
    }

    /**
     * Either listener may be null. The colours are parsed from fixed hex literals on every call.
     */
    public static void showConfirmWithButtons(String title, String message, String confirmText, String cancelText, View.OnClickListener onConfirm, View.OnClickListener onCancel, FragmentActivity activity) {
        new com.mylhyl.circledialog.d.a_2()
                .a(title)
                .a(new com.mylhyl.circledialog.a.d() {
                    @Override
                    public void a(TitleParams params) {
                        params.h = 1;
                    }
                })
                .b(message)
                .a(Color.parseColor("#000000"))
                .a(confirmText, onConfirm)
                .a(new com.mylhyl.circledialog.a.c() {
                    @Override
                    public void a(ButtonParams params) {
                        params.b = Color.parseColor("#D2322D");
                    }
                }) //设置确认按钮属性

                .b(cancelText, onCancel)
                .b(new com.mylhyl.circledialog.a.c() {
                    @Override
                    public void a(ButtonParams params) {
                        params.b = Color.parseColor("#0000FF");
                    }
                }) //设置取消按钮属性

                .a(activity);
    }
}
