/*
 * Adapts the update library's HttpManager.Callback to the ValueCallback2 that RequestHelper
 * delivers to, forwarding each value to onResponse.
 */
package com.syneren.lib.common.update;

import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.update_app.HttpManager;

final class ResponseCallback implements ValueCallback2 {

    private final HttpManager.Callback callback;

    private ResponseCallback(HttpManager.Callback callback) {
        this.callback = callback;
    }

    static ValueCallback2 wrap(HttpManager.Callback callback) {
        return new ResponseCallback(callback);
    }

    @Override
    public void onValue(Object data) {
        // A value that is not a String throws ClassCastException here.
        String value = (String) data;
        callback.onResponse(value);
    }
}
