/*
 * Parent row of a two-level expandable list. It holds one card entry and reports item type 0 and
 * level 0. Its ExpandItemAudioRecorder1 children are kept in the sub-item list of
 * AbstractExpandableItem, which the adapter uses to expand and collapse the row.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandItemAudioRecorder0 extends AbstractExpandableItem<ExpandItemAudioRecorder1>
        implements MultiItemEntity {

    public AudioCardsRecorderBean.ContentBean mContentBean;

    public ExpandItemAudioRecorder0(AudioCardsRecorderBean.ContentBean contentBean) {
        mContentBean = contentBean;
    }


    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
