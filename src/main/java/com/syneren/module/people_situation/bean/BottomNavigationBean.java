/*
 * Holds a submit flag and the list of tab entries that a FlycoTabLayout tab bar can consume
 * through CustomTabEntity. Each entry builds its tab label from its title and count, and the list
 * getter never returns null.
 */
package com.syneren.module.people_situation.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBean implements Serializable {

    private boolean IsSubmit;

    public boolean isSubmit() {
        return IsSubmit;
    }

    public void setSubmit(boolean submit) {
        IsSubmit = submit;
    }

    private List<ButtonList> ButtonList;

    /**
     * Returns a fresh empty list when unset, and that list is not stored, so items added to it are
     * lost; call setButtonList to keep a list.
     */
    public List<ButtonList> getButtonList() {
        if (ButtonList == null) {
            return new ArrayList<>();
        }
        return ButtonList;
    }

    public void setButtonList(List<ButtonList> buttonList) {
        ButtonList = buttonList;
    }

    public class ButtonList implements CustomTabEntity {
        private int Key;
        private String Title;
        private int Count;

        public String getTitle() {
            return Title == null ? "" : Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getKey() {
            return Key;
        }

        public void setKey(int key) {
            Key = key;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        /**
         * The label is the title plus the count in parentheses, e.g. title "All" with Count 5
         * gives "All(5)"; a null title gives "(5)".
         */
        @Override
        public String getTabTitle() {
            return getTitle() + "(" + Count + ")";
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
