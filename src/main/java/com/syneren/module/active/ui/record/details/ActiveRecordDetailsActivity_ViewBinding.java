/*
 * Fills the activity's view fields from the inflated layout and clears them again on unbind. The
 * constructor looks up each view in `source` by resource ID, checks it against the requested class
 * and assigns it to the matching field of `target`. `unbind` then nulls the same fields. So the
 * activity may use its fields only after the constructor has run, and `unbind` may run only once
 * per instance.
 */
package com.syneren.module.active.ui.record.details;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.active.R;

public class ActiveRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set in the constructor and set to null by `unbind`, so null here
   * means the bindings are already cleared.
   */
  private ActiveRecordDetailsActivity target;

  /**
   * `source` must be the root that contains every ID below. `findRequiredViewAsType` throws
   * `IllegalStateException` if an ID is not found or the view is not of the given class; the
   * quoted field name goes into that error message.
   */
  public ActiveRecordDetailsActivity_ViewBinding(ActiveRecordDetailsActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAudit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'mTvAudit'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.rl_qr = Utils.findRequiredViewAsType(source, R.id.rl_qr, "field 'rl_qr'", RelativeLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    // The field `mIvStatus` is filled from `R.id.tv_status`, and that view has to be an
    // `ImageView`, since that is the class passed for the cast check.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mIvStatus'", ImageView.class);
    target.mGVImages = Utils.findRequiredViewAsType(source, R.id.GridView_images, "field 'mGVImages'", GridView.class);
    target.recycle_view_deputys = Utils.findRequiredViewAsType(source, R.id.recycle_view_deputys, "field 'recycle_view_deputys'", RecyclerView.class);
    target.mLVDocs = Utils.findRequiredViewAsType(source, R.id.ListView_docs, "field 'mLVDocs'", ListView.class);
  }

  @Override
  public void unbind() {
    ActiveRecordDetailsActivity target = this.target;
    // A second call to `unbind` fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so even a partly run `unbind` counts as
    // done.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the view tree can be
    // garbage-collected after unbinding.
    target.mTvTitle = null;
    target.mTvAudit = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvUnit = null;
    target.mTvContent = null;
    target.tv_count = null;
    target.iv_more = null;
    target.rl_qr = null;
    target.card_view = null;
    target.mIvStatus = null;
    target.mGVImages = null;
    target.recycle_view_deputys = null;
    target.mLVDocs = null;
  }
}
