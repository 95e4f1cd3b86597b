/*
 * Shows a list of image URL strings in a ListView. Each row is inflated once and keeps its
 * ImageView in a holder stored as the view tag. Recycled rows reuse that holder, and GlideUtils
 * loads the item's URL into it.
 */
package com.syneren.module.proposal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syneren.lib.common.base.BaseListAdapter;
import com.syneren.lib.log.GlideUtils;
import com.syneren.module.proposal.R;

import java.util.List;

public class ImageListAdapter extends BaseListAdapter {
    public ImageListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder = null;
        if (convertView == null) {
            // The layout is inflated with a null parent, and the holder is kept in the tag so
            // recycled rows skip findViewById.
            convertView = inflater.inflate(R.layout.lib_common_item_image, null);
            holder = new ImageViewHolder();
            holder.imageView=(ImageView) convertView.findViewById(R.id.iv_loading_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Each item must be a String. Any other type makes this cast throw ClassCastException.
        GlideUtils.loadImage((String) getItem(position),holder.imageView);
        return convertView;
    }

    class ImageViewHolder {
        private ImageView imageView;
    }
}
