/*
 * Child row under ExpandItemAudioRecorder0 with item type 1. It holds a card entry and a childNums
 * count; both come from the code that builds the list and stay public and mutable.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandItemAudioRecorder1 implements MultiItemEntity {
    public int childNums;

    public AudioCardsRecorderBean.ContentBean mContentBean;

    public ExpandItemAudioRecorder1(int childNums, AudioCardsRecorderBean.ContentBean contentBean) {
        this.childNums = childNums;
        this.mContentBean = contentBean;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
