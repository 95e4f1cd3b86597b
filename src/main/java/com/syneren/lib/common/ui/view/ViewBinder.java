/*
 * Binds an object of type T to a given view through one method.
 */
package com.syneren.lib.common.ui.view;

import android.view.View;

public interface ViewBinder<T> {
    void bind(View view, T obj);
}
