/*
 * Wraps one DetailsBean resource as a row for a multi-type RecyclerView adapter. It always reports
 * item type 1, which the adapter uses to pick the row's layout.
 */
package com.beldavex.live.bean.MyBean.expand;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldavex.live.bean.MyBean.DetailsBean;

/**
 * 弹幕列表项
 */
public class Expand1ItemBarrageData implements MultiItemEntity {
    public Expand1ItemBarrageData(DetailsBean.ResesBean detailsBean) {
        barrageBean = detailsBean;
    }
    
    public DetailsBean.ResesBean barrageBean;
    
    @Override
    public int getItemType() {
        return 1;
    }
}
