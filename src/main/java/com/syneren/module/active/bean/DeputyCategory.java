/*
 * Describes one deputy category with its ID, name, sort index, a has-child flag and a deputy
 * count. It extends Selectable so that selection code can work with it through the overridden
 * getId and setId.
 */
package com.syneren.module.active.bean;

import com.google.gson.annotations.SerializedName;
import com.syneren.module.common.bean.Selectable;

import java.io.Serializable;

public class DeputyCategory extends Selectable implements Serializable {
    /**
     * Maps the JSON key ID onto the lowercase field id. The other fields keep their capitalized
     * names as their keys.
     */
    @SerializedName("ID")
    private String id;
    private String Name;
    private int SortIndex;
    private boolean HasChild;
    private int DeputyCount;

    /**
     * Overrides Selectable's accessor, so any code that works on a Selectable reads this field.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSortIndex() {
        return SortIndex;
    }

    public void setSortIndex(int sortIndex) {
        SortIndex = sortIndex;
    }

    /**
     * Returns false when the field was never set, which reads as having no child categories.
     */
    public boolean isHasChild() {
        return HasChild;
    }

    public void setHasChild(boolean hasChild) {
        HasChild = hasChild;
    }

    public int getDeputyCount() {
        return DeputyCount;
    }

    public void setDeputyCount(int deputyCount) {
        DeputyCount = deputyCount;
    }

}
