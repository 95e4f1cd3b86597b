/*
 * Gesture callback that turns a fling into a wheel scroll, using only the vertical velocity.
 */
package com.syneren.lib.picker.timepicker.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView wheel;

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.wheel.scrollBy(velocityY);
        // True marks the fling as consumed.
        return true;
    }

    WheelGestureListener(WheelView wheel) {
        this.wheel = wheel;
    }
}
