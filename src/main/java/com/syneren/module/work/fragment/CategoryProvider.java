/*
 * Binds category header rows, view type 100, in the workbench list by setting the title text and
 * showing the title only when the category has an item list.
 */
package com.syneren.module.work.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.common.bean.config.page.FunctionCategory;
import com.syneren.module.work.R;

public class CategoryProvider extends BaseItemProvider {

  @Override
  public int viewType() {
    return 100;
  }

  @Override
  public int layout() {
    return R.layout.lv_work_item;
  }

  @Override
  public void convert(BaseViewHolder helper, Object data, int position) {
    convertCategory(helper, (FunctionCategory) data, position);
  }

  public void convertCategory(BaseViewHolder helper, FunctionCategory data, int position){
    helper.setText(R.id.tv_title,data.getName());
    // A null item list hides the title, while an empty but non-null list still shows it.
    if (data.getItems() == null){
      helper.setVisible(R.id.tv_title,false);
    }else {
      helper.setVisible(R.id.tv_title,true);
    }
  }
}
