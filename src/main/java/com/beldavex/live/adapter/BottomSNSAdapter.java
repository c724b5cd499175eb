/*
 * Lists social account names one per row and can hide individual rows. Each bean's isHide flag
 * decides whether its row takes any space.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.SNSBean;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.util.Logger;

import java.util.List;

public class BottomSNSAdapter extends BaseQuickAdapter<SNSBean, BaseViewHolder> {

    public BottomSNSAdapter(@LayoutRes int layoutResId, @NonNull List<SNSBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SNSBean snsBean) {
        // The row's layout params are cast to RecyclerView's type, edited in place, and set back
        // on the view below so the new size applies.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        // Both branches set visibility and size because holders are recycled. A row shrunk to 0 by
        // 0 for a hidden bean would stay invisible when reused for a visible one unless restored
        // to wrap height and full width.
        if (snsBean.isHide) {
            holder.getConvertView().setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        } else {
            holder.getConvertView().setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.getConvertView().setLayoutParams(layoutParams);
        Logger.logObject(TAG, "sns:" + snsBean.SNSAccount);
        holder.setText(R.id.tv_bottom_item, snsBean.SNSAccount);
    }
}
