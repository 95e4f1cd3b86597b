/*
 * Fills RowItemView's key and value fields by id from the inflated tree and nulls them on unbind.
 * A second unbind throws an IllegalStateException.
 */
package com.syneren.module.proposal.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.proposal.R;

public class RowItemView_ViewBinding implements Unbinder {
  private RowItemView target;

  public RowItemView_ViewBinding(RowItemView target, View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RowItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
  }
}
