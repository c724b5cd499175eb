/*
 * Shows each hot search label by its Chinese name in a single-layout list that starts with no data
 * and is filled later.
 */
package com.beldavex.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.HotSearchBean;

public class LabelAdapter extends BaseQuickAdapter<HotSearchBean, BaseViewHolder> {

    public LabelAdapter() {
        super(R.layout.item_label, null);
    }

    @Override
    public void convert(BaseViewHolder helper, HotSearchBean item) {
        helper.setText(R.id.tv_label_text, item.getNameCh());
    }
}
