/*
 * Connects the detail fragment's view fields to the views of its inflated layout, then clears them
 * again. The constructor looks up all eight views by id. A missing id fails with an exception
 * naming the field, so the layout and the fields must match. unbind nulls every field and may be
 * called only once.
 */
package lib.hz.com.module.me.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.me.R;

public class DeputyDetailWithContactFragment_ViewBinding implements Unbinder {
  private DeputyDetailWithContactFragment target;

  public DeputyDetailWithContactFragment_ViewBinding(DeputyDetailWithContactFragment target,
      View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The two button views are bound as plain View, the type their fields declare.
    target.view_msg = Utils.findRequiredView(source, R.id.view_msg, "field 'view_msg'");
    target.view_phone = Utils.findRequiredView(source, R.id.view_phone, "field 'view_phone'");
  }

  @Override
  public void unbind() {
    DeputyDetailWithContactFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_position = null;
    target.recycler_view = null;
    target.view_msg = null;
    target.view_phone = null;
  }
}
