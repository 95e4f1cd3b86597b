package com.hz.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Builds the VIEW intent for a local file, typed by its MIME type.
 */
public class FileIntentBuilder
{
    /**
     * Returns null when the file's type is not known, so the caller can fall back to another way
     * of opening it.
     */
    public static Intent build(Context context, String filePath)
    {
        File file = new File(filePath);
        String mimeType = FileOpener.getMimeType(file);
        if(mimeType == null)
            return null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file:// address may not leave the app, so the file goes out through
        // the app's FileProvider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, mimeType);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
