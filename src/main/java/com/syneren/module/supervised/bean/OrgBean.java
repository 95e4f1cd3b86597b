package com.syneren.module.supervised.bean;

import java.io.Serializable;

/**
 * One managing organisation. Its getters return "" in place of null, so callers get a non-null ID
 * and tab title.
 */
public class OrgBean implements Serializable {

    private String OrgID;
    private String Name;

    public String getOrgID() {
        return OrgID == null ? "" : OrgID;
    }

    public void setOrgID(String orgID) {
        this.OrgID = orgID;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
