/*
 * Course row under ExpandItemMyCourses0 with item type 1. It holds one ClassBean and an
 * isStartTime flag passed in by the caller; both fields are public and mutable.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldavex.live.bean.ClassBean;

public class ExpandItemMyCourses1 implements MultiItemEntity {
    public ClassBean mClassBean;
    public boolean isStartTime;

    public ExpandItemMyCourses1(ClassBean classBean, boolean isStartTime) {
        mClassBean = classBean;
        this.isStartTime = isStartTime;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
