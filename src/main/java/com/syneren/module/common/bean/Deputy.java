/*
 * Serializable data holder for one deputy as parsed from JSON, carrying ID, term ID, name, avatar
 * image, workplace and phone through plain getters and setters; it also inherits from Selectable.
 */
package com.syneren.module.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Deputy extends Selectable implements Serializable {
    //代表ID
    private String DeputyID;
    /**
     * The JSON key DeputyTermID is bound explicitly to the field id, so getDeputyTermID and
     * setDeputyTermID read and write this field, not one named DeputyTermID.
     */
    @SerializedName(value = "DeputyTermID")
    private String id;
    //代表名称
    private String DeputyName;
    //头像
    private String CompressHeaderImg;
    //代表工作单位
    private String WorkPlace;
    //代表手机号码
    private String Phone;

    public String getDeputyID() {
        return DeputyID;
    }

    public void setDeputyID(String DeputyID) {
        this.DeputyID = DeputyID;
    }

    public String getDeputyTermID() {
        return id;
    }

    public void setDeputyTermID(String id) {
        this.id = id;
    }

    public String getDeputyName() {
        return DeputyName;
    }

    public void setDeputyName(String DeputyName) {
        this.DeputyName = DeputyName;
    }

    public String getCompressHeaderImg() {
        return CompressHeaderImg;
    }

    public void setCompressHeaderImg(String CompressHeaderImg) {
        this.CompressHeaderImg = CompressHeaderImg;
    }

    public String getWorkPlace() {
        return WorkPlace;
    }

    public void setWorkPlace(String WorkPlace) {
        this.WorkPlace = WorkPlace;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
