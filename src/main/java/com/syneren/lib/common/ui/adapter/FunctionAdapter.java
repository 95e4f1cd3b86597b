/*
 * Adapter for a grid of function entries. The caller may fix an item width with calcItemWidth and
 * turn on compact mode with setCompact. Each bound row then gets that width, has its title shown
 * or hidden, and has its image loaded from the item's URL. Both settings are read at bind time, so
 * they affect only rows bound after the call.
 */
package com.syneren.lib.common.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.StatusBarUtils;

/**
 * 九宫格功能项的适配器。
 */
public class FunctionAdapter extends BaseQuickAdapter {
    private int itemWidth; // 宽度
    private boolean compact; // 是否紧凑显示，不显示标题

    public FunctionAdapter() {
        super(LibResources.LayoutRes.lv_module_bean_item);
    }

    /**
     * Each item gets two shares of the screen width. Up to maxCount items fill the screen exactly;
     * with more, about maxCount minus a half fit, so the row visibly scrolls. For width 1080,
     * count 3 and maxCount 4: 1080/6 = 180, doubled to 360. With count 6: 1080/7 = 154, doubled to
     * 308. A count of 0 keeps the previous width.
     */
    public void calcItemWidth(int count, int maxCount){
        if (count == 0){
            return;
        }
        int maxSplit = maxCount * 2 - 1;
        if (count > maxCount){
            itemWidth = StatusBarUtils.getScreenWidth() / maxSplit;
        } else {
            // 实际分成 count * 2份
            int split = 2 * count;
            itemWidth = StatusBarUtils.getScreenWidth() / split;
        }
        itemWidth *= 2;
    }

    public void setCompact(boolean compact){
        this.compact = compact;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data must hold IFunctionItem objects, or this cast throws.
        IFunctionItem s = (IFunctionItem)item;
        bindItem(helper, s);
    }

    protected void bindItem(BaseViewHolder holder, IFunctionItem item){
        // A width of 0, the value before calcItemWidth has run, leaves the inflated layout width
        // as it is.
        if (itemWidth > 0){
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp.width != itemWidth){
                lp.width = itemWidth;
                holder.itemView.setLayoutParams(lp);
            }
        }
        // The flag to setGone says whether the view is shown, so false here hides the title.
        if (compact){
            // 不显示文字，显示图标
            holder.setGone(LibResources.IdRes.tv_title, false);
        }else{
            holder.setGone(LibResources.IdRes.tv_title, true);
            holder.setText(LibResources.IdRes.tv_title, item.getTitle());
        }
        ImageView chartView = holder.getView(LibResources.IdRes.civ_chart);
        GlideUtils.loadImage(item.getUrl(), LibResources.Drawable2.ic_default_round_rect_empty_img2, chartView);
    }
}
