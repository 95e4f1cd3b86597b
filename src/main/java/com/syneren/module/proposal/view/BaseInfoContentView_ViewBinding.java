/*
 * Binds the title TextView, the two HZGridView grids, the WebView and the RecyclerView of a
 * BaseInfoContentView to views found by ID under a source view, and clears those fields on unbind.
 * Each lookup is required and checked against its type, so a missing or mismatched view fails as
 * soon as this object is built.
 */
package com.syneren.module.proposal.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.module.proposal.R;

public class BaseInfoContentView_ViewBinding implements Unbinder {
  private BaseInfoContentView target;

  public BaseInfoContentView_ViewBinding(BaseInfoContentView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gvProperty = Utils.findRequiredViewAsType(source, R.id.gv_property, "field 'gvProperty'", HZGridView.class);
    target.web_view_content = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'web_view_content'", WebView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", HZGridView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseInfoContentView target = this.target;
    // The first call clears target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's fields are null, so setData must not be called on the view until it is
    // bound again.
    target.tvTitle = null;
    target.gvProperty = null;
    target.web_view_content = null;
    target.gvImages = null;
    target.recyclerView = null;
  }
}
