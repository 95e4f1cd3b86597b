/*
 * A RelativeLayout row that shows one key text and one value text from the include_form_select
 * layout. It is padded on every side, and callers set the key and the value separately through the
 * two setters.
 */
package com.syneren.module.proposal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.lib.log.DensityUtils;
import com.syneren.module.proposal.R;

public class RowItemView extends RelativeLayout {

  @BindView(R.id.tv_key) TextView tvKey;
  @BindView(R.id.tv_value) TextView tvValue;

  public RowItemView(Context context) {
    super(context);
    init(context);
  }

  public RowItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public RowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * All three constructors run this. It inflates and binds the views, so tvKey and tvValue exist
   * before any setter can be called.
   */
  private void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.include_form_select, this, true);
    ButterKnife.bind(view);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    int padding = DensityUtils.dp2px(8f);
    setPadding(padding,padding,padding,padding);

  }

  /**
   * The key is shown as it is passed in, and the two setters do not depend on each other's order.
   */
  public void setKey(String key) {
    tvKey.setText(key);
  }

  public void setValue(String value) {
    tvValue.setText(value);
  }
}
