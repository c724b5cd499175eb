/*
 * Binds the student's joined classes from LearnJoinEntity.JoinClass, showing titles, teacher, end
 * time, thumbnail and a study progress bar. An isExpire value of "1" switches the row to its
 * expired look: progress forced to 0%, schedule and arrow hidden, renew button shown, and the end
 * time shown in red as the expired text. Whole-row taps reach onCourseItemClick only for classes
 * that have not expired, and the renew button sends the class id to onCourseIdClick.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.now.ui.entity.LearnJoinEntity;
import com.beldavex.live.widget.LoadUrlImageView;

import app.data.LanguageSwitcher;

import androidx.core.content.ContextCompat;

import app.util.AppUtils2;
import app.util.UiUtils;

public class MyCoursesStudyAdapter extends BaseQuickAdapter<LearnJoinEntity.JoinClass, BaseViewHolder> {

    /**
     * Optional; both callbacks are skipped while it is null.
     */
    public OnStudyClickListener studyClickListener;
    public MyCoursesStudyAdapter() {
        super(R.layout.item_mycourses_study, null);
    }

    @Override
    public void convert(BaseViewHolder helper, final LearnJoinEntity.JoinClass item) {
        //点击整体进入详请
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expired classes ignore row taps; the item is captured at bind time, so the check
                // uses the expiry value it had then.
                if ("1".equals(item.getIsExpire())){
                    return;
                }else {
                    if (studyClickListener!=null){
                        studyClickListener.onCourseItemClick(helper.getLayoutPosition(),item);
                    }
                }
            }
        });

        //标题
        TextView tvTitleCn = helper.getView(R.id.tv_title_cn);
        LanguageSwitcher.applyFont(tvTitleCn);
        helper.setText(R.id.tv_title_cn, item.getNameCh()).setText(R.id.tv_title_en, item.getName());
        //设置授课老师
        helper.setText(R.id.tv_teach_teacher, "授课："+item.getUserNiceName());
        //设置结束的时间
        helper.setText(R.id.tv_end_time, "到期时间："+item.getEndTime());
        //设置点击续费
        helper.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (studyClickListener != null){
                    // Passes only the class id, not the item, for the renew action.
                    studyClickListener.onCourseIdClick(helper.getLayoutPosition(),item.getId());
                }
            }
        });
        //设置图片
        LoadUrlImageView ivImage = helper.getView(R.id.iv_image);
        ivImage.setImageLoadUrl(item.getClassThumb());
        //设置进度条
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.pb_study_coursers);
        String process = item.getStudyStatus();
        // One converted value feeds the drawable threshold, the bar and the label; 5 or more uses
        // the rounded drawable.
        int studyProgress = AppUtils2.toCents(process);
        if (studyProgress >= 5) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_progress_round_color));
        } else {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_progress_color));
        }
        progressBar.setProgress(studyProgress);
        TextView tvValue = (TextView) helper.getView(R.id.tv_study_progress);
        tvValue.setText(studyProgress + "%");
        //是否到期
        String expire = item.getIsExpire();
        //已经到期
        if ("1".equals(expire)) {
            //设置进度为0
            progressBar.setProgress(0);
            tvValue.setText("0%");
            //隐藏 课程表
            helper.getView(R.id.ll_class_schedule).setVisibility(View.GONE);
            //隐藏右边的箭头
            helper.getView(R.id.iv_right_fx).setVisibility(View.GONE);
            //显示 学习进度
            helper.getView(R.id.tv_learn_progresss).setVisibility(View.VISIBLE);
            //显示 续费
            helper.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
            //设置结束的时间以红色显示
            helper.setTextColor(R.id.tv_end_time, mContext.getResources().getColor(R.color.red));
            // Replaces the date text set earlier with the expired string.
            helper.setText(R.id.tv_end_time, UiUtils.getString(R.string.expired));
        }else {
            //显示 课程表
            helper.getView(R.id.ll_class_schedule).setVisibility(View.VISIBLE);
            //显示右边的箭头
            helper.getView(R.id.iv_right_fx).setVisibility(View.VISIBLE);
            //隐藏 学习进度
            helper.getView(R.id.tv_learn_progresss).setVisibility(View.GONE);
            //设置结束的时间以黑色显示
            helper.setTextColor(R.id.tv_end_time, mContext.getResources().getColor(R.color.black));
            //隐藏 续费
            helper.getView(R.id.tv_btn).setVisibility(View.GONE);
        }
    }

    /**
     * onCourseIdClick serves the renew button and onCourseItemClick the whole row.
     */
    public static interface OnStudyClickListener {
        void onCourseIdClick(int position, String courseId);

        void onCourseItemClick(int position, LearnJoinEntity.JoinClass joinClass);
    }

    public void setStudyClickListener(OnStudyClickListener studyClickListener) {
        this.studyClickListener = studyClickListener;
    }
}
