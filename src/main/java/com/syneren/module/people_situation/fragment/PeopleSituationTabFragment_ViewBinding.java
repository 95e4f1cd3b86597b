/*
 * Connects the tab fragment to its views. The constructor looks up fl_content and ctl by id in the
 * source view and assigns them to the target's fields. unbind clears those fields and the stored
 * target.
 */
package com.syneren.module.people_situation.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.syneren.module.people_situation.R;

public class PeopleSituationTabFragment_ViewBinding implements Unbinder {
  private PeopleSituationTabFragment target;

  public PeopleSituationTabFragment_ViewBinding(PeopleSituationTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    PeopleSituationTabFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
    target.ctl = null;
  }
}
