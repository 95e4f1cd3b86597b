/*
 * Runnable that passes the wheel's current item to its onItemSelectedListener when run.
 */
package com.syneren.lib.picker.timepicker.lib;

final class ItemSelectRunnable implements Runnable {
    final WheelView wheel;

    ItemSelectRunnable(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void run() {
        this.wheel.onItemSelectedListener.onItemSelected(this.wheel.getCurrentItem());
    }
}
