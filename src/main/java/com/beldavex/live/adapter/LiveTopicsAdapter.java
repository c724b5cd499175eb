/*
 * Lists topic lessons with Chinese and English titles and marks the one whose id equals the global
 * setting "last_switch_details_id". The setting is read on each bind, so after it changes the
 * marker moves only when rows are bound again.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.TocsEntity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

import app.util.SettingsPrefs;
import app.util.UiUtils;

public class LiveTopicsAdapter extends BaseQuickAdapter<TocsEntity, BaseViewHolder> {

    public LiveTopicsAdapter(@LayoutRes int layoutResId, @NonNull List<TocsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TocsEntity item) {

        //当前已选择的主题课程
        if (item.id == SettingsPrefs.getIntGlobal("last_switch_details_id")) {
            helper.getView(R.id.iv_live_topics_last).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so titles stay aligned across rows.
            helper.getView(R.id.iv_live_topics_last).setVisibility(View.INVISIBLE);
        }
        String ch = item.title;
        String en = item.title_en;
        // Both title views and both texts go to UiUtils.setTextOrHide.
        UiUtils.setTextOrHide((TextView) helper.getView(R.id.tv_live_topics_lesson_cn),
                ch,
                (TextView) helper.getView(R.id.tv_live_topics_lesson_en),
                en);
    }


}
