/*
 * Shows a list of plain strings as rows, putting each string in the row's word text view.
 */
package com.beldavex.live.ui.live.barrage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;

import androidx.annotation.NonNull;

import java.util.List;

import logger.Logger;

public class BarrageAllWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Every row uses the single item_barr_all_word layout passed to super.
     */
    public BarrageAllWordAdapter(@NonNull List<String> data) {
        super(R.layout.item_barr_all_word, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        Logger.info("字词卡----多布局之----全字");

        // Runs for each bound row and overwrites the text, so a recycled row never shows the
        // previous word.
        helper.setText(R.id.tv_item_word, item);

    }
}
