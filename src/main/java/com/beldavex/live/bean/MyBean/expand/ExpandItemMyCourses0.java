/*
 * Group header in an expandable course list, with item type and level 0. It has a title and an
 * isAddVisi flag set at construction, and keeps its ExpandItemMyCourses1 children through
 * AbstractExpandableItem.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandItemMyCourses0 extends AbstractExpandableItem<ExpandItemMyCourses1> implements MultiItemEntity {
    public boolean isAddVisi;

    public ExpandItemMyCourses0(String title, boolean isAddVisi) {
        this.title = title;
        this.isAddVisi = isAddVisi;
    }

    public String title;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
