/*
 * Signed-in user profile: identity, name, phone, description, deputy flag, header image, account
 * and the role currently in use, each exposed through a plain getter and setter.
 */
package com.syneren.lib.common.bean.user;

import java.io.Serializable;

public class User implements Serializable {

    private String ID;
    private String Name;
    private String Phone;
    private String Desc;
    /**
     * Deputy flag; its accessors drop the Is prefix and are named isDeputyRole and setDeputyRole.
     */
    private boolean IsDeputyRole;
    private String HeaderImg;
    private String account;
    /**
     * Role currently in use, stored as the same ItemsBean type that LoginResult lists for role
     * selection.
     */
    private LoginResult.ItemsBean curRole;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public boolean isDeputyRole() {
        return IsDeputyRole;
    }

    public void setDeputyRole(boolean DeputyRole) {
        IsDeputyRole = DeputyRole;
    }

    public String getHeaderImg() {
        return HeaderImg;
    }

    public void setHeaderImg(String HeaderImg) {
        this.HeaderImg = HeaderImg;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public LoginResult.ItemsBean getCurRole() {
        return curRole;
    }

    public void setCurRole(LoginResult.ItemsBean curRole) {
        this.curRole = curRole;
    }
}
