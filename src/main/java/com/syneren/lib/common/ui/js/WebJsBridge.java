/*
 * Receives calls from a web page's JavaScript and turns each into an RxBus event: a parsed
 * Attachment, a Bundle of flags and strings, or a LoginKickedEvent. Subscribers tell the Bundle
 * messages apart by their keys. WebView calls these methods on a background thread, not the UI
 * thread.
 */
package com.syneren.lib.common.ui.js;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.syneren.lib.common.bean.Attachment;
import com.syneren.lib.common.bean.event.LoginKickedEvent;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;

public class WebJsBridge {
    @JavascriptInterface
    public void GetAttachment(String jsonAttach){
        // Empty input, or a parse that yields null, posts nothing.
        if (!TextUtils.isEmpty(jsonAttach)){
            Attachment  gAttch = JsonUtils.fromJson(jsonAttach, Attachment.class);
            if (gAttch != null){
                RxBus.getDefault().post(gAttch);
            }
        }
    }

    @JavascriptInterface
    public void SaveSelectedDeputy(String deputyList){
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsNeedFinishWebView", true);
        bundle.putInt("TypeSaveDeputy", 5);
        bundle.putString("DeputyList", deputyList);
        RxBus.getDefault().post(bundle);
    }

    /**
     * 页面关闭。
     */
    @JavascriptInterface
    public void FinishActivity(String msg) {
        // msg is not used; only the finish flag is posted.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsNeedFinishWebView", true);
        RxBus.getDefault().post(bundle);
    }

    /**
     * 保存输入。
     */
    @JavascriptInterface
    public void saveContent(String content) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsNeedFinishWebView", true);
        // This Bundle carries its number under "event", while SaveSelectedDeputy uses
        // "TypeSaveDeputy", so a receiver must read the key for the message it expects.
        bundle.putInt("event", 6);
        bundle.putString("Content", content);
        RxBus.getDefault().post(bundle);
    }

    @JavascriptInterface
    public void tokenInvalid(String msg){
        ToastHelper.showToast(msg);
        RxBus.getDefault().post(new LoginKickedEvent(msg));
    }
}
