/*
 * Wraps an HttpManager.Callback as a ValueCallback2 for the POST path, handing each delivered
 * value to onResponse as a String.
 */
package com.syneren.lib.common.update;

import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.update_app.HttpManager;

final class ResponsePostCallback implements ValueCallback2 {

    private final HttpManager.Callback callback;

    private ResponsePostCallback(HttpManager.Callback callback) {
        this.callback = callback;
    }

    static ValueCallback2 wrap(HttpManager.Callback callback) {
        return new ResponsePostCallback(callback);
    }

    @Override
    public void onValue(Object data) {

        // The cast fails with ClassCastException for any non-String value.
        String value = (String) data;


        callback.onResponse(value);
    }
}
