/*
 * Child row under ExpandItemAudioTopics0 with item type 1. It holds one resource from the
 * NewAudioTopicsBean tree, not from AudioTopicsBean.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandItemAudioTopics1 implements MultiItemEntity {
    public NewAudioTopicsBean.BookInfoBean.TocsBean.ResesBean mResesBean;


    public ExpandItemAudioTopics1(NewAudioTopicsBean.BookInfoBean.TocsBean.ResesBean resesBean) {
        mResesBean = resesBean;
    }

    @Override
    public int getItemType() {

        return 1;
    }
}
