/*
 * Binds category type items into list rows, showing each item's Chinese and English names and a
 * line under the currently selected item. The selected number comes from TypeSettings and is
 * chosen by the categoryId and fragTag pair, so setCategoryAndTag must run before any row is
 * bound.
 */
package com.beldavex.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.AllTypeBean;

import androidx.annotation.NonNull;

import java.util.List;

import app.util.TypeSettings;

public class AllTypeAdapter extends BaseQuickAdapter<AllTypeBean.InfoBean.TypeBean, BaseViewHolder> {
    /**
     * Selects which stored selection getSelectedNo reads; only 1024, 1025 and 1026 map to a stored
     * value.
     */
    public int categoryId;
    public String fragTag;

    public AllTypeAdapter(@NonNull List<AllTypeBean.InfoBean.TypeBean> data) {
        super(R.layout.item_all_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AllTypeBean.InfoBean.TypeBean info) {

        View lineView = helper.getView(R.id.view_item_all_type_line);
        helper.setText(R.id.tv_item_all_type_cn, info.name_ch).setText(R.id.tv_item_all_type_en,
                info.name_en);
        // The line shows only on the row whose no equals the stored selection; info.no is
        // dereferenced, so it must not be null.
        lineView.setVisibility(info.no.equals(getSelectedNo()) ? View.VISIBLE : View.INVISIBLE);
    }


    public final String getSelectedNo(){
        // A fragTag of "hot_frag" reads the Hot getters and any other tag reads the Course
        // getters; e.g. categoryId 1025 with "hot_frag" returns getGroupPositionHot(), and an
        // unknown id returns "0".
        if (fragTag.equals("hot_frag")){
            switch (categoryId) {
                case 1024:
                    return TypeSettings.getCoursePositionHot();
                case 1025:
                    return TypeSettings.getGroupPositionHot();
                case 1026:
                    return TypeSettings.getLevelPositionHot();
                default:return "0";
            }
        }else {
            switch (categoryId) {
                case 1024:
                    return TypeSettings.getCoursePositionCourse();
                case 1025:
                    return TypeSettings.getGroupPositionCourse();
                case 1026:
                    return TypeSettings.getLevelPositionCourse();
                default:return "0";
            }
        }
    }

    public void setCategoryAndTag(int cateId,String tag) {
        this.categoryId = cateId;
        this.fragTag = tag;
    }
}
