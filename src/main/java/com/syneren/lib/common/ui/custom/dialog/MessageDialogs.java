package com.syneren.lib.common.ui.custom.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 一个简单的消息框
 */
public class MessageDialogs {


    /**
     * Each call builds a new dialog, so the returned builder can be configured and shown without
     * calling create() again.
     */
    public static MessageDialogBuilder createBuilder(Activity activity){
        return new MessageDialogBuilder(activity).create();
    }

    /**
     * Shows a title and one positive button. A null listener means the button only closes the
     * dialog.
     */
    public static void show(Activity activity, String title, String positive,
                            final View.OnClickListener listener) {
        createBuilder(activity)
                .setTitle(title)
                .setPositiveButton(positive, listener).show();
    }

    public static void showConfirm(Activity activity, String title,
                                   final View.OnClickListener listener) {
        show(activity, title, "确定", listener);
    }

    /**
     *
     * @param activity 容器
     * @param title 标题
     * @param positive positive 按钮
     * @param positiveHighlight 是否高亮 positive 按钮
     * @param listener positive 按钮监听事件
     */
    public static void showCancelable(Activity activity,
                                      String title,
                                      String positive,
                                      boolean positiveHighlight,
                                      final View.OnClickListener listener){
        // The negative button gets a null listener, so tapping it only closes the dialog.
        showFull(activity, title, positive, positiveHighlight, listener, "取消", null);
    }

    public static void showWithCancel(Activity activity,
                                      String title,
                                      String positive,
                                      final View.OnClickListener listener) {
        // Same as showCancelable, with the positive button not highlighted.
        showFull(activity, title, positive, false, listener,"取消", null);
    }


    /**
     *
     * @param activity 容器
     * @param title 标题
     * @param positive positive 按钮
     * @param positiveHighlight 是否高亮 positive 按钮
     * @param positiveListener positive 按钮监听事件
     * @param negative  negative 按钮
     * @param negativeListener negative 按钮监听事件
     */
    public static void showFull(Activity activity,
                                String title,
                                String positive,
                                boolean positiveHighlight,
                                final View.OnClickListener positiveListener,
                                String negative,final View.OnClickListener negativeListener) {
        // An empty string for either button's text falls back to its default label, and an empty
        // title falls back to a placeholder.
        createBuilder(activity)
                .setTitle(title)
                .setPositiveButtonHighlighted(positive,positiveHighlight, positiveListener)
                .setNegativeButton(negative,negativeListener).show();
    }


}
