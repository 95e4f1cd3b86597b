/*
 * Binds the fragment's mRecyclerView to the view with id RecyclerView inside source, failing at
 * bind time if that view is missing or not a RecyclerView. unbind clears both the field and the
 * target, and throws IllegalStateException if it is called a second time.
 */
package com.syneren.module.other.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.other.OtherResources;

public class SendNoticeFragment_ViewBinding implements Unbinder {
  private SendNoticeFragment target;

  public SendNoticeFragment_ViewBinding(SendNoticeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, OtherResources.Id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
