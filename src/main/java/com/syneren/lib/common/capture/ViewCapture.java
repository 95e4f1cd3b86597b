/*
 * Draws the view over white into an ARGB_8888 bitmap and writes it as a PNG. The file goes into a
 * folder named after the app's package under the public Pictures directory. It then broadcasts a
 * media scan for the file and returns it.
 */
package com.syneren.lib.common.capture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a PNG in the public Pictures folder, named after the given title,
 * and tells the media scanner about it.
 */
public class ViewCapture {

    public static File saveAsImage(Context context, View view, String name) throws IOException {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // Not laid out yet: measure it at its wanted size.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Math.max(1, ...) keeps the size at least 1 by 1, because Bitmap.createBitmap throws
            // for a zero width or height.
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so without this fill any area the view leaves
        // undrawn stays transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getPackageName());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        // Each of \ / : * ? " < > | becomes _, so the title a/b:c gives a_b_c.png. Saving the same
        // title again overwrites the earlier file.
        File file = new File(dir, name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Runs even if compress throws, so the stream is closed and the bitmap freed in every
            // case.
            out.close();
            bitmap.recycle();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
