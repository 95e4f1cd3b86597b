/*
 * Keeps a list of selected adapter positions beside the adapter's data, so rows can ask whether
 * they are selected and callers can read back the chosen Selection items. Toggling redraws every
 * row; clearing only empties the list.
 */
package com.syneren.lib.common.ui.base.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器适配器
 */
public abstract class BaseSelectionAdapter extends BaseQuickAdapter<Selection, BaseViewHolder> {

    /**
     * Positions in the order they were toggled on; each appears at most once, because toggling an
     * existing entry removes it instead of adding it again.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    public BaseSelectionAdapter(int layoutId) {
        super(layoutId, null);
    }

    /**
     * 选中或取消选中某项
     *
     * @param adapterPosition 适配器位置
     */
    public void toggleSelection(int adapterPosition) {
        int index = selectedPositions.indexOf(adapterPosition);
        if (index < 0) {
            selectedPositions.add(adapterPosition);
        } else {
            // Removes by list index, not by value; passing adapterPosition here would pick the
            // remove(int) overload and drop the wrong entry.
            selectedPositions.remove(index);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空已选中列表
     */
    public void clearSelection() {
        selectedPositions.clear();
    }

    /**
     * 得到选择的内容
     *
     * @return 选择的内容
     */
    public ArrayList<Selection> getSelectedItems() {
        ArrayList<Selection> list = new ArrayList<>();
        for (Integer position : selectedPositions) {
            // Items come out in selection order: toggling 3 then 1 yields the item at position 3
            // first, then the item at position 1.
            list.add(mData.get(position));
        }
        return list;
    }

    /**
     * 是否被选中
     *
     * @param adapterPosition 适配器位置
     * @return 当且仅当输入参数被选中时返回true
     */
    public boolean isSelected(int adapterPosition) {
        return selectedPositions.contains(adapterPosition);
    }
}
