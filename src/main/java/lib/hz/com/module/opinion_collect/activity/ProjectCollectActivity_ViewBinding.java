/*
 * Binds the activity's table, title, info and submit views from the given root view and routes
 * submit clicks through a debouncing listener to onViewClick. Each lookup is required, so a layout
 * without one of these ids fails at bind time. unbind clears the four view fields and the click
 * listener and drops the activity reference; a second call throws IllegalStateException because
 * that reference is already null.
 */
package lib.hz.com.module.opinion_collect.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.table.TableView;

import lib.hz.com.module.opinion_collect.R;

public class ProjectCollectActivity_ViewBinding implements Unbinder {
  private ProjectCollectActivity activity;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  private View submitView;

  public ProjectCollectActivity_ViewBinding(final ProjectCollectActivity activity, View source) {
    this.activity = activity;

    activity.table_view = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'table_view'", TableView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sumbit, "field 'btn_sumbit' and method 'onViewClick'");
    activity.btn_sumbit = Utils.castView(view, R.id.btn_sumbit, "field 'btn_sumbit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClick(p0);
      }
    });
    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectCollectActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first is what makes a repeated unbind hit the exception above.
    this.activity = null;

    target.table_view = null;
    target.btn_sumbit = null;
    target.tv_title = null;
    target.tv_info = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
