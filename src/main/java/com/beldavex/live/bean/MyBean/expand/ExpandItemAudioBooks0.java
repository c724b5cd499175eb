package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row of AudioBooksAdapter: type 0 at level 0 with a title; its children are
 * ExpandItemAudioBooks1 book rows.
 */
public class ExpandItemAudioBooks0 extends AbstractExpandableItem<ExpandItemAudioBooks1> implements MultiItemEntity {

    public ExpandItemAudioBooks0(String title) {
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
