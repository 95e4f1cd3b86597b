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

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;

import java.security.MessageDigest;

public class GlideUtils {

    public static void loadImage(String url, ImageView img) {
        c_2.b(img.getContext()).a(url).a(img);
    }

    public static void loadImage(Integer imgId, ImageView img) {
        c_2.b(img.getContext()).a(imgId).a(img);
    }

    public static void loadImage(String url, int err, ImageView img) {
        com.bumptech.glide.f.e options = new com.bumptech.glide.f.e()
                .b(com.bumptech.glide.load.engine.i.d)
                .c(err);

        c_2.b(img.getContext())
                .a(url)
                .a(options)
                .a(img);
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
        com.bumptech.glide.f.e options = new com.bumptech.glide.f.e()
                .b(rid)
                .c(err);

        c_2.b(imgVeiw.getContext())
                .a(url)
                .a(options)
                .a(com.bumptech.glide.load.resource.b.c.c())
                .a(imgVeiw);
    }

    public static void loadRoundedImage(String url, int radius, ImageView imageView, int pid, int eid) {

        com.bumptech.glide.f.e requestOptions = com.bumptech.glide.f.e.a(new RoundedTransform(imageView.getContext(), radius))
                .b(pid)
                .c(eid)
                .i()
                .b(com.bumptech.glide.load.engine.i.a);

        c_2.a(imageView)
                .a(url)
                .a(requestOptions)
                .a(buildPlaceholderRequest(imageView.getContext(), pid, radius))
                .a(buildPlaceholderRequest(imageView.getContext(), eid, radius))
                .a(imageView);
    }

    private static f_2<android.graphics.drawable.Drawable> buildPlaceholderRequest(Context context, int placeholder, int radius) {

        com.bumptech.glide.f.e requestOptions = new com.bumptech.glide.f.e()
                .b(com.bumptech.glide.load.engine.i.d)
                .a(new com.bumptech.glide.load.i[]{new com.bumptech.glide.load.resource.bitmap.g(),
                        new com.bumptech.glide.load.resource.bitmap.s(radius)});

        return c_2.b(context)
                .a(placeholder)
                .a(requestOptions);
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
        com.bumptech.glide.f.e requestOptions = new com.bumptech.glide.f.e()
                .b(com.bumptech.glide.load.engine.i.d)
                .a(new com.bumptech.glide.load.i[]{new com.bumptech.glide.load.resource.bitmap.i()})
                .b(rid)
                .c(err);

        c_2.b(imgView.getContext())
                .a(url)
                .a(requestOptions)
                .a(com.bumptech.glide.load.resource.b.c.c())
                .a(imgView);
    }

    /**
     * 实现图片圆角
     */
    public static class RoundedTransform extends com.bumptech.glide.load.resource.bitmap.g {

        private float radius = 10f;

        public RoundedTransform(Context context, int dp) {
            this.radius = dp;
        }

        @Override
        protected Bitmap a(com.bumptech.glide.load.engine.a.e pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap bitmap = super.a(pool, toTransform, outWidth, outHeight);
            return roundBitmap(pool, bitmap, radius);
        }

        private static Bitmap roundBitmap(com.bumptech.glide.load.engine.a.e pool, Bitmap source, float width) {

            if (source == null) {
                return null;
            }
            Bitmap result = pool.a(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();

            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            paint.setShader(shader);
            paint.setAntiAlias(true);

            canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), width, width, paint);
            return result;
        }

        @Override
        public void a(MessageDigest messageDigest) {

        }
    }
}
