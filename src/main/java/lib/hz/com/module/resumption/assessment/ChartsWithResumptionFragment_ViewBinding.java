/*
 * Connects ChartsWithResumptionFragment's iv_cancel, iv_bg and iv_trophy fields to views in the
 * source layout. Each lookup fails if its id is missing or is not an ImageView. unbind clears all
 * three fields and can run only once.
 */
package lib.hz.com.module.resumption.assessment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.resumption.ResumptionResources;

public class ChartsWithResumptionFragment_ViewBinding implements Unbinder {
  private ChartsWithResumptionFragment target;

  public ChartsWithResumptionFragment_ViewBinding(ChartsWithResumptionFragment target,
      View source) {
    this.target = target;

    target.iv_cancel = Utils.findRequiredViewAsType(source, ResumptionResources.ResumptionId.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, ResumptionResources.ResumptionId.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_trophy = Utils.findRequiredViewAsType(source, ResumptionResources.ResumptionId.iv_trophy, "field 'iv_trophy'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChartsWithResumptionFragment target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cancel = null;
    target.iv_bg = null;
    target.iv_trophy = null;
  }
}
