/*
 * Holds a tab's title and the icon ids for its selected and unselected states, and returns them
 * unchanged through the CustomTabEntity getters read by the tab layout library.
 */
package com.syneren.lib.common.ui.custom.view;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity2 implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * The values are stored as given, with no checks.
     */
    public TabEntity2(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }


    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
