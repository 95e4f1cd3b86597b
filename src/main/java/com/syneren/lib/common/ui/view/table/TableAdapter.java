package com.syneren.lib.common.ui.view.table;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.common.ui.view.table.bean.TableFormEntity;

import java.util.List;

/**
 * Binds the rows of a TableView. Each row is inflated from its entity's own layout and bound by
 * the entity; a hidden row collapses to nothing. A tap on an enabled FormItem goes to its
 * ItemClickListener.
 */
public class TableAdapter extends BaseQuickAdapter<TableFormEntity, BaseViewHolder> {

    private final TableConfig config;

    public TableAdapter(List<TableFormEntity> data, TableConfig config) {
        super(data);
        this.config = config;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TableFormEntity entity = getItem(position);
                if (entity instanceof FormItem) {
                    FormItem item = (FormItem) entity;
                    if (item.isEnable() && item.getOnItemClickListener() != null) {
                        item.getOnItemClickListener().onItemClick(adapter, view, position);
                    }
                }
            }
        });
    }

    // The layout id is the view type, so rows of one layout share recycled holders.
    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getLayoutID();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, TableFormEntity item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (item.isGone()) {
            params.height = 0;
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(params);
            return;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setLayoutParams(params);
        if (config != null && config.paddingHorizontal >= 0) {
            float density = holder.itemView.getResources().getDisplayMetrics().density;
            int h = (int) (config.paddingHorizontal * density);
            int v = (int) (config.paddingVertical * density);
            holder.itemView.setPadding(h, v, h, v);
        }
        item.onBindViewHolder(holder);
    }
}
