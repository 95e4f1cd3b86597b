/*
 * List adapter that shows one image per ImageBean. It reuses row views through a holder kept in
 * each view's tag, so findViewById runs only when a row is first inflated.
 */
package com.syneren.lib.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.base.BaseListAdapter;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.log.GlideUtils;

import java.util.List;

/**
 * 简单的图片列表实现。
 */
public class ImageListAdapter extends BaseListAdapter {
    public ImageListAdapter(Context context, List<ImageBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder attached; otherwise the holder is taken from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(LibResources.LayoutRes.lib_common_item_image, null);
            holder = new ImageViewHolder();
            holder.image = (ImageView) convertView.findViewById(LibResources.IdRes.iv_loading_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        ImageBean item = (ImageBean) getItem(position);
        // The image is loaded on every call, because a recycled row may still show another
        // position's picture.
        GlideUtils.loadImage(item.getUrl(), LibResources.Drawable2.ic_image_def, holder.image);

        return convertView;
    }

    class ImageViewHolder {
        private ImageView image;
    }
}
