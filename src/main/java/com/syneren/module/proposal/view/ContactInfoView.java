/*
 * A vertical LinearLayout that inflates a contact card into itself, fills its text rows from a
 * ContactInfo, and can turn the phone row into a call prompt. Each constructor runs init, which
 * inflates and binds the TextView fields, so setData and setPhoneClick must only run after
 * construction has finished. The phone listener reads the phone text when it is tapped, so a later
 * setData changes the number that is dialed without the listener being attached again.
 */
package com.syneren.module.proposal.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.lib.common.ui.custom.dialog.MessageDialogs;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.log.ContactHelper;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.bean.ContactInfo;

public class ContactInfoView extends LinearLayout {

  @BindView(R.id.tv_name_key) TextView tvNameKey;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.tv_position_key) TextView tvPositionKey;
  @BindView(R.id.tv_position) TextView tvPosition;

  public ContactInfoView(Context context) {
    super(context);
    init(context);
  }

  public ContactInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ContactInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Inflating with this view as root and attachToRoot true returns this view. Binding it fills the
   * annotated fields, which stay null until then.
   */
  private void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.custom_contact_info, this, true);
    ButterKnife.bind(view);
    // These parameters ask for full width and a height that wraps the content.
    LayoutParams layoutParams = new LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    setLayoutParams(layoutParams);
    setOrientation(VERTICAL);
  }

  /**
   * A null data argument throws on the first getter call. Each row shows the getter's value as it
   * is.
   */
  public void setData(ContactInfo data) {
    // The type value is followed by a colon, so "Owner" is shown as "Owner:".
    tvNameKey.setText(data.getContactTypeVal() + ":");
    tvName.setText(data.getContactName());
    tvPhone.setText(data.getContactPhone());
    tvPosition.setText(data.getContactPosition());
  }

  /**
   * The dialog shows the trimmed phone text. Its confirm action, wrapped by
   * DebouncedListeners.debounce, reads and trims the text again and passes it to
   * ContactHelper.callPhone.
   */
  public void setPhoneClick(final Activity activity) {
    tvPhone.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        MessageDialogs.showWithCancel(activity, tvPhone.getText().toString().trim(), "呼叫",
            DebouncedListeners.debounce(new OnClickListener() {
              @Override public void onClick(View v) {
                ContactHelper.callPhone(tvPhone.getText().toString().trim());
              }
            }));
      }
    });
  }
}
