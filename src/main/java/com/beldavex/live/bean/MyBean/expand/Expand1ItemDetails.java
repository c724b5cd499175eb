/*
 * Wraps one DetailsBean resource as a multi-type adapter row with fixed item type 1. It has the
 * same shape as the barrage item, but keeps the resource in detailsBean.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldavex.live.bean.MyBean.DetailsBean;

public class Expand1ItemDetails implements MultiItemEntity {
    public Expand1ItemDetails(DetailsBean.ResesBean detailsBean) {
        this.detailsBean = detailsBean;
    }

    public DetailsBean.ResesBean detailsBean;

    @Override
    public int getItemType() {
        return 1;
    }
}
