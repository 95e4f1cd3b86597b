/*
 * Binds `QRCodeDetailActivity`'s five view fields to views found by ID in the inflated layout, and
 * nulls them on `unbind`. The fields must not be used before the constructor runs, and `unbind`
 * may run only once.
 */
package com.syneren.module.active.ui.record.details;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.active.R;

public class QRCodeDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is null once `unbind` has run.
   */
  private QRCodeDetailActivity target;

  public QRCodeDetailActivity_ViewBinding(QRCodeDetailActivity target, View source) {
    this.target = target;

    // This throws `IllegalStateException` if the ID is missing from `source` or the view is not an
    // `ImageView`.
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.view_card = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'view_card'", CardView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    QRCodeDetailActivity target = this.target;
    // Calling `unbind` twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr_code = null;
    target.tv_name = null;
    target.tv_date = null;
    target.view_card = null;
    target.btn_delete = null;
  }
}
