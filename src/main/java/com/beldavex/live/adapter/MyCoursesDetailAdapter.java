/*
 * Binds the lesson list of a course detail page from TocsEntity rows, each with Chinese and
 * English titles and a status label. The tabType given at construction picks one of two modes. The
 * open-class tab shows only whether a lesson can be taught; any other tab also shows a
 * live-watching icon, or a review, study or not-available label, plus a go-live button. TocsEntity
 * flags are strings compared against "1" and "0", so null or any other value counts as not set.
 * Whole-row taps go to OnDetailClickListener, and taps on iv_go_live are registered for the base
 * adapter's child-click listener.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.TocsEntity;

import app.data.LanguageSwitcher;

import androidx.core.content.ContextCompat;

import app.util.UiUtils;

/**
 * Description  课程详情页adapter
 */

public class MyCoursesDetailAdapter extends BaseQuickAdapter<TocsEntity, BaseViewHolder> {

    /**
     * Optional; row taps do nothing while it is null.
     */
    public OnDetailClickListener detailClickListener;
    /**
     * Set in the constructor and compared against MessageBean.OPEN_CLASS on every bind.
     */
    public String tabType;

    public MyCoursesDetailAdapter(String tab) {
        super(R.layout.item_courses_detail, null);
        this.tabType = tab;
    }

    @Override
    public void convert(BaseViewHolder helper, TocsEntity data) {
        TextView mTvCn = helper.getView(R.id.tv_cn_title);
        LanguageSwitcher.applyFont(mTvCn);
        helper.setText(R.id.tv_cn_title, data.title).setText(R.id.tv_en_title, data.title_en);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailClickListener != null) {
                    // Passes the adapter position at tap time together with the entity captured at
                    // bind time.
                    detailClickListener.onDetailClick(helper.getAdapterPosition(), data);
                }
            }
        });
        // Registered on every row, including the open-class tab where the button is hidden below.
        helper.addOnClickListener(R.id.iv_go_live);
        ImageView ivIsPlay = helper.getView(R.id.iv_is_play);
        ImageView ivGoLive = helper.getView(R.id.iv_go_live);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvScores = helper.getView(R.id.tv_scores);
        // Every branch sets each view's visibility explicitly, because holders are reused between
        // rows in different states.
        if (MessageBean.OPEN_CLASS.equals(tabType)){//可授课页面
            ivIsPlay.setVisibility(View.GONE);
            tvScores.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // Only an isTeach of "1" counts as teachable; null or any other value shows no_class
            // in gray.
            if ("1".equals(data.isTeach)){//可授课
                tvStatus.setText(UiUtils.getString(R.string.already_class));
                tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_course_green));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.barrage_shape_green));
            }else {
                tvStatus.setText(UiUtils.getString(R.string.no_class));
                tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_course_gray));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray4));
            }
            ivGoLive.setVisibility(View.GONE);
        }else {
            tvScores.setVisibility(View.GONE);
            ivGoLive.setVisibility(View.VISIBLE);
            //是否正在直播,是否学习过,是否授课权限
            if ("1".equals(data.isWatching)){
                ivIsPlay.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the label's space in the layout while the play icon shows.
                tvStatus.setVisibility(View.INVISIBLE);
            }else {
                if ("1".equals(data.isLearn)&&"1".equals(data.isTeach)){
                    ivIsPlay.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(UiUtils.getString(R.string.review));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_course_review_green));
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.barrage_shape_green));
                }else {
                    if ("1".equals(data.isTeach)&&"0".equals(data.isLearn)){
                        ivIsPlay.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText(UiUtils.getString(R.string.study));
                        tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_course_red));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.maincolor));
                    }else {//未上
                        ivIsPlay.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText(UiUtils.getString(R.string.no_class));
                        tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_course_gray));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray4));
                    }
                }
            }
        }
    }

    public void setDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public static interface OnDetailClickListener {
        void onDetailClick(int position, TocsEntity tocsEntity);
    }
}
