/*
 * Finds the activity's eight views in the given source view and stores them in its fields, then
 * nulls those fields on unbind. Each lookup is required, so a layout that lacks one of the IDs or
 * holds a view of the wrong type fails at bind time, and the field's name appears in the message.
 */
package com.syneren.module.active.ui.attendance.details;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.custom.view.KeyValueText;
import com.syneren.module.active.R;

public class ActiveAttendanceDetailsActivity_ViewBinding implements Unbinder {
  private ActiveAttendanceDetailsActivity target;

  /**
   * target is kept only so that unbind can null the same fields later.
   */
  public ActiveAttendanceDetailsActivity_ViewBinding(ActiveAttendanceDetailsActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mKeyValueTextTime = Utils.findRequiredViewAsType(source, R.id.KeyValueText_time, "field 'mKeyValueTextTime'", KeyValueText.class);
    target.mKeyValueTextAddress = Utils.findRequiredViewAsType(source, R.id.KeyValueText_address, "field 'mKeyValueTextAddress'", KeyValueText.class);
    target.mListViewRecord = Utils.findRequiredViewAsType(source, R.id.listview_record, "field 'mListViewRecord'", ListView.class);
    target.mLayoutAttendance = Utils.findRequiredView(source, R.id.layout_attendance, "field 'mLayoutAttendance'");
    target.mTvAttendanceState = Utils.findRequiredViewAsType(source, R.id.tv_attendance_state, "field 'mTvAttendanceState'", TextView.class);
    target.mTvAttendanceTime = Utils.findRequiredViewAsType(source, R.id.tv_attendance_current_time, "field 'mTvAttendanceTime'", TextView.class);
    target.mTvAttendanceLocation = Utils.findRequiredViewAsType(source, R.id.tv_attendance_current_address, "field 'mTvAttendanceLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveAttendanceDetailsActivity target = this.target;
    // A second unbind throws, because target is nulled after the first. The fields are then set to
    // null so the activity no longer holds the views after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mKeyValueTextTime = null;
    target.mKeyValueTextAddress = null;
    target.mListViewRecord = null;
    target.mLayoutAttendance = null;
    target.mTvAttendanceState = null;
    target.mTvAttendanceTime = null;
    target.mTvAttendanceLocation = null;
  }
}
