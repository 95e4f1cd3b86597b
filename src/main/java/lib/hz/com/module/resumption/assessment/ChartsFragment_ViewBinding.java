/*
 * Connects ChartsFragment's iv_cancel field to its view in the source layout, failing if that id
 * is missing or is not an ImageView. unbind clears the field.
 */
package lib.hz.com.module.resumption.assessment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.resumption.ResumptionResources;

public class ChartsFragment_ViewBinding implements Unbinder {
  private ChartsFragment target;

  public ChartsFragment_ViewBinding(ChartsFragment target, View source) {
    this.target = target;

    target.iv_cancel = Utils.findRequiredViewAsType(source, ResumptionResources.ResumptionId.iv_cancel, "field 'iv_cancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChartsFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cancel = null;
  }
}
