/*
 * Shows one recently browsed class per row: its thumbnail, Chinese name, intro and user nickname.
 * The popup area and the right-side layout are registered as child clicks, so taps on them reach
 * the base adapter's child-click listener; convert sets no click handler of its own.
 */
package com.beldavex.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.HistoryBean;
import com.beldavex.live.widget.LoadUrlImageView;

public class RecentlyBrowseFragmentAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {
    public RecentlyBrowseFragmentAdapter() {
        super(R.layout.item_recently_brose, null);
    }

    @Override
    public void convert(final BaseViewHolder holder, HistoryBean item) {
        ((LoadUrlImageView) holder.getView(R.id.iv_recently_image)).setImageLoadUrl(item.getClassThumb());
        holder.setText(R.id.tv_search_class_title, item.getNameCh());
        holder.setText(R.id.tv_search_class_school_name, item.getClassIntro());
        holder.setText(R.id.tv_search_class_category, item.getUserNicename());
        holder.addOnClickListener(R.id.ll_recently_popup);
        holder.addOnClickListener(R.id.tl_recently_right_layout);
    }


}
