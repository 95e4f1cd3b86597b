/*
 * Renders spacer rows for Integer items, view type 300, from its layout alone; the Integer value
 * itself is never read.
 */
package com.syneren.module.work.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.module.work.R;

public class EmptyLineProvider extends BaseItemProvider {
  @Override
  public int viewType() {
    return 300;
  }

  @Override
  public int layout() {
    return R.layout.module_work_item_empty_line;
  }

  @Override
  public void convert(BaseViewHolder helper, Object data, int position) {
    convertEmptyLine(helper, (Integer) data, position);
  }

  /**
   * Nothing is bound here, so every spacer row looks the same.
   */
  public void convertEmptyLine(BaseViewHolder helper, Integer data, int position) {
  }
}
