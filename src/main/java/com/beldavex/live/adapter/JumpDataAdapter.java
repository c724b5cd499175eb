/*
 * Lists resource entries with a selection marker, a bilingual title and an icon chosen by resource
 * type. selectByResId records the selected entry by matching resid. convert then shows the marker
 * on rows whose id equals that entry's id, so a caller must select first and then have the rows
 * rebound for the marker to move.
 */
package com.beldavex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.DetailsBean;

import androidx.annotation.NonNull;

import app.data.LanguageSwitcher;

import java.util.ArrayList;
import java.util.List;

import app.util.UiUtils;

public class JumpDataAdapter extends BaseQuickAdapter<DetailsBean.ResesBean, BaseViewHolder> {

    public List<DetailsBean.ResesBean> resources;

    /**
     * An index into resources, or -1 when nothing is selected.
     */
    public int selectedIndex;

    public JumpDataAdapter(@NonNull List<DetailsBean.ResesBean> data) {
        super(R.layout.item_details_barrage, data);
        resources = new ArrayList<>();
        resources = data;
        selectedIndex = -1;
    }

    @Override
    public void convert(BaseViewHolder helper, DetailsBean.ResesBean item) {
        // When nothing is selected, the marker is hidden.
        if (selectedIndex >= 0) {
            // The comparison uses id, not resid, so any row that shares the selected entry's id
            // shows the marker.
            if (resources.get(selectedIndex).id == item.id) {
                helper.getView(R.id.tv_item_select).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_item_select).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_item_select).setVisibility(View.GONE);
        }

        TextView tvCn = helper.getView(R.id.tv_bottom_item_cn);
        TextView tvEn = helper.getView(R.id.tv_bottom_item_en);
        LanguageSwitcher.applyFont(tvCn);
        UiUtils.setTextOrHideBoth(tvCn, item.title, tvEn, item.titleEn);
        ImageView iv = helper.getView(R.id.iv_bottom_item);
        // restype is turned into a string so the codes can be switched on; for example, 104, 112,
        // 122 and 132 all show the exercise icon.
        switch (String.valueOf(item.restype)) {
            case "104":
            case "112":
            case "122":
            case "132":
                iv.setImageResource(R.drawable.item_db_exercise);
                break;
            case "133":
                iv.setImageResource(R.drawable.item_db_sound);
                break;

            // 134 falls through to the paragraph icon together with 250 and 210.
            case "134":

            case "250":
            case "210":
                iv.setImageResource(R.drawable.item_db_paragraph);
                break;
            case "220":
            case "221":
                iv.setImageResource(R.drawable.item_db_story);
                break;
            case "230":
            case "231":
                iv.setImageResource(R.drawable.item_db_dialogue);
                break;

            case "300":
            case "301":
                iv.setImageResource(R.drawable.item_db_cards);
                break;
            case "400":

                iv.setImageResource(R.drawable.item_db_barrage);
                break;
            // Any other code sets no image in this pass.
            default:
                break;
        }
    }

    /**
     * 根据 resId 设置选中位置
     */
    public void selectByResId(String resId) {
        // Reset first, so a missing resId, an empty list or no match all leave nothing selected.
        selectedIndex = -1;
        if (resources != null && resources.size() > 0 && !TextUtils.isEmpty(resId)) {
            // The loop does not stop at the first hit, so with duplicate resid values the last
            // match wins; e.g. resid 5 at positions 1 and 4 selects 4.
            for (int i = 0; i < resources.size(); i++) {
                if (resId.equals("" + resources.get(i).resid)) {
                    selectedIndex = i;
                }
            }
        } else {
            selectedIndex = -1;
        }
    }
}
