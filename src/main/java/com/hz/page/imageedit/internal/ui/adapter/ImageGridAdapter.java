/*
 * Shows a list of ImageBean paths as a RecyclerView grid of Glide-loaded thumbnails and lets
 * callers reorder, remove and insert entries. Thumbnail size and padding come from DisplayUtils
 * once, in the constructor, and are reused on every bind. The list is held by reference, so
 * moveItem, removeItem and addItems change the caller's list directly and then send the matching
 * notify call. moveItem and addItems both keep the last entry at the end.
 */
package com.hz.page.imageedit.internal.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hz.page.imageedit.R;
import com.hz.page.imageedit.internal.statusbar.DisplayUtils;
import com.syneren.lib.common.bean.ImageBean;

import java.util.Collections;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<ImageBean> images;

    private int imageSize;
    private int padding;

    private AdapterView.OnItemClickListener onItemClickListener;


    public ImageGridAdapter(Context context, List<ImageBean> items) {
        // Uses a spacing of 32 when the caller gives none.
        this(context, items, 32);
    }

    public ImageGridAdapter(Context context, List<ImageBean> items, int spacing) {
        this.context = context;
        this.images = items;

        // Both values are computed once here and reused for every row.
        imageSize = DisplayUtils.getItemImageSize(this.context, spacing);
        padding = DisplayUtils.getItemPadding(this.context, spacing);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.imageedit_item_image, parent, false);
        return new ImageViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders built by
        // inflateViewHolder.
        bindViewHolder((ImageViewHolder) holder,position);
    }



    public void bindViewHolder(final ImageViewHolder holder, final int position) {
        // Positions from 9 on hide the thumbnail and drop the padding
        if (position >= 9) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.itemView.setPadding(0, 0, 0, 0);

        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.VISIBLE);

            holder.itemView.setPadding(padding, padding, padding, padding);
        }

        // A new listener is set on each bind. It passes the position bound now as both position
        // and id, with a null parent view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(null, holder.itemView, position, position);
            }
        });
        // overrideOf with one size asks Glide for a square image of imageSize pixels on each side.
        final RequestOptions requestOptions = RequestOptions.overrideOf(imageSize);

        Glide.with(context)
                .load(images.get(position).getPath())
                .apply(requestOptions)
                .into(holder.thumbnail);


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the count is 0.
        return images == null ? 0 : images.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The thumbnail view is looked up once per holder, not on each bind.
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }


    public void moveItem(int fromPosition, int toPosition) {

        // The last item stays in place
        if (toPosition == getItemCount() - 1 || getItemCount() - 1 == fromPosition) {
            return;
        }

        // Adjacent swaps carry the item one step at a time and keep the others in order. Moving 1
        // to 3 swaps (1,2) and then (2,3), so the old items 2 and 3 end up at 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(images, i, i - 1);
            }
        }

        // A single notifyItemMoved describes this one-item shift.
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeItem(int index) {
        // Removes from the list given to the constructor before the adapter is notified.
        images.remove(index);
        notifyItemRemoved(index);
    }

    public void addItems(List<ImageBean> items) {
        // New items go in before the last item
        images.addAll(getItemCount() - 1, items);
        // Trace: with 4 items, the 2 new ones go in at index 3. The count becomes 6, so the range
        // starts at 6 - 1 - 2 = 3 with length 2.
        notifyItemRangeInserted(getItemCount() - 1 - items.size(), items.size());
        // In that example the last item has moved to index 5 and is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }
}
