/*
 * Serializable holder for one contact entry: an ID, a name, a compressed header image, a deputy
 * ID, a workplace and a phone number, read and written only through plain getters and setters.
 */
package com.syneren.module.contacts.bean;

import java.io.Serializable;

public class Contacts implements Serializable {
    private String ID;
    private String DeputyName;
    private String CompressHeaderImg;
    private String DeputyID;
    private String WorkPlace;
    private String Phone;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDeputyName() {
        return DeputyName;
    }

    public void setDeputyName(String deputyName) {
        DeputyName = deputyName;
    }

    public String getCompressHeaderImg() {
        return CompressHeaderImg;
    }

    public String getDeputyID() {
        // Unlike the other getters, this one turns a null deputy ID into an empty string, so
        // callers can compare or concatenate it without a null check; every other getter here can
        // still return null.
        return DeputyID == null ? "" : DeputyID;
    }

    public void setDeputyID(String deputyID) {
        DeputyID = deputyID;
    }

    public void setCompressHeaderImg(String compressHeaderImg) {
        CompressHeaderImg = compressHeaderImg;
    }

    public String getWorkPlace() {
        return WorkPlace;
    }

    public void setWorkPlace(String workPlace) {
        WorkPlace = workPlace;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
