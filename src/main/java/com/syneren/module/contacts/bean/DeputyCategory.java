/*
 * Serializable category record with an ID, a name and an int type code; GROUP, DELEGATION and
 * DIVISION are the three codes defined here, but setCategoryType accepts any int without checking
 * it against them.
 */
package com.syneren.module.contacts.bean;

import java.io.Serializable;

public class DeputyCategory implements Serializable {
    public static final int GROUP = 1;
    public static final int DELEGATION = 2; //代表团
    public static final int DIVISION = 3;

    private String ID;
    private String Name;
    private int CategoryType;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(int categoryType) {
        CategoryType = categoryType;
    }
}
