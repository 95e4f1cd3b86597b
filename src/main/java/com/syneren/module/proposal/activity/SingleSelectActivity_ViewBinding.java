/*
 * Assigns the single-choice screen's toolbar and recycler view to SingleSelectActivity's fields,
 * and clears both on unbind(). Each lookup throws if its view is missing or of another type.
 */
package com.syneren.module.proposal.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.proposal.R;

/**
* @descriptionn 单选Activity页面
*/
public class SingleSelectActivity_ViewBinding implements Unbinder {
  private SingleSelectActivity activity;

  public SingleSelectActivity_ViewBinding(SingleSelectActivity activity, View source) {
    this.activity = activity;
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleSelectActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first means a second unbind() call throws instead of clearing the
    // fields again.
    this.activity = null;

    activity.toolbar = null;
    activity.recyclerView = null;
  }
}
