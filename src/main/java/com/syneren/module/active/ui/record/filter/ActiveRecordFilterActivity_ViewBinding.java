/*
 * Binds the five `TextView` fields of `ActiveRecordFilterActivity` by resource ID and nulls them
 * again on `unbind`. Any missing ID or wrong view class makes the constructor throw, and a second
 * `unbind` throws as well.
 */
package com.syneren.module.active.ui.record.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.active.R;

public class ActiveRecordFilterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null means `unbind` has already run.
   */
  private ActiveRecordFilterActivity target;

  public ActiveRecordFilterActivity_ViewBinding(ActiveRecordFilterActivity target, View source) {
    this.target = target;

    // Both the ID and the `TextView` class are checked, and a failure names the field in the
    // exception message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveRecordFilterActivity target = this.target;
    // This guard makes `unbind` valid only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mTvUnit = null;
    target.mTvType = null;
  }
}
