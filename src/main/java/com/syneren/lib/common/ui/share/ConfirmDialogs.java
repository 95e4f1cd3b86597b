/*
 * Builds and shows CircleDialog confirm dialogs with title text style 1, black message text, a red
 * positive button and a blue negative button. showConfirm fills in fixed confirm and cancel labels
 * and passes no cancel listener.
 */
package com.syneren.lib.common.ui.share;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TitleParams;

public class ConfirmDialogs {

    public static void showConfirm(String title, String message, View.OnClickListener onConfirm, FragmentActivity activity) {
        showConfirmWithButtons(title, message, "确认", "取消", onConfirm, null, activity);
    }

    public static void showConfirmWithButtons(String title, String message, String confirmText, String cancelText, View.OnClickListener onConfirm, View.OnClickListener onCancel, FragmentActivity activity) {
        new CircleDialog.Builder()
                .setTitle(title)
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        // Sets the title's styleText to 1; what that style looks like is decided
                        // by CircleDialog.
                        params.styleText = 1;
                    }
                })
                .setText(message)
                .setTextColor(Color.parseColor("#000000"))
                .setPositive(confirmText, onConfirm)
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // The color is parsed from its hex string each time a dialog is built;
                        // #D2322D gives the confirm label its red.
                        params.textColor = Color.parseColor("#D2322D");
                    }
                }) //设置确认按钮属性

                .setNegative(cancelText, onCancel)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.parseColor("#0000FF");
                    }
                }) //设置取消按钮属性

                .show(activity);
    }
}
