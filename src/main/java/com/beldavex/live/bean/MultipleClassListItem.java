/*
 * Row model for a multi-type list adapter: getItemType returns whatever setItemType stored, which
 * lets the adapter pick among the school, all and empty layouts, while the row carries a school
 * logo URL or a LiveJson.
 */
package com.beldavex.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultipleClassListItem implements Serializable, MultiItemEntity {
    public static final int TYPE_SCHOOL = 1;
    public static final int TYPE_ALL = 2;
    public static final int TYPE_EMPTY = 3;

    public static int getTypeSchool() {
        return TYPE_SCHOOL;
    }

    public static int getTypeAll() {
        return TYPE_ALL;
    }

    public static int getTypeEmpty() {
        return TYPE_EMPTY;
    }

    /**
     * Starts at 0, which matches none of the three TYPE constants until setItemType is called.
     */
    private int itemType;
    private String schoolLogoUrl;
    private LiveJson mLiveJson;

    public String getSchoolLogoUrl() {
        return schoolLogoUrl;
    }

    public void setSchoolLogoUrl(String schoolLogoUrl) {
        this.schoolLogoUrl = schoolLogoUrl;
    }

    public LiveJson getLiveJson() {
        return mLiveJson;
    }

    public void setLiveJson(LiveJson mLiveJson) {
        this.mLiveJson = mLiveJson;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
