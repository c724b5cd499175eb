/*
 * Pairs a title and an English title, both fixed at construction, with a selection flag that
 * starts false and is the only value that can change. All four are exposed through the Selectable
 * methods it overrides.
 */
package com.beldavex.live.now.ui.entity;

import cf.Selectable;

public class CommonEntity implements Selectable {

    private boolean mSelected;
    private String mTitle;
    private String mTitle_En;

    public CommonEntity(String title, String title_en) {
        mTitle = title;
        mTitle_En = title_en;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getTitleEn() {
        return mTitle_En;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public boolean getSelected() {
        return mSelected;
    }
}
