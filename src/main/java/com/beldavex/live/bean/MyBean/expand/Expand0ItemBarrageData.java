package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row of BottomBarrageAdapter: type 0 at level 0 with a title; its children are
 * Expand1ItemBarrageData rows.
 */
public class Expand0ItemBarrageData extends AbstractExpandableItem<Expand1ItemBarrageData> implements MultiItemEntity {

    public Expand0ItemBarrageData(String title) {
        this.title = title;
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
