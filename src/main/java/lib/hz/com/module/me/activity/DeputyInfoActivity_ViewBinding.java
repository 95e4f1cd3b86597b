/*
 * Connects DeputyInfoActivity's annotated fields and its close handler to the views under a given
 * root. The constructor looks up each required view by id, casts it to the field's type, assigns
 * it to the target, and sets a debouncing click listener on btn_close that calls
 * onBtnCloseClicked. unbind undoes this by clearing the fields and the listener, and it refuses to
 * run twice.
 */
package lib.hz.com.module.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.hz.com.module.me.R;

public class DeputyInfoActivity_ViewBinding implements Unbinder {
  private DeputyInfoActivity target;

  private View btnCloseView;

  public DeputyInfoActivity_ViewBinding(final DeputyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_chart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'iv_chart'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeputyInfoActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of running
    // again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_chart = null;
    target.tvName = null;
    target.tvPosition = null;
    target.mRecyclerView = null;

    // The listener is removed here, so a later click on btn_close no longer calls
    // onBtnCloseClicked on the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
