/*
 * Connects the fragment's bottom_navigation field to its view and clears it again. The constructor
 * finds the view by id in source and fails if the view is absent or is not a CommonTabLayout.
 * unbind drops the field and the target, and a second call to unbind throws IllegalStateException.
 */
package lib.hz.com.module.opinion_collect.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import lib.hz.com.module.opinion_collect.ModuleResources;

public class OnlineSurveyListFragment_ViewBinding implements Unbinder {
  private OnlineSurveyListFragment target;

  public OnlineSurveyListFragment_ViewBinding(OnlineSurveyListFragment target, View source) {
    this.target = target;

    target.bottom_navigation = Utils.findRequiredViewAsType(source, ModuleResources.Ids.bottom_navigation, "field 'bottom_navigation'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    OnlineSurveyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_navigation = null;
  }
}
