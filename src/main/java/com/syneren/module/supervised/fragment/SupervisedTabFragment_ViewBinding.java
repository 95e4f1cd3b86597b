/*
 * Binds the tab fragment's sliding tab layout and view pager by resource id, and clears both on
 * unbind. A second unbind throws.
 */
package com.syneren.module.supervised.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syneren.module.supervised.R;

public class SupervisedTabFragment_ViewBinding implements Unbinder {
  private SupervisedTabFragment target;

  public SupervisedTabFragment_ViewBinding(SupervisedTabFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks either view or has it with another type.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SupervisedTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the null check above.
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
  }
}
