/*
 * Binds function item cells, view type 200, setting each item's title and loading its icon from
 * the item URL, with a default image resource passed along to the loader.
 */
package com.syneren.module.work.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.log.GlideUtils;
import com.syneren.module.work.R;

public class GridItemProvider extends BaseItemProvider {
  @Override
  public int viewType() {
    // Must equal the value WorkAdapter returns for FunctionItem, or item cells will not reach this
    // provider.
    return 200;
  }

  @Override
  public int layout() {
    return R.layout.lv_work_grid_item;
  }

  @Override
  public void convert(BaseViewHolder helper, Object data, int position) {
    convertGridItem(helper, (FunctionItem) data, position);
  }

  public void convertGridItem(BaseViewHolder helper, FunctionItem data, int position) {
    helper.setText(R.id.tv_name, data.getTitle());
    GlideUtils.loadImage(data.getUrl(), R.mipmap.ic_default_round_rect_empty_img2,
        helper.getView(R.id.iv_icon));
  }
}
