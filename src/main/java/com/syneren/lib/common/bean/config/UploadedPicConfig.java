/*
 * Uploaded picture reference; id maps to the JSON key "ID".
 */
package com.syneren.lib.common.bean.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadedPicConfig implements Serializable {
    @SerializedName("ID")
    public String id;
    public String url;
}
