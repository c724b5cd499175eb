/*
 * Wraps one AudioBooksBean book entry as a multi-type adapter row whose item type is always 1.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandItemAudioBooks1 implements MultiItemEntity {

    public AudioBooksBean.ValueBean valueBean;

    public ExpandItemAudioBooks1(AudioBooksBean.ValueBean valueBean) {
        this.valueBean = valueBean;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
