package com.syneren.module.common.bean;

/**
 * An entry of a multi-level selection list (a group or a person): its id, the id of the group it
 * sits in, and whether it is checked. The state is kept on the screen only, never sent or stored.
 */
public abstract class Selectable {

    private transient String id;
    private transient String parentID;
    private transient boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
