/*
 * Lists search suggestion strings, one per row in tv_tip_center. The ll_tip_value container is
 * registered as a child click, so the base adapter's child-click listener reports which suggestion
 * was tapped.
 */
package com.beldavex.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;

import androidx.annotation.NonNull;

import java.util.List;

public class SearchTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchTipAdapter(@NonNull List<String> data) {
        super(R.layout.adapter_search_tip, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tip_center, item);
        helper.addOnClickListener(R.id.ll_tip_value);

    }

}
