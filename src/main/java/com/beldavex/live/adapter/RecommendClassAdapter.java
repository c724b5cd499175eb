/*
 * Binds each RecommendBean to an adapter_recommend_class row. The teacher image is loaded with a
 * placeholder through UiUtils, using the context stored at construction. The row also shows the
 * Chinese and English names, the intro and the detail text. The teacher image, row layout, pay
 * area and detail view are registered as child clicks, so taps on them reach the base adapter's
 * child-click listener along with the row position.
 */
package com.beldavex.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.bean.RecommendBean;

import androidx.annotation.NonNull;

import java.util.List;

import app.util.UiUtils;

public class RecommendClassAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    public Context context;
    public Gson gson = new Gson();

    /**
     * The list is marked non-null and becomes the adapter's data. The context is kept only for
     * loading images in convert.
     */
    public RecommendClassAdapter(@NonNull List<RecommendBean> data, Context context) {
        super(R.layout.adapter_recommend_class, data);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder helper, RecommendBean item) {
        // Child-click registration is done again on every bind, so reused holders keep the same
        // four click targets.
        helper.addOnClickListener(R.id.iv_teacher_img);
        ImageView ivTeacherImg = helper.getView(R.id.iv_teacher_img);
        UiUtils.loadImageWithPlaceholder(context, item.image, ivTeacherImg);
        helper.setText(R.id.tv_recommend_class_cn, item.name_ch);
        helper.setText(R.id.tv_recommend_class_en, item.name_en);
        helper.setText(R.id.tv_recommend_class_tp, item.intro);
        helper.setText(R.id.tv_recommend_class_time_tp, item.detail);
        helper.addOnClickListener(R.id.rl_recommend_class);
        helper.addOnClickListener(R.id.ll_recommend_pay);
        helper.addOnClickListener(R.id.v_show_detail);
    }

    public OnRecommendClickListener clickListener;

    public interface OnRecommendClickListener {
        void onItemClick(int position);
    }

    public void setClickListener(OnRecommendClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
