/*
 * Lists the resource entries of a details view, one row each with Chinese and English titles, an
 * icon chosen by the entry's resource type, and a selection marker. The adapter keeps a reference
 * to the list it was given and uses selectedPosition as an index into it. On each bind, a row
 * shows the marker when its id equals the id of the entry at that index. Callers change the
 * selection through setSelectedPosition and refresh the rows themselves.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.DetailsBean;

import androidx.annotation.NonNull;

import app.data.LanguageSwitcher;
import app.util.UiUtils;

import java.util.List;

public class BottomDetailsBarrageAdapter extends BaseQuickAdapter<DetailsBean.ResesBean, BaseViewHolder> {

    public BottomDetailsBarrageAdapter(@NonNull List<DetailsBean.ResesBean> barrageList) {
        super(R.layout.item_details_barrage, barrageList);
        this.barrageList = barrageList;
    }

    @Override
    public void convert(BaseViewHolder holder, DetailsBean.ResesBean resesBean) {
        // A negative selection hides every marker. Otherwise the index must lie within
        // barrageList, or get throws. The match is by id: with selectedPosition 2, every row whose
        // id equals that of entry 2 is marked, including any duplicate.
        if (selectedPosition >= 0) {
            if (barrageList.get(selectedPosition).id == resesBean.id) {
                holder.getView(R.id.tv_item_select).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_item_select).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.tv_item_select).setVisibility(View.GONE);
        }
        TextView tvItemCn = holder.getView(R.id.tv_bottom_item_cn);
        TextView tvItemEn = holder.getView(R.id.tv_bottom_item_en);
        // Only the Chinese view gets the language font; the English view keeps the font from its
        // layout.
        LanguageSwitcher.applyFont(tvItemCn);
        UiUtils.setTextOrHideBoth(tvItemCn, resesBean.title, tvItemEn, resesBean.titleEn);

        ImageView iv = holder.getView(R.id.iv_bottom_item);
        // The type is turned into a string and matched against fixed codes. A code not listed sets
        // no image, so the row keeps whatever icon its view already had.
        switch (String.valueOf(resesBean.restype)) {
            case "104": // 习题
            case "112": // 习题
            case "122": // 习题
            case "132": // 习题
                iv.setImageResource(R.drawable.item_db_exercise);
                break;
            case "220": // 故事
            case "221": // 故事
                iv.setImageResource(R.drawable.item_db_story);
                break;
            case "210": // 段落
                iv.setImageResource(R.drawable.item_db_paragraph);
                break;
            case "250":
                iv.setImageResource(R.drawable.item_db_paragraph);
                break;
            case "230": // 会话
            case "231":
                iv.setImageResource(R.drawable.item_db_dialogue);
                break;
            case "134":
                iv.setImageResource(R.drawable.item_db_paragraph);
                break;
            case "133":
                iv.setImageResource(R.drawable.item_db_sound);
                break;
            case "300": // 卡片
            case "301": // 卡片
                iv.setImageResource(R.drawable.item_db_cards);
                break;
            case "400": // 弹幕
                iv.setImageResource(R.drawable.item_db_barrage);
                break;
        }
    }

    /**
     * No notify call is made here, so rows already on screen keep their old markers until the
     * caller refreshes them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * As an int field it starts at 0, so before any call the entry at index 0 is treated as
     * selected.
     */
    public int selectedPosition;
    public final List<DetailsBean.ResesBean> barrageList;
}
