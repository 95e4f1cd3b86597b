/*
 * Mutable login request filled field by field through setters. Of its five fields only userName
 * has a getter, so this class never reads deviceType, version, password or pushID back.
 */
package com.syneren.lib.common.bean.user;

/**
 * The login request: who logs in from which device and version.
 */
public class Account {

    private int deviceType;
    private String version;
    private String userName;
    private String password;
    private String pushID;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }
}
