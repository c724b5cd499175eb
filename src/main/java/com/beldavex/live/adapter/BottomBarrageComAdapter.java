/*
 * Binds a flat list of resource beans, writing each bean's title into the tv_bottom_item view of
 * whatever layout the caller passes in, so that layout must contain that id.
 */
package com.beldavex.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.DetailsBean;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public class BottomBarrageComAdapter extends BaseQuickAdapter<DetailsBean.ResesBean, BaseViewHolder> {

    public BottomBarrageComAdapter(@LayoutRes int layoutResId,
                                   @NonNull List<DetailsBean.ResesBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DetailsBean.ResesBean resesBean) {
        holder.setText(R.id.tv_bottom_item, resesBean.title);
    }
}
