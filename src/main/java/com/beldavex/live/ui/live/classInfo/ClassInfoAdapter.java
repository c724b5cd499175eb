/*
 * Fills each course-list row from a TocsEntity: Chinese and English titles in bold, plus a status
 * area whose look depends on the adapter-wide showMode and the item's isWatching, isLearn and
 * isTeach flags. setShowMode changes that mode and rebinds every row.
 */
package com.beldavex.live.ui.live.classInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.TocsEntity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.data.LanguageSwitcher;
import app.util.UiUtils;

public class ClassInfoAdapter extends BaseQuickAdapter<TocsEntity, BaseViewHolder> {

    /**
     * Points at the same list the constructor hands to the base adapter, so the initial empty
     * ArrayList is replaced on construction and may end up null.
     */
    public List<TocsEntity> tocsList = new ArrayList<>();
    public String showMode;

    public ClassInfoAdapter(@Nullable List<TocsEntity> tocsList) {
        super(R.layout.adapter_class_info, tocsList);
        this.tocsList = tocsList;
    }

    @Override
    public void convert(BaseViewHolder helper, TocsEntity item) {
        helper.setText(R.id.tv_class_cn, item.title);
        helper.setText(R.id.tv_class_en, item.title_en);
        LanguageSwitcher.applyFont((TextView) helper.getView(R.id.tv_class_cn));
        UiUtils.setBold((TextView) helper.getView(R.id.tv_class_cn), true);
        UiUtils.setBold((TextView) helper.getView(R.id.tv_class_en), true);

        LinearLayout llStuta = helper.getView(R.id.ll_class_stuta);
        ImageView ivIsplay = helper.getView(R.id.iv_is_play);
        TextView tvStuta = helper.getView(R.id.tv_class_stuta);
        //老师对课程的状态
        RelativeLayout rlShowParent = helper.getView(R.id.rl_show_isbug);

        // Any showMode other than "0" shows the status area, including null before setShowMode is
        // first called.
        if ("0".equals(showMode)) {
            rlShowParent.setVisibility(View.GONE);
        } else {
            rlShowParent.setVisibility(View.VISIBLE);
            // Branch order matters: a watching item shows the play icon whatever its learn and
            // teach flags are. Example: isTeach "1" with isLearn "0" gives the red study label,
            // while isTeach "0" or a null flag falls through to the grey not-aired label.
            if ("1".equals(item.isWatching)) {//正在直播中
                ivIsplay.setVisibility(View.VISIBLE);
                ivIsplay.setImageResource(R.drawable.live_is_play);
                llStuta.setVisibility(View.GONE);
            } else if ("1".equals(item.isLearn) && "1".equals(item.isTeach)) {//已学习
                ivIsplay.setVisibility(View.GONE);
                llStuta.setVisibility(View.VISIBLE);
                llStuta.setBackgroundResource(R.drawable.shape_line_green);
                tvStuta.setText(UiUtils.getString(R.string.review));
                tvStuta.setTextColor(UiUtils.getColor(R.color.live_ready));
            } else if ("1".equals(item.isTeach) && "0".equals(item.isLearn)) {//等待学习
                tvStuta.setText(UiUtils.getString(R.string.study));
                ivIsplay.setVisibility(View.GONE);
                llStuta.setVisibility(View.VISIBLE);
                llStuta.setBackgroundResource(R.drawable.shape_line_red);
                tvStuta.setTextColor(UiUtils.getColor(R.color.maincolor));
            } else { //未播出
                tvStuta.setText(UiUtils.getString(R.string.no_play));
                ivIsplay.setVisibility(View.GONE);
                llStuta.setVisibility(View.VISIBLE);
                llStuta.setBackgroundResource(R.drawable.shape_line_hui3);
                tvStuta.setTextColor(UiUtils.getColor(R.color.text_nol_color4));
            }
        }

    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the new mode applies at once.
     */
    public void setShowMode(String showMode) {
        this.showMode = showMode;
        notifyDataSetChanged();
    }
}
