/*
 * Shows short toasts through utilcode ToastUtils, silently ignoring null or empty text.
 */
package com.syneren.lib.log;

import android.text.TextUtils;

public final class ToastHelper {
    public static void showToast(String content) {
        // A null or "" message returns without showing anything.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        com.blankj.utilcode.util.ToastUtils.showShort(content);

    }

}
