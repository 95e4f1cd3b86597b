/*
 * Forwards every broadcast it receives to one listener and ignores the intent's contents.
 */
package com.syneren.lib.common.config.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WorkChangeReceiver extends BroadcastReceiver {

    private WorkChangeListener listener;

    /**
     * Leaves the listener null, so this receiver ignores every broadcast.
     */
    public WorkChangeReceiver() {
    }

    public WorkChangeReceiver(WorkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onWorkChanged();
        }
    }
}
