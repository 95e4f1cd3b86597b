/*
 * Classifies a path or URL by its extension into integer categories: 1 for Word, Excel and
 * PowerPoint files, 2 for PDF, 3 for png/jpg/jpeg/bmp images, 4 for mp4/wmv video, and 0 for
 * anything else. All comparisons ignore case.
 */
package com.syneren.lib.log;

import java.io.File;

public class FileTypeUtils {

    public static int getFileType(String filePath) {
        // Everything from the first "?" onward is removed, so "a/report.PDF?v=2" is reduced to
        // "a/report.PDF" and returns 2.
        filePath = filePath.replaceAll("\\?.*", "");
        String fileExtension = getFileExtension(filePath);

        if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx")) {

           return 1;

        } else if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {

            return 1;

        } else if (fileExtension.equalsIgnoreCase("ppt") || fileExtension.equalsIgnoreCase("pptx")) {

            return 1;

        } else if (fileExtension.equalsIgnoreCase("pdf")) {

            return 2;

        } else if ( isImageExtension(fileExtension)){

            return 3;

        }else if ( "mp4".equalsIgnoreCase(fileExtension) || "wmv".equalsIgnoreCase(fileExtension)){

            return 4;

        }else{

            // This also covers a path with no extension.
            return 0;

        }
    }

    private static boolean isImageExtension(String extension) {
        return  extension.equalsIgnoreCase("png") ||
                extension.equalsIgnoreCase("jpg") ||
                extension.equalsIgnoreCase("jpeg") ||
                extension.equalsIgnoreCase("bmp") ;

    }
    /**
     * Delegates to utilcode FileUtils; deleteFile below does the same.
     */
    public static String getFileExtension(String fileName) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(fileName);
    }
    public static boolean deleteFile(File file) {
        return com.blankj.utilcode.util.FileUtils.deleteFile(file);
    }
}
