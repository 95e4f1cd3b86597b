/*
 * Binds the five views of QRCodeBusinessCardFragment from a root view and releases them again: the
 * constructor looks each up by id and type, and unbind sets the fields back to null.
 */
package lib.hz.com.module.me.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.me.R;

public class QRCodeBusinessCardFragment_ViewBinding implements Unbinder {
  private QRCodeBusinessCardFragment target;

  public QRCodeBusinessCardFragment_ViewBinding(QRCodeBusinessCardFragment target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name appears in the error if the view is missing
    // or of another type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.view_card = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'view_card'", CardView.class);
  }

  @Override
  public void unbind() {
    QRCodeBusinessCardFragment target = this.target;
    // Unbinding works once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_qr_code = null;
    target.tv_name = null;
    target.tv_position = null;
    target.view_card = null;
  }
}
