/*
 * Fills the activity's title and list fields from the inflated view tree; each lookup throws,
 * naming the field, if the view is missing or has the wrong type. unbind nulls both fields and
 * drops the target.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.tracking_supervision.R;

public class ProjectSupervisionSuggestActivity_ViewBinding implements Unbinder {
  private ProjectSupervisionSuggestActivity target;

  public ProjectSupervisionSuggestActivity_ViewBinding(ProjectSupervisionSuggestActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectSupervisionSuggestActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recycler_view = null;
  }
}
