/*
 * Binds the cancel image view of a ScanQRCodeFragment from a source view and clears it on unbind;
 * findRequiredViewAsType fails when the source lacks a view with that id of type ImageView.
 */
package com.syneren.lib.common.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.LibResources;

public class ScanQRCodeFragment_ViewBinding implements Unbinder {
  private ScanQRCodeFragment target;

  public ScanQRCodeFragment_ViewBinding(ScanQRCodeFragment target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, LibResources.IdRes.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanQRCodeFragment target = this.target;
    // Because the first unbind clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
  }
}
