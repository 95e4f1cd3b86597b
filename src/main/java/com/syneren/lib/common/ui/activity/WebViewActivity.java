package com.syneren.lib.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The web page screen under the name the other screens start and extend; the page itself is
 * WebViewNativeActivity.
 */
@Route(path = "/module_common/activity/webview")
public class WebViewActivity extends WebViewNativeActivity {

    /** Callers that route with a nested "bundle" (the contacts list) carry Url and Title in it. */
    @Override
    protected void initView() {
        Bundle nested = getIntent().getBundleExtra("bundle");
        if (nested != null) {
            getIntent().putExtras(nested);
        }
        super.initView();
    }

    /**
     * Opens url with title in the toolbar. A context that is not an activity starts it in a new
     * task.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
