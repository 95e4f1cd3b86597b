/*
 * Looks up the title, info and list views by id in the given source view and assigns them to the
 * activity's fields; unbind sets those fields back to null. The binding holds the activity only
 * until unbind.
 */
package lib.hz.com.module.opinion_collect.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.opinion_collect.ModuleResources;

public class LawsOpinionActivity_ViewBinding implements Unbinder {
  private LawsOpinionActivity target;

  public LawsOpinionActivity_ViewBinding(LawsOpinionActivity target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException here if the view is missing or is not of the
    // requested type.
    target.tv_title = Utils.findRequiredViewAsType(source, ModuleResources.Ids.tv_title, "field 'tv_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, ModuleResources.Ids.tv_info, "field 'tv_info'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, ModuleResources.Ids.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LawsOpinionActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_info = null;
    target.recycler_view = null;
  }
}
