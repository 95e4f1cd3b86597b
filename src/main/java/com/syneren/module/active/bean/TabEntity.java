/*
 * Supplies the title and icons that a CustomTabEntity tab needs, plus public fields for an
 * attendance status, a value and a selected flag that tab handling code can read directly.
 */
package com.syneren.module.active.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String text;
    public int attendStatus;
    public int selectedIcon;
    public int unSelectedIcon;
    public int value;
    public boolean selected;

    /**
     * Builds an icon tab. The attendStatus field is left at 0.
     */
    public TabEntity(String text, int selectedIcon, int unSelectedIcon) {
        this.text = text;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * Builds a text-only tab tied to an attendance status, with both icons set to 0. The value and
     * selected fields remain at their defaults of 0 and false, as they do in the other
     * constructor.
     */
    public TabEntity(String text, int attendStatus) {
        this.text = text;
        this.selectedIcon = 0;
        this.unSelectedIcon = 0;
        this.attendStatus = attendStatus;
    }

    @Override
    public String getTabTitle() {
        return text;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

}
