/*
 * Opens a local file in another app. chooseAndOpen first rejects paths with no extension. It then
 * shows a chooser over the intent FileIntentBuilder builds, and falls back to openFile when the
 * builder returns null. openFile sends an intent carrying only the file URI, the MIME type from
 * getMimeType and the default category.
 */
package com.hz.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.smtt.sdk.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileOpener
{
    public static void openFile(Context context, String filePath)
    {
        File file = new File(filePath);
        Intent intent = new Intent();
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void chooseAndOpen(Context context, String filePath)
    {
        // TextUtils.isEmpty covers both a null path and a path with no dot, which getExtension
        // reports as "".
        if(TextUtils.isEmpty(getExtension(filePath)))
        {
            Toast.makeText(context, context.getResources().getString(R.string.file_not_recognized), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        Intent getContent = FileIntentBuilder.build(context, filePath);
        if(getContent != null)
        {
            Intent chooser = Intent.createChooser(getContent, context.getString(R.string.choose_one_activity_to_open));
            context.startActivity(chooser);
        }
        else
        {
            openFile(context, filePath);
        }
    }

    /**
     * Returns the suffix from the last dot, including the dot: "notes.v2.PDF" gives ".PDF", a name
     * with no dot gives "" and null gives null.
     */
    public static String getExtension(String filename)
    {
        if(filename == null)
            return null;
        int index = filename.lastIndexOf(".");
        if(index >= 0)
            return filename.substring(index);
        else
            return "";
    }

    public static String getMimeType(File file)
    {
        String mime = "application/octet-stream";
        String file_name = file.getName();
        String extension = getExtension(file_name);
        if(extension.length() > 0)
        {
            // The leading dot is dropped and the rest lowercased with Locale.ROOT, so ".PDF" is
            // looked up as "pdf"; an unknown or absent extension keeps application/octet-stream.
            String found = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase(Locale.ROOT));
            if(found != null)
                mime = found;
        }
        return mime;
    }
}
