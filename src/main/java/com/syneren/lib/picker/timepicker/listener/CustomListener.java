package com.syneren.lib.picker.timepicker.listener;

import android.view.View;

/**
 * Called once with the custom layout given to TimePickerView.Builder.setLayoutRes, after it has
 * been inflated, so the caller can wire its own views.
 */
public interface CustomListener {
    void customLayout(View v);
}
