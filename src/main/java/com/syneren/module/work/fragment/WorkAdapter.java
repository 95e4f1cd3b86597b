/*
 * Multi-type adapter for the workbench list: each item's class is mapped to a view type, and the
 * provider registered for that type binds it.
 */
package com.syneren.module.work.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.syneren.lib.common.bean.config.page.FunctionCategory;
import com.syneren.lib.common.bean.config.page.FunctionItem;

import java.util.List;

public class WorkAdapter extends MultipleItemRvAdapter<Object, BaseViewHolder> {
  public WorkAdapter(List<Object> data) {
    super(data);
    // MultipleItemRvAdapter needs this in the constructor so registerItemProvider runs and the
    // provider delegate exists before any row is bound.
    finishInitialize();
  }

  @Override
  protected int getViewType(Object item) {
    if (item instanceof FunctionCategory) {
      return 100;
    }
    if (item instanceof FunctionItem) {
      return 200;
    }
    if (item instanceof Integer) {
      return 300;
    }
    // Any other object gets type 0, which none of the three registered providers declares.
    return 0;
  }

  @Override
  public void registerItemProvider() {
    mProviderDelegate.registerProvider(new CategoryProvider());
    mProviderDelegate.registerProvider(new GridItemProvider());
    mProviderDelegate.registerProvider(new EmptyLineProvider());
  }

}
