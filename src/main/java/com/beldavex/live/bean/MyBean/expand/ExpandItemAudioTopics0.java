/*
 * Parent row of a topic list with item type and level 0. It carries title and titleEn, and keeps
 * ExpandItemAudioTopics1 children through AbstractExpandableItem so the adapter can expand and
 * collapse them under it.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandItemAudioTopics0 extends AbstractExpandableItem<ExpandItemAudioTopics1> implements MultiItemEntity {


    public ExpandItemAudioTopics0(String title, String titleEn) {
        this.title = title;
        this.titleEn = titleEn;
    }

    public String title;
    public String titleEn;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
