/*
 * Holds one comment's fields, which can be read only through getters. There are no setters or
 * constructor, so values arrive only by reflection, such as a JSON parser or Java deserialization,
 * and any field left absent reads as null.
 */
package com.syneren.module.home.bean;

import java.io.Serializable;

/**
 * One comment on a news item.
 */
public class NewsComment implements Serializable {

    private String deputyName;
    private String commentContent;
    private String displayTime;
    private String compressHeaderImg;

    public String getDeputyName() {
        return deputyName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getCompressHeaderImg() {
        return compressHeaderImg;
    }
}
