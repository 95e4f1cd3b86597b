/*
 * Wraps a raw JSON string with a type tag and a separate custom-data string. getData parses the
 * JSON on demand.
 */
package com.syneren.lib.common.bean.config;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;

public class SourceConfig implements Serializable {

    public String type;
    public String jsonString;

    /**
     * Set only by the constructor or the setter; getData never reads it.
     */
    private String CustomData;

    public SourceConfig(String customData){
        CustomData = customData;
    }

    /**
     * Builds a new Gson on each call with UPPER_CAMEL_CASE naming, so a field named userName is
     * read from the JSON key UserName.
     */
    public <T> T getData(Type type) {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create().fromJson(jsonString, type);
    }

    public String getType() {
        return type;
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getCustomData() {
        return CustomData;
    }

    public void setCustomData(String customData) {
        this.CustomData = customData;
    }
}
