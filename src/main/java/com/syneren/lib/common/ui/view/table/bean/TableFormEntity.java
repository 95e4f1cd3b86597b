/*
 * Contract every form row meets for the table adapter: a layout id, an item type from
 * MultiItemEntity, header and visibility flags, binding into a BaseViewHolder, and receiving its
 * adapter.
 */
package com.syneren.lib.common.ui.view.table.bean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syneren.lib.common.ui.view.table.TableAdapter;

/**
 * 表单中的一个表单项实体
 */
@SuppressWarnings("unused")
public interface TableFormEntity extends MultiItemEntity {
    /**
     * @return 布局的id
     */
    int getLayoutID();
    boolean isHeader();
    boolean isHaveHeaderTitle();
    boolean isGone();
    void onBindViewHolder(BaseViewHolder helper);
    void setAdapter(TableAdapter adapter);
}
