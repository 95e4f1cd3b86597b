/*
 * Describes one deputy with id, name, delegation, workplace, address, phone and header image, each
 * with a getter and setter. Extra read-only getters expose the same stored values under other
 * names or return constants, so a change to a stored field shows through both of its getters.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;

public class DeputyInfo implements Serializable {
    private String ID;
    private String DeputyName;
    private String DelegationName;
    private String WorkPlace;
    private String Address;
    private String Phone;
    private String HeaderImg;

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

    /**
     * Same value as getDeputyName, just as getUrl returns HeaderImg and getId returns ID; none has
     * a setter, so each changes only through the stored field's setter.
     */
    public String getTitle() {
        return DeputyName;
    }

    public String getUrl() {
        return HeaderImg;
    }

    public String getId() {
        return ID;
    }

    public String getDelegationName() {
        return DelegationName;
    }

    public void setDelegationName(String delegationName) {
        DelegationName = delegationName;
    }

    public String getWorkPlace() {
        return WorkPlace;
    }

    public void setWorkPlace(String workPlace) {
        WorkPlace = workPlace;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getHeaderImg() {
        return HeaderImg;
    }

    public void setHeaderImg(String headerImg) {
        HeaderImg = headerImg;
    }

    /**
     * Returns an empty string, and getType returns 0, whatever the fields hold.
     */
    public String getCount() {
        return "";
    }

    public int getType() {
        return 0;
    }
}
