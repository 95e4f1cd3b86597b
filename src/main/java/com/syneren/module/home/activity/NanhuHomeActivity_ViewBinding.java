/*
 * Binds NanhuHomeActivity's banner and rv_module fields to required views in the source view, and
 * nulls them on unbind. The activity must not use these fields after unbind.
 */
package com.syneren.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.home.R;
import com.youth.banner.Banner;

public class NanhuHomeActivity_ViewBinding implements Unbinder {
  private NanhuHomeActivity target;

  public NanhuHomeActivity_ViewBinding(NanhuHomeActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_module = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rv_module'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NanhuHomeActivity target = this.target;
    // Unbinding twice throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rv_module = null;
  }
}
