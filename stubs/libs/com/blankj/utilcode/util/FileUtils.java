// Stand-in for utilcode 1.x, class FileUtils: file name extension and file deletion.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** "a/b.jpg" gives "jpg"; a name without a dot gives "". */
    public static String getFileExtension(String filePath) {
        if (StringUtils.isSpace(filePath)) {
            return filePath;
        }
        int lastPoi = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        if (lastPoi == -1 || lastSep >= lastPoi) {
            return "";
        }
        return filePath.substring(lastPoi + 1);
    }

    /** True when the file is gone afterwards; a directory is not deleted. */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }
}
