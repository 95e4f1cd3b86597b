/*
 * Result of a role switch: the owner's user info, the permissions, and the app configuration kept
 * as a raw JSON string that is parsed on demand.
 */
package com.syneren.lib.common.bean.user;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.bean.config.permissions.Permissions;

import java.io.Serializable;

public class SwitchRoleResult implements Serializable {

    private User ownerInfo;
    private String appConfig;
    private Permissions permissions;

    public User getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(User ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setAppConfig(String appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Parses the stored JSON on each call with a Gson set to UPPER_CAMEL_CASE, so a field named
     * banner reads the key Banner; every call builds a new AppConfig, and a null string yields
     * null.
     */
    public AppConfig getAppConfig() {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        return gson.fromJson(appConfig, AppConfig.class);
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }
}
