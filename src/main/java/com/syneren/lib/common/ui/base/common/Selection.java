/*
 * Parcelable list item whose value() text each selection row shows.
 */
package com.syneren.lib.common.ui.base.common;

import android.os.Parcelable;

/**
 * 选择器选项
 */
public interface Selection extends Parcelable {

    String value();
}
