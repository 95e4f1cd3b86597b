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

public class GlideImageLoader implements com.zhihu.matisse.a.a_2
{
    /**
     * Both size arguments come from resizeX, so the first two loaders always request a square
     * resizeX by resizeX image.
     */
    @Override
    public void a(Context context, int resizeX, Drawable error, ImageView imageView, Uri uri)
    {
        // Requests are bound to this context's lifecycle through Glide.with.
        Glide.with(context)
                .f()
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeX)
                                 .a(error)
                                 .e())
                .into(imageView);
    }


    @Override
    public void b(Context context, int resizeX, Drawable error, ImageView imageView, Uri uri)
    {
        Glide.with(context)
                .f()
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeX)
                                 .a(error)
                                 .e())
                .into(imageView);
    }

    /**
     * Width and height are separate here, and the request runs at HIGH priority, unlike the square
     * loads above.
     */
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri)
    {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY)
                                 .priority(Priority.HIGH)
                                 .g())
                .into(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri)
    {
        Glide.with(context)
                .g()
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY)
                                 .priority(Priority.HIGH)
                                 .g())
                .into(imageView);

    }
}
