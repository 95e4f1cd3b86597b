// Stand-in for BaseRecyclerViewAdapterHelper 2.x, interface entity.MultiItemEntity: an item that
// names its own view type for BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
