/*
 * Runs wheel actions on the handler's looper thread for the codes the timer tasks send: 1000
 * redraws, 2000 starts smoothScroll after a fling, and 3000 reports the selected item; other codes
 * are ignored.
 */
package com.syneren.lib.picker.timepicker.lib;

import android.os.Handler;
import android.os.Message;

final class WheelHandler extends Handler {
    final WheelView wheel;

    WheelHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                this.wheel.invalidate();
                break;
            case 2000:
                this.wheel.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                this.wheel.onItemSelected();
                break;
            default:
                break;
        }
    }
}
