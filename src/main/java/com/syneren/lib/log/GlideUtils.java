/*
 * Loads images into ImageViews with Glide. Some methods add placeholder and error images, a
 * cross-fade, a circle crop or rounded corners. The rounded variant pairs the custom
 * RoundedTransform for the main image with separate Glide requests that round the placeholder and
 * error drawables too.
 */
package com.syneren.lib.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.security.MessageDigest;

public class GlideUtils {

    public static void loadImage(String url, ImageView img) {
        // Glide is bound to the view's Context, so the request follows that context's lifecycle.
        Glide.with(img.getContext()).load(url).into(img);
    }

    public static void loadImage(Integer imgId, ImageView img) {
        Glide.with(img.getContext()).load(imgId).into(img);
    }

    public static void loadImage(String url, int err, ImageView img) {
        // RESOURCE caches only the decoded, transformed result on disk. err is shown if the load
        // fails.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .error(err);

        Glide.with(img.getContext())
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载网络图片图片
     *
     * @param url    图片地址
     * @param imgVeiw 显示图片的ImageView
     * @param rid   加载中显示的图片
     * @param err   加载失败时显示的图片
     */
    public static void loadImageCenterCrop(String url, ImageView imgVeiw, int rid, int err) {
        // rid shows while loading and err on failure. withCrossFade fades the loaded image in over
        // the placeholder.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(rid)
                .error(err);

        Glide.with(imgVeiw.getContext())
                .load(url)
                .apply(options)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(imgVeiw);
    }

    public static void loadRoundedImage(String url, int radius, ImageView imageView, int pid, int eid) {

        // RoundedTransform center-crops the image and then rounds its corners. dontAnimate stops
        // the fade so the swap from the rounded thumbnail is immediate. ALL caches both the source
        // data and the transformed result.
        com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedTransform(imageView.getContext(), radius))
                .placeholder(pid)
                .error(eid)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // Glide.with(imageView) ties the request to the view. The thumbnail and error builders
        // load the pid and eid resources through buildPlaceholderRequest, so the images shown
        // while loading and after failure are rounded with the same radius as the main image.
        Glide.with(imageView)
                .load(url)
                .apply(requestOptions)
                .thumbnail(buildPlaceholderRequest(imageView.getContext(), pid, radius))
                .error(buildPlaceholderRequest(imageView.getContext(), eid, radius))
                .into(imageView);
    }

    /**
     * Builds a request for a drawable resource that is center-cropped and then rounded with
     * RoundedCorners(radius). It is used as the thumbnail and as the error request in
     * loadRoundedImage.
     */
    private static RequestBuilder<android.graphics.drawable.Drawable> buildPlaceholderRequest(Context context, int placeholder, int radius) {

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .transforms(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)});

        return Glide.with(context)
                .load(placeholder)
                .apply(requestOptions);
    }

    /**
     * 显示网络圆形图片
     *
     * @param url    网络图片地址
     * @param imgView 显示图片的ImageView
     * @param rid    加载图片过程中显示的图片
     * @param err    图片加载失败显示的图片
     */
    public static void loadCircleImage(String url, ImageView imgView, int rid, int err) {
        // CircleCrop turns the loaded image into a circle. Placeholder, error and cross-fade work
        // as in loadImageCenterCrop.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .transforms(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CircleCrop()})
                .placeholder(rid)
                .error(err);

        Glide.with(imgView.getContext())
                .load(url)
                .apply(requestOptions)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(imgView);
    }

    /**
     * 实现图片圆角
     */
    public static class RoundedTransform extends com.bumptech.glide.load.resource.bitmap.CenterCrop {

        /**
         * The 10f default is always overwritten by the constructor. The Context argument is not
         * stored.
         */
        private float radius = 10f;

        public RoundedTransform(Context context, int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The base CenterCrop first scales and crops the image to outWidth×outHeight, and only
            // that cropped bitmap is then rounded.
            Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
            return roundBitmap(pool, bitmap, radius);
        }

        /**
         * Draws the source through a clamped BitmapShader into a bitmap of the same size, filling
         * an anti-aliased round rectangle that covers the whole bitmap with the given corner
         * radius.
         */
        private static Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, float radius) {

            if (source == null) {
                return null;
            }
            // A pooled ARGB_8888 bitmap of matching size is reused when available; otherwise a new
            // one is allocated.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();

            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            paint.setShader(shader);
            paint.setAntiAlias(true);

            canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The radius is part of the disk cache key, so images transformed with different radii
            // are cached separately. For radius 8, the string hashed is
            // "com.syneren.lib.log.GlideUtils.RoundedTransform8.0".
            messageDigest.update(("com.syneren.lib.log.GlideUtils.RoundedTransform" + radius).getBytes(com.bumptech.glide.load.Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Two transforms with the same radius are equal, so Glide can reuse cached results
            // between them. hashCode below also uses only the class string and the radius, which
            // keeps it consistent with equals.
            return o instanceof RoundedTransform && ((RoundedTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return "com.syneren.lib.log.GlideUtils.RoundedTransform".hashCode() * 31 + Float.floatToIntBits(radius);
        }
    }
}
