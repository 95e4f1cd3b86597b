package com.syneren.lib.common.image;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads a picture into an image view with Glide. The view is typed View because callers take it
 * from a ViewGroup; it must be an ImageView.
 */
public class ImageLoader2 {

    public static void display(View view, String url) {
        Glide.with(view.getContext()).load(url).into((ImageView) view);
    }

    public static void display(View view, File file) {
        Glide.with(view.getContext()).load(file).into((ImageView) view);
    }
}
