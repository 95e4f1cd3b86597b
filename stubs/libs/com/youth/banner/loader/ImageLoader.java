// Stand-in for youth banner 1.4.x (com.youth.banner), class loader.ImageLoader: makes the view of
// each banner page and loads one image path into it. Subclasses override displayImage, taking the
// page view either as ImageView or as View (the app's loaders do both); Banner calls the View form,
// which hands an ImageView to the ImageView form.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
    }

    public void displayImage(Context context, Object path, View imageView) {
        if (imageView instanceof ImageView) {
            displayImage(context, path, (ImageView) imageView);
        }
    }

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
