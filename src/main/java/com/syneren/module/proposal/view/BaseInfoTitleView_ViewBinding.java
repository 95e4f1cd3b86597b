/*
 * Binds the five view fields of a BaseInfoTitleView, including the joint-deputy RecyclerView, to
 * required views of matching type found under a source view, and nulls them again on unbind.
 */
package com.syneren.module.proposal.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.proposal.R;

public class BaseInfoTitleView_ViewBinding implements Unbinder {
  private BaseInfoTitleView target;

  public BaseInfoTitleView_ViewBinding(BaseInfoTitleView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLed = Utils.findRequiredViewAsType(source, R.id.tv_led, "field 'tvLed'", TextView.class);
    target.gvJoint = Utils.findRequiredViewAsType(source, R.id.gv_joint, "field 'gvJoint'", RecyclerView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseInfoTitleView target = this.target;
    // target is already cleared after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, calling setData on the view would fail until it is bound again.
    target.tvTitle = null;
    target.tvLed = null;
    target.gvJoint = null;
    target.tvSign = null;
    target.tvView = null;
  }
}
