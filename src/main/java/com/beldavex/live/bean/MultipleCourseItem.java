/*
 * Row model for a two-kind list, TYPE_MY_COURSE or TYPE_OTHER, carrying a message and a title type
 * string; getItemType returns the stored type, which is 0 and matches neither kind until
 * setItemType runs.
 */
package com.beldavex.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultipleCourseItem implements Serializable, MultiItemEntity {
    public static final int TYPE_MY_COURSE = 1;
    public static final int TYPE_OTHER = 2;

    private int itemType;
    private String message;
    private String titleType;

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
