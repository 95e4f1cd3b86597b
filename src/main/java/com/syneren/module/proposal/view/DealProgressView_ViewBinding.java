/*
 * Binds DealProgressView's text view, image grid and RecyclerView by id, and clears those fields
 * on unbind. A missing id or a view of the wrong class throws while the fields are being bound.
 */
package com.syneren.module.proposal.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.module.proposal.R;

public class DealProgressView_ViewBinding implements Unbinder {
  private DealProgressView target;

  /**
   * init uses gvImages and recyclerView right after binding, so both have to be resolved here
   * first.
   */
  public DealProgressView_ViewBinding(DealProgressView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", HZGridView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealProgressView target = this.target;
    // Calling unbind a second time fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.gvImages = null;
    target.recyclerView = null;
  }
}
