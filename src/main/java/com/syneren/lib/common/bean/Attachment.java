/*
 * Serializable holder pairing an attachment's file path with an integer media type; its accessors
 * only read and write the two fields.
 */
package com.syneren.lib.common.bean;

import java.io.Serializable;

public class Attachment implements Serializable {
    private String FilePath;
    private int MediaType;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getMediaType() {
        return MediaType;
    }

    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }
}
