/*
 * Starts a phone call or an SMS through utilcode PhoneUtils after checking that a number is
 * present; when the number is missing it shows a toast through ToastHelper instead.
 */
package com.syneren.lib.log;

import android.text.TextUtils;

public class ContactHelper {


    /**
     * 直接拨出电话
     */
    public static void callPhone(String contactNumber) {
        // A null or "" number stops here with a toast, so PhoneUtils is never handed an empty
        // number.
        if (TextUtils.isEmpty(contactNumber)) {
            ToastHelper.showToast("无联系方式");
            return;
        }
        com.blankj.utilcode.util.PhoneUtils.dial(contactNumber);
    }


    /**
     * 直接发送短信
     */
    public static void sendSms(String contactNumber, String content) {
        // Same guard as callPhone. Only the number is checked; the content goes through unchecked.
        if (TextUtils.isEmpty(contactNumber)) {
            ToastHelper.showToast("无联系方式");
            return;
        }
        com.blankj.utilcode.util.PhoneUtils.sendSms(contactNumber, content);
    }


}
