/*
 * Binds the fragment's eight view fields to views found in the inflated layout and clears them
 * again on unbind. The constructor looks up each id as a required view of the expected type, and
 * unbind nulls every field so the fragment holds no views afterwards.
 */
package com.syneren.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.UPMarqueeView;
import com.syneren.module.home.HomeResources;

public class NewsManageFragment_ViewBinding implements Unbinder {
  private NewsManageFragment target;

  /**
   * Each lookup fails if the id is missing or the view has another type; the quoted field name is
   * used in that error message.
   */
  public NewsManageFragment_ViewBinding(NewsManageFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.et_search, "field 'tvSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.tv_more, "field 'tvMore'", TextView.class);
    target.upview = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.upview, "field 'upview'", UPMarqueeView.class);
    target.gvFunction = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.gv_function, "field 'gvFunction'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsManageFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.tvSearch = null;
    target.llSearch = null;
    target.llTop = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.upview = null;
    target.gvFunction = null;
    target.recyclerView = null;
  }
}
