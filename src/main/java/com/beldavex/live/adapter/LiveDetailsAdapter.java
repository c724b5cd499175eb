/*
 * Binds each resource entry of a live detail to a row with a Chinese and an English title. Both
 * views and both texts are handed to UiUtils.setTextOrHide.
 */
package com.beldavex.live.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.DetailsBean;

import androidx.annotation.NonNull;

import java.util.List;

import app.util.UiUtils;

public class LiveDetailsAdapter extends BaseQuickAdapter<DetailsBean.ResesBean, BaseViewHolder> {

    public LiveDetailsAdapter(@NonNull List<DetailsBean.ResesBean> data) {
        super(R.layout.item_live_details_fragment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DetailsBean.ResesBean item) {
        TextView tvCh = helper.getView(R.id.tv_live_details_title_cn);
        TextView tvEn = helper.getView(R.id.tv_live_details_title_en);
        // The Chinese pair goes first and the English pair second, matching the two title views of
        // the row layout.
        UiUtils.setTextOrHide(tvCh, item.title, tvEn, item.titleEn);
    }
}
