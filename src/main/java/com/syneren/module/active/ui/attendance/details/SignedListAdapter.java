/*
 * Renders the signed-in records list: each row shows the record's description, signed time and
 * address, and fills its indicator with the primary color.
 */
package com.syneren.module.active.ui.attendance.details;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syneren.lib.common.ui.custom.drawable.ShapeBuilder;
import com.syneren.lib.common.ui.custom.view.adapter.ViewHolderAdapter;
import com.syneren.module.active.R;
import com.syneren.module.active.bean.ActiveAttendSignBean;

import java.util.List;

public class SignedListAdapter extends ViewHolderAdapter<ActiveAttendSignBean> {

  public SignedListAdapter(List<ActiveAttendSignBean> items) {
    super(items);
  }

  @Override protected View createView(ViewGroup parent, Context context, int pos, int viewType) {
    // The row is inflated with a null parent, so the root view's layout params from the layout
    // file are not applied against the ListView.
    return View.inflate(context, R.layout.item_active_attendance_sign, null);
  }

  @Override protected void bindView(ViewHolder holder, int position, ActiveAttendSignBean item) {
    holder.setText(R.id.item_num, item.getDesc());
    holder.setText(R.id.item_time, item.getSignedTime());
    holder.setText(R.id.item_address, item.getAddress());
    // A new drawable is built on each bind, always in the same color regardless of the record's
    // status.
    holder.findView(R.id.item_indicator).setBackground(ShapeBuilder.createWithShape(1) //
        .setSolidColor(holder.getItemView().getResources().getColor(R.color.colorPrimary)) //
        .build());
  }
}
