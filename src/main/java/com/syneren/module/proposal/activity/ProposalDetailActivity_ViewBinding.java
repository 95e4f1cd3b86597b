/*
 * Copies the proposal detail screen's views into fields of a ProposalDetailActivity and clears
 * them again. The constructor looks up four views by id under the given root view and assigns
 * them, and unbind() sets the same four fields to null. The constructor must run before unbind(),
 * and unbind() can succeed only once.
 */
package com.syneren.module.proposal.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.hz.widget.HorizontalStepView;
import com.syneren.module.proposal.R;

/**
* @descriptionn 提案详情页
*/
public class ProposalDetailActivity_ViewBinding implements Unbinder {
  private ProposalDetailActivity activity;

  public ProposalDetailActivity_ViewBinding(ProposalDetailActivity activity, View source) {
    this.activity = activity;
    // Each Butter Knife lookup throws if the id is absent or the view is not of the stated class,
    // and puts the quoted field name into that message.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    activity.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationBar.class);
    activity.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
  }

  @Override
  public void unbind() {
    ProposalDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes a second unbind() call throw above.
    this.activity = null;

    activity.toolbar = null;
    activity.fragmentContent = null;
    activity.bottomNavigation = null;
    activity.stepView = null;
  }
}
