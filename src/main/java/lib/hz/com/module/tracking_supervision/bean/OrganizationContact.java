/*
 * Holds an organization's name, principal, contact person and phone as plain mutable strings.
 * Being Serializable lets it travel in a Bundle, which is how
 * OrganizationContactDialog.newInstance passes it under the key "Organisation". Any field may be
 * null; the dialog substitutes an empty string for the last three but not for the name.
 */
package lib.hz.com.module.tracking_supervision.bean;

import java.io.Serializable;

public class OrganizationContact implements Serializable {

    private String OrganizationName;
    private String Principal;
    private String ContactPerson;
    private String ContactPhone;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public OrganizationContact() {
        super();
    }

    /**
     * Assigns the four values in argument order, so swapping two arguments silently stores them in
     * the wrong fields.
     */
    public OrganizationContact(String organizationName, String principal, String contactPerson, String contactPhone) {
        OrganizationName = organizationName;
        Principal = principal;
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String OrganizationName) {
        this.OrganizationName = OrganizationName;
    }

    public String getPrincipal() {
        return Principal;
    }

    public void setPrincipal(String Principal) {
        this.Principal = Principal;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String ContactPerson) {
        this.ContactPerson = ContactPerson;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }
}
