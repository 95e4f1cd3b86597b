// Stand-in for BaseRecyclerViewAdapterHelper 2.x, interface entity.IExpandable: an item whose sub
// items BaseQuickAdapter.expand/collapse/expandAll insert into and remove from the list.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
