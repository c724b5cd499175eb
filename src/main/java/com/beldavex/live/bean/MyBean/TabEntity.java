/*
 * Supplies one tab's title and icon resources to the tab layout; the layout reads them through the
 * three CustomTabEntity getters.
 */
package com.beldavex.live.bean.MyBean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout: its title and, optionally, its icons (0 when none).
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * The icon fields stay 0 here, so this tab has a title and no icons.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    /**
     * The unselected icon comes before the selected one in this constructor, which is the reverse
     * of the field order.
     */
    public TabEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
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
        return unSelectedIcon;
    }
}
