/*
 * Timer step that eases the wheel by a given pixel offset. Each run moves totalScrollY by a tenth
 * of what remains, at least one pixel, and requests a redraw. When one pixel or less remains, or a
 * non-looping wheel would reach an end, the task cancels itself and sends message 3000 so the
 * handler runs onItemSelected.
 */
package com.syneren.lib.picker.timepicker.lib;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
    int initialVelocity;
    int remainingVelocity;
    int step;
    final WheelView wheel;

    ScrollTask(WheelView wheel, int initialVelocity) {
        this.wheel = wheel;
        this.initialVelocity = initialVelocity;
        this.remainingVelocity = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks the first run, when the full offset is taken.
        if (this.remainingVelocity == Integer.MAX_VALUE) {
            this.remainingVelocity = this.initialVelocity;
        }
        // Move a tenth of the remaining offset, at least one pixel
        this.step = (int) (this.remainingVelocity * 0.1F);
        // Example: 9 remaining gives a step of 0, raised to 1, so small offsets still finish.
        if (this.step == 0) {
            if (this.remainingVelocity < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        if (Math.abs(this.remainingVelocity) <= 1) {
            this.wheel.cancelFuture();
            this.wheel.handler.sendEmptyMessage(3000);
        } else {
            this.wheel.totalScrollY = this.wheel.totalScrollY + this.step;
            if (!this.wheel.isLoop) {
                float itemHeight = this.wheel.itemHeight;
                float top = -this.wheel.initPosition * itemHeight;
                float bottom = (this.wheel.getItemsCount() - 1 - this.wheel.initPosition) * itemHeight;
                if (this.wheel.totalScrollY <= top || this.wheel.totalScrollY >= bottom) {
                    // The step is undone so the wheel stays inside the item range.
                    this.wheel.totalScrollY = this.wheel.totalScrollY - this.step;
                    this.wheel.cancelFuture();
                    this.wheel.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            this.wheel.handler.sendEmptyMessage(1000);
            this.remainingVelocity = this.remainingVelocity - this.step;
        }
    }
}
