/*
 * Serializable value holder for one contact station, carrying its ID, code and display name
 * through getters and setters with no checks; each getter returns null until its setter runs.
 */
package com.syneren.module.contacts.bean;

import java.io.Serializable;

public class ContactsStation implements Serializable {
    private String ID;
    private String Code;
    private String ContactStationName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getContactStationName() {
        return ContactStationName;
    }

    public void setContactStationName(String contactStationName) {
        ContactStationName = contactStationName;
    }
}
