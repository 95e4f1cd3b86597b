/*
 * Gives ContactInfoView its five TextView fields by looking each one up by id in the inflated view
 * tree, and clears them again on unbind. Utils.findRequiredViewAsType throws when an id is missing
 * or has the wrong view type, so a layout change that drops one of these ids fails during
 * construction.
 */
package com.syneren.module.proposal.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.proposal.R;

public class ContactInfoView_ViewBinding implements Unbinder {
  private ContactInfoView target;

  /**
   * The lookups write straight into package-visible fields on the target, which is why those
   * fields cannot be private.
   */
  public ContactInfoView_ViewBinding(ContactInfoView target, View source) {
    this.target = target;

    target.tvNameKey = Utils.findRequiredViewAsType(source, R.id.tv_name_key, "field 'tvNameKey'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPositionKey = Utils.findRequiredViewAsType(source, R.id.tv_position_key, "field 'tvPositionKey'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactInfoView target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameKey = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPositionKey = null;
    target.tvPosition = null;
  }
}
