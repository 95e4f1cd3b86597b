/*
 * Timer step that animates a fling. Each run moves the wheel's totalScrollY by a hundredth of the
 * velocity, slows the velocity by 20 toward zero and sends message 1000 so the handler redraws.
 * The starting velocity is the fling speed clamped to 2000 either way, so one step moves at most
 * 20 pixels. At a speed of 20 or less the task cancels itself and sends message 2000. Without
 * looping, the scroll stops at the item range ends and reverses slightly.
 */
package com.syneren.lib.picker.timepicker.lib;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    float velocity;
    final float initialVelocity;
    final WheelView wheel;

    FlingTask(WheelView wheel, float initialVelocity) {
        this.wheel = wheel;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks a velocity not yet taken from the fling; run replaces it on its
        // first call.
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // First run: take the fling velocity, clamped to +/-2000
        if (this.velocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                if (this.initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.wheel.cancelFuture();
            this.wheel.handler.sendEmptyMessage(2000);
            return;
        }
        int i = (int) (this.velocity * 10.0F / 1000.0F);
        this.wheel.totalScrollY = this.wheel.totalScrollY - i;
        if (!this.wheel.isLoop) {
            float itemHeight = this.wheel.itemHeight;
            float top = -this.wheel.initPosition * itemHeight;
            float bottom = (this.wheel.getItemsCount() - 1 - this.wheel.initPosition) * itemHeight;
            double overscroll = itemHeight * 0.25;
            // Within a quarter item of an end, that end moves to the position before this step, so
            // the clamp below undoes a step toward it.
            if (this.wheel.totalScrollY - overscroll < top) {
                top = this.wheel.totalScrollY + i;
            } else if (this.wheel.totalScrollY + overscroll > bottom) {
                bottom = this.wheel.totalScrollY + i;
            }
            // Bounce back when the scroll passes either end
            if (this.wheel.totalScrollY <= top) {
                // The 40 is cut to 20 below, so the next run ends the fling and smoothScroll takes
                // over.
                this.velocity = 40.0F;
                this.wheel.totalScrollY = (int) top;
            } else if (this.wheel.totalScrollY >= bottom) {
                this.wheel.totalScrollY = (int) bottom;
                this.velocity = -40.0F;
            }
        }
        if (this.velocity < 0.0F) {
            this.velocity = this.velocity + 20.0F;
        } else {
            this.velocity = this.velocity - 20.0F;
        }
        this.wheel.handler.sendEmptyMessage(1000);
    }
}
