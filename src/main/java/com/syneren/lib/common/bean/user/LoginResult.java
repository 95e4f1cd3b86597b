/*
 * Login response holding the token, a must-change-password flag, the account and a role selection
 * listing the roles the user can choose from. Its nested beans default to empty objects, so a
 * freshly built result gives an empty role list rather than null.
 */
package com.syneren.lib.common.bean.user;

import com.syneren.lib.common.ui.share.SelectableItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginResult implements Serializable {

    private String Token;
    private boolean IsNeedModifyPassword;
    private String account;
    /**
     * Starts as an empty bean, so getRoleSelect returns non-null unless setRoleSelect is given
     * null.
     */
    private RoleSelectBean RoleSelect = new RoleSelectBean();

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    /**
     * The getter keeps the doubled Is prefix because the field itself is named
     * IsNeedModifyPassword.
     */
    public boolean isIsNeedModifyPassword() {
        return IsNeedModifyPassword;
    }

    public void setIsNeedModifyPassword(boolean IsNeedModifyPassword) {
        this.IsNeedModifyPassword = IsNeedModifyPassword;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public RoleSelectBean getRoleSelect() {
        return RoleSelect;
    }

    public void setRoleSelect(RoleSelectBean RoleSelect) {
        this.RoleSelect = RoleSelect;
    }

    public static class RoleSelectBean implements Serializable {

        private int RoleCheckType;
        /**
         * Defaults to an empty list, so a new bean yields zero items instead of null.
         */
        private List<ItemsBean> Items = new ArrayList<>();

        public int getRoleCheckType() {
            return RoleCheckType;
        }

        public void setRoleCheckType(int RoleCheckType) {
            this.RoleCheckType = RoleCheckType;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

    }

    /**
     * One selectable role: display text, numeric value and a selected flag.
     */
    public static class ItemsBean implements SelectableItem, Serializable {

        private String Text;
        private int Value;
        private boolean Selected;

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public int getValue() {
            return Value;
        }

        public void setValue(int Value) {
            this.Value = Value;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean Selected) {
            this.Selected = Selected;
        }

        /**
         * Returns Text as the item string that SelectableItem requires.
         */
        @Override
        public String getItem() {
            return Text;
        }
    }
}
