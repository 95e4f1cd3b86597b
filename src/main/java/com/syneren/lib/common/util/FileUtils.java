/*
 * Keeps the app's private files directory in a shared static field and copies streams into files.
 * writeToFile creates any missing parent directories, copies in 8 KB chunks and reports the
 * outcome as a boolean instead of throwing.
 */
package com.syneren.lib.common.util;

import com.blankj.utilcode.util.Utils;
import com.syneren.lib.log.FileTypeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where downloads are kept, and the writes they need.
 */
public class FileUtils {

    public static File filesDir = Utils.getApp().getFilesDir();

    public static boolean deleteFile(File file) {
        return FileTypeUtils.deleteFile(file);
    }

    public static boolean writeToFile(File file, InputStream in) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // A read or write IOException gives false and may leave part of the data in the file; once
        // the try is reached, the input stream is closed in every case.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
