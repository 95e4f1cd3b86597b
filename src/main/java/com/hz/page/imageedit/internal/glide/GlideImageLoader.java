/*
 * Supplies Matisse's image engine with Glide loads. Thumbnail requests return square,
 * centre-cropped bitmaps; full-image requests fit inside the requested size at high priority.
 */
package com.hz.page.imageedit.internal.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */

public class GlideImageLoader implements com.zhihu.matisse.engine.ImageEngine
{
    @Override
    public void loadThumbnail(Context context, int resizeX, Drawable error, ImageView imageView, Uri uri)
    {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeX)
                                 .placeholder(error)
                                 .centerCrop())
                .into(imageView);
    }


    @Override
    public void loadGifThumbnail(Context context, int resizeX, Drawable error, ImageView imageView, Uri uri)
    {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeX)
                                 .placeholder(error)
                                 .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri)
    {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY)
                                 .priority(Priority.HIGH)
                                 .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri)
    {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY)
                                 .priority(Priority.HIGH)
                                 .fitCenter())
                .into(imageView);

    }
}
