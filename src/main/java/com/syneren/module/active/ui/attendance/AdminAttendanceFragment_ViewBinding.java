/*
 * Binds the ctl tab layout of an AdminAttendanceFragment from its root view and fails if no view
 * with that id exists. unbind clears the field and nulls the target, so a second unbind throws.
 */
package com.syneren.module.active.ui.attendance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.syneren.module.active.R;

public class AdminAttendanceFragment_ViewBinding implements Unbinder {
  private AdminAttendanceFragment target;

  public AdminAttendanceFragment_ViewBinding(AdminAttendanceFragment target, View source) {
    this.target = target;

    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    AdminAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctl = null;
  }
}
