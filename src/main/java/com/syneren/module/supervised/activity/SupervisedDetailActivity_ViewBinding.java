/*
 * Binds the detail activity's six views to its fields by resource id, and clears them again on
 * unbind. A binding can be unbound only once.
 */
package com.syneren.module.supervised.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.supervised.R;

public class SupervisedDetailActivity_ViewBinding implements Unbinder {
  private SupervisedDetailActivity target;

  public SupervisedDetailActivity_ViewBinding(SupervisedDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the view or holds a view of
    // another type. The quoted field name is used in that error message.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_postion = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tv_postion'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_resume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'tv_resume'", TextView.class);
    target.cv_resume = Utils.findRequiredViewAsType(source, R.id.cv_resume, "field 'cv_resume'", CardView.class);
  }

  @Override
  public void unbind() {
    SupervisedDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the activity even
    // if a later step fails.
    this.target = null;

    // Nulling the view fields drops the activity's references to the destroyed layout's views.
    target.iv_head = null;
    target.tv_title = null;
    target.tv_postion = null;
    target.tv_job = null;
    target.tv_resume = null;
    target.cv_resume = null;
  }
}
