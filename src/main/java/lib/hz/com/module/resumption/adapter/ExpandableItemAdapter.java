/*
 * Binds a grouped list in which view type 0 rows show a ResumptionArchivesGroup's category name
 * and view type 1 rows show a ResumptionArchivesItem's content and count, with both layouts
 * registered in the constructor. Taps on an item row are passed, with the row view, to whatever
 * ViewBinder setListener last stored.
 */
package lib.hz.com.module.resumption.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.view.ViewBinder;

import java.util.List;

import lib.hz.com.module.resumption.ResumptionResources;
import lib.hz.com.module.resumption.bean.ResumptionArchivesGroup;
import lib.hz.com.module.resumption.bean.ResumptionArchivesItem;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<
        MultiItemEntity,
        BaseViewHolder> {

    /**
     * Null until setListener runs; while it is null, item taps are ignored.
     */
    ViewBinder<ResumptionArchivesItem> listener;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, ResumptionResources.layout.item_archives_group);
        addItemType(1, ResumptionResources.layout.item_archives_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity entity) {
        switch (holder.getItemViewType()) {
            case 0:
                ResumptionArchivesGroup group = (ResumptionArchivesGroup) entity;
                holder.setText(ResumptionResources.id.tv_title, group.getCategoryName());
                break;
            case 1:
                ResumptionArchivesItem item = (ResumptionArchivesItem) entity;

                holder.setText(ResumptionResources.id.tv_title, item.getContent());
                // Concatenating with an empty string turns the count into text before it is shown.
                holder.setText(ResumptionResources.id.tv_count, "" + item.getCount());
                holder.itemView.setOnClickListener(DebouncedListeners.debounce((View.OnClickListener) view -> {
                    // The listener is read at click time, so one set after the rows are bound
                    // still receives taps.
                    if (listener != null)
                        listener.bind(holder.itemView, item);
                }));
        }
    }

    public void setListener(ViewBinder<ResumptionArchivesItem> listener) {
        this.listener = listener;
    }
}
