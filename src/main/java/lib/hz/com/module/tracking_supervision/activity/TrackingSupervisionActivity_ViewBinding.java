/*
 * Sets the activity's list field from the inflated view tree, throwing with the field name if the
 * view is missing or is not a RecyclerView. unbind clears the field and the held target, after
 * which this binding cannot be used again.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.tracking_supervision.R;

public class TrackingSupervisionActivity_ViewBinding implements Unbinder {
  private TrackingSupervisionActivity target;

  public TrackingSupervisionActivity_ViewBinding(TrackingSupervisionActivity target,
      View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrackingSupervisionActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
