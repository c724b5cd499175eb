package com.beldavex.live.now.ui.entity;

/**
 * Until the setters run, the icon is 0 and the name is null.
 */
public class MineMenuEntity {
    private int mMenuIcon;
    private String mMenuName;

    public int getMenuIcon() {
        return mMenuIcon;
    }

    public String getMenuName() {
        return mMenuName;
    }

    public void setMenuIcon(int menuIcon) {
        mMenuIcon = menuIcon;
    }

    public void setMenuName(String menuName) {
        mMenuName = menuName;
    }
}
