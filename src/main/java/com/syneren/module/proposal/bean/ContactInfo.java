/*
 * Holds one contact person of a host organization as four text properties with plain getters and
 * setters; ProposalHostInfo keeps a list of these.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private String ContactName;
    private String ContactPhone;
    private String ContactPosition;
    /**
     * A text value only; no numeric contact-type code is stored beside it, so nothing in this
     * class can be compared against a code.
     */
    private String ContactTypeVal;

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getContactPosition() {
        return ContactPosition;
    }

    public void setContactPosition(String contactPosition) {
        ContactPosition = contactPosition;
    }

    public String getContactTypeVal() {
        return ContactTypeVal;
    }

    public void setContactTypeVal(String contactTypeVal) {
        ContactTypeVal = contactTypeVal;
    }
}
