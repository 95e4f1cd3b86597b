/*
 * Binds GuestHomeActivity's banner and two RecyclerView fields to views found in the source view,
 * and clears them again on unbind. Each lookup fails if its view id is missing or has the wrong
 * type.
 */
package com.syneren.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.home.R;
import com.youth.banner.Banner;

public class GuestHomeActivity_ViewBinding implements Unbinder {
  private GuestHomeActivity target;

  public GuestHomeActivity_ViewBinding(GuestHomeActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recycler_view_func_type = Utils.findRequiredViewAsType(source, R.id.recycler_view_func_type, "field 'recycler_view_func_type'", RecyclerView.class);
    target.recycler_view_news = Utils.findRequiredViewAsType(source, R.id.recycler_view_news, "field 'recycler_view_news'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuestHomeActivity target = this.target;
    // A second unbind call finds the target already null and throws, so unbind must run only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recycler_view_func_type = null;
    target.recycler_view_news = null;
  }
}
