/*
 * Binds each followed-class row: cover image, Chinese name, intro and a price string made by
 * joining price_type and price_now. It then sets the attention control from the item's emporary
 * flag. A one-shot focus position lets the row just toggled by the host be drawn with
 * setAttention2 instead of setAttention.
 */
package com.beldavex.live.ui.fragment.attention;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.AttentionClassBean;

import java.util.List;

import app.util.UiUtils;

public class AttentionClassAdapter extends BaseQuickAdapter<AttentionClassBean, BaseViewHolder> {
    /**
     * Adapter position of the row to draw with setAttention2 on its next bind; -1 means none.
     * convert resets it to -1 when it fires, so only one bind uses it.
     */
    public int focusPosition = -1;

    public AttentionClassAdapter(@LayoutRes int layoutResId, @Nullable List<AttentionClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AttentionClassBean item) {
        ImageView ivClassCover = helper.getView(R.id.iv_attention);
        UiUtils.loadImageWithPlaceholder(mContext, item.class_thumb, ivClassCover);
        helper
                .setText(R.id.tv_class_cn, item.name_ch)
                .setText(R.id.tv_class_intro, item.class_intro)
                .setText(R.id.tv_class_price, item.price_type + item.price_now);
        AttentionView avAttention = helper.getView(R.id.av_attention);
        // Any emporary value other than 1 passes true to the control; exactly 1 passes false.
        if (item.emporary != 1) {
            if (focusPosition == helper.getAdapterPosition()) {
                avAttention.setAttention2(true);
                focusPosition = -1;
            } else {
                avAttention.setAttention(true);
            }
        } else {
            if (focusPosition == helper.getAdapterPosition()) {
                avAttention.setAttention2(false);
                focusPosition = -1;
            } else {
                avAttention.setAttention(false);
            }
        }

        // Without this registration, the host's OnItemChildClickListener would not receive taps on
        // the control.
        helper.addOnClickListener(R.id.av_attention);
    }

    public void setFocusPosition(int position) {
        this.focusPosition = position;
    }
}
