/*
 * Binds the six TextView fields of a BaseInfoCheckView to views found by ID under a given source
 * view, and clears them again on unbind. Each lookup is required and typed, so a missing or
 * wrongly typed view fails when this object is built rather than later.
 */
package com.syneren.module.proposal.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.proposal.R;

public class BaseInfoCheckView_ViewBinding implements Unbinder {
  private BaseInfoCheckView target;

  public BaseInfoCheckView_ViewBinding(BaseInfoCheckView target, View source) {
    this.target = target;

    target.tvFirstCheck = Utils.findRequiredViewAsType(source, R.id.tv_first_check, "field 'tvFirstCheck'", TextView.class);
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tvFirstDate'", TextView.class);
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_idea, "field 'tvFirstContent'", TextView.class);
    target.tvSecondCheck = Utils.findRequiredViewAsType(source, R.id.tv_second_check, "field 'tvSecondCheck'", TextView.class);
    target.tvSecondDate = Utils.findRequiredViewAsType(source, R.id.tv_second_date, "field 'tvSecondDate'", TextView.class);
    target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.tv_second_idea, "field 'tvSecondContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseInfoCheckView target = this.target;
    // target is cleared on the first call, so a second unbind throws; each binding object can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the target object lives on. Calling
    // setData after this would hit null fields.
    target.tvFirstCheck = null;
    target.tvFirstDate = null;
    target.tvFirstContent = null;
    target.tvSecondCheck = null;
    target.tvSecondDate = null;
    target.tvSecondContent = null;
  }
}
