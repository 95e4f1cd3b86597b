/*
 * Binds a list of MediaSlot rows. Each row shows a hint, a select button and a grid of selected
 * image thumbnails. Taps on the select button are reported through the base adapter's child-click
 * mechanism, which MediaPicker listens to. Each bind creates a new grid adapter from
 * slot.selected. If rows are deletable, the delete icon on a thumbnail removes that entry from the
 * slot's list and rebinds the row. Tapping a thumbnail opens the image viewer route with every URL
 * in the grid and the tapped position.
 */
package com.syneren.lib.common.ui.custom.view.media;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.image.ImageLoader2;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.drawable.ButtonDrawables;
import com.syneren.lib.common.ui.custom.view.FixImageView;
import com.syneren.lib.common.ui.custom.view.adapter.ViewHolderAdapter;
import com.syneren.lib.log.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MediaAdapter extends BaseQuickAdapter {
    /**
     * Fixed at construction. It decides whether each grid adapter gets a delete listener, which in
     * turn decides whether thumbnails get a delete icon.
     */
    private boolean deletable;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Every data element must be a MediaSlot, or the cast throws.
        bindItem(baseViewHolder, (MediaSlot) item);
    }

    public MediaAdapter(List<MediaSlot> data, boolean deletable) {
        super(LibResources.LayoutRes.layout_media_item, data);
        this.deletable = deletable;
    }

    protected void bindItem(BaseViewHolder baseViewHolder, MediaSlot slot) {
        baseViewHolder.setText(LibResources.IdRes.item_tv_hint, slot.hint);
        baseViewHolder.setText(LibResources.IdRes.item_btn_select, slot.buttonText);

        // The button background is rebuilt on every bind with a fixed colour and a 2dp corner
        // radius.
        baseViewHolder.getView(LibResources.IdRes.item_btn_select)
                .setBackground(ButtonDrawables.createButtonDrawable(0xffff0000,
                        AutoSizeUtils.dp2px(baseViewHolder.itemView.getContext(), 2)));

        // Registers the button as a child-click target, so the listener set with
        // setOnItemChildClickListener receives the tap with this row's position.
        baseViewHolder.addOnClickListener(LibResources.IdRes.item_btn_select);

        GridView grid = baseViewHolder.getView(LibResources.IdRes.item_grid);
        // The delete callback removes the entry at the tapped grid position from slot.selected,
        // then rebinds the whole row. The rebind builds a new grid adapter from the shortened
        // list. getAdapterPosition is read at click time, so it reflects where the row sits now.
        MediaGridAdapter mediaGridAdapter = new MediaGridAdapter(deletable ? new OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                slot.selected.remove(position);
                notifyItemChanged(baseViewHolder.getAdapterPosition());
            }
        } : null);
        mediaGridAdapter.addItems(slot.selected);
        grid.setAdapter(mediaGridAdapter);
        // Gathers the URLs of all items in the tapped grid in order, and passes them together with
        // the tapped index, so the viewer opens on that image.
        grid.setOnItemClickListener(DebouncedListeners.wrap(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaGridAdapter gridAdapter = (MediaGridAdapter) parent.getAdapter();
                List<String> strList = new ArrayList<>();
                for (MediaItem item : gridAdapter.getItems()) {
                    strList.add(item.getUrl());
                }
                // strList was created as an ArrayList, so the cast in the builder call succeeds.
                ARouter.getInstance().build("/module_common/activity/image_look")
                        .withStringArrayList("list", (ArrayList<String>) strList)
                        .withInt("position", position)
                        .navigation();
            }
        }));
        // With nothing selected, the grid is hidden and the row shows only its hint and button.
        if (slot.selected != null && !slot.selected.isEmpty()) {
            grid.setVisibility(View.VISIBLE);
        } else {
            grid.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the grid position of the thumbnail whose delete icon was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * Builds thumbnail cells in code. bindView depends on the child order that createView sets up.
     */
    private static class MediaGridAdapter extends ViewHolderAdapter<MediaItem> {
        private OnDeleteListener deleteListener;

        public MediaGridAdapter(OnDeleteListener deleteListener) {
            this.deleteListener = deleteListener;
        }

        @Override
        protected View createView(ViewGroup parent, Context context, int position, int viewType) {
            // Each cell is a FrameLayout with the image as child 0 and, only when deletable, a
            // delete icon as child 1.
            FrameLayout container = new FrameLayout(context);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FixImageView iv = new FixImageView(context);
            iv.setFixHeight(1);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(iv);
            // The delete icon exists only when a listener was given, so a non-deletable grid shows
            // bare images.
            if (deleteListener != null) {
                ImageView delete = new ImageView(context);
                delete.setImageResource(LibResources.Drawable2.lib_table_icon_delete);
                FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                deleteParams.gravity = Gravity.RIGHT;
                // The icon sits in a 25dp box at the top right. Left and bottom padding of 8dp
                // shrinks the drawn icon inside that box.
                deleteParams.width = DensityUtils.dp2px(25);
                deleteParams.height = DensityUtils.dp2px(25);
                delete.setLayoutParams(deleteParams);
                int p = AutoSizeUtils.dp2px(context, 8);
                delete.setPadding(p, 0, 0, p);
                container.addView(delete);
            }
            return container;
        }

        @Override
        protected void bindView(ViewHolder holder, int position, MediaItem item) {
            ViewGroup container = (ViewGroup) holder.getItemView();
            ImageView iv = (ImageView) container.getChildAt(0);
            ImageLoader2.display(iv, item.getUrl());
            // Two children means the delete icon was created, which happens only when
            // deleteListener is non-null. The click listener is set again on every bind, so it
            // reports the position of the item now in that cell.
            if (container.getChildCount() == 2) {
                container.getChildAt(1).setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteListener.onDelete(position);
                    }
                }));
            }
        }
    }
}
