/*
 * Binds a lesson's resource list from DetailsBean.ResesBean items. Each row shows titles in two
 * languages, an icon picked by the numeric resource type, and a score for the speaking-assessment
 * types. Row taps call OnResClickListener with the item's index in the data list, computed as the
 * layout position minus the header rows.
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

import app.data.LanguageSwitcher;

public class MyCoursesDetailClassAdapter extends BaseQuickAdapter<DetailsBean.ResesBean, BaseViewHolder> {


    /**
     * Optional; row taps do nothing while it is null.
     */
    public OnResClickListener resClickListener;
    public MyCoursesDetailClassAdapter() {
        super(R.layout.item_courses_detail_class, null);
    }

    @Override
    public void convert(BaseViewHolder helper, final DetailsBean.ResesBean item) {
        TextView mTvCn = helper.getView(R.id.tv_cn_title);
        LanguageSwitcher.applyFont(mTvCn);
        helper.setText(R.id.tv_cn_title, item.title).setText(R.id.tv_en_title, item.titleEn);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resClickListener!=null){
                    // Subtracting getHeaderLayoutCount turns a layout position into a data index;
                    // e.g. with one header, the row at layout position 2 reports index 1.
                    resClickListener.onResClick(helper.getLayoutPosition()-getHeaderLayoutCount(),item);
                }
            }
        });

        ImageView iv = helper.getView(R.id.iv_image);
        // restype is matched by its decimal text; any code not listed falls back to the cards
        // icon, the same icon used for 300 and 301.
        switch (String.valueOf(item.restype)) {
            case "104":
            case "112":
            case "122":
            case "132":
                iv.setImageResource(R.drawable.item_db_exercise);
                break;
            case "210":
            case "250":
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
            case "133":
                iv.setImageResource(R.drawable.item_db_sound);
                break;
            case "134":
                iv.setImageResource(R.drawable.item_db_paragraph);
                break;
            case "300":
            case "301":
                iv.setImageResource(R.drawable.item_db_cards);
                break;
            case "400":
                iv.setImageResource(R.drawable.item_db_barrage);
                break;
            default:
                iv.setImageResource(R.drawable.item_db_cards);
                break;
        }

        // Types 152 and 153 replace whatever icon the switch chose, and they are the only types
        // that can show tv_score.
        if (153==item.restype||152==item.restype){//口语评测
            iv.setImageResource(R.drawable.ic_smart_oral_evaluation);
            if (!TextUtils.isEmpty(item.scores)){
                //有分数
                helper.setText(R.id.tv_score,""+(int)Math.floor(Double.valueOf(item.scores)));
                helper.setVisible(R.id.tv_score,true);
            }else {
                helper.setVisible(R.id.tv_score,false);
            }
        }else {
            // Hidden for every other type, so a recycled holder does not keep a previous row's
            // score.
            helper.setVisible(R.id.tv_score,false);
        }
    }

    public void setResClickListener(OnResClickListener listener) {
        this.resClickListener = listener;
    }

    public static interface OnResClickListener{
        void onResClick(int position, DetailsBean.ResesBean res);
    }
}
