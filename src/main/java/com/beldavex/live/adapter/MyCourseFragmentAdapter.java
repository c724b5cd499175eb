/*
 * Binds one enrolled-course card per MyCourseBean. Each card shows the course name, the next
 * lesson to study, the last lesson studied with its time, and learned-versus-total topic counts
 * with a progress bar. The next-lesson and last-lesson rows become child-click targets through
 * addOnClickListener only when their titles are non-empty, so a host listening for item-child
 * clicks on rl_course_study or rl_course_last is called only for cards that have that lesson.
 * Counts arrive as strings and are parsed with NumberUtils.toInt, which returns 0 for null or
 * non-numeric text.
 */
package com.beldavex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyCourseBean;
import com.beldavex.live.widget.MyProgress;

import org.apache.commons.lang3.math.NumberUtils;

import app.util.DateUtils;
import app.util.Logger;
import app.util.UiUtils;

/**
 * Uses a single layout and starts with no data list; rows come from the base adapter's data
 * methods.
 */
public class MyCourseFragmentAdapter extends BaseQuickAdapter<MyCourseBean, BaseViewHolder> {

    public MyCourseFragmentAdapter() {
        super(R.layout.item_my_course_fragment, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MyCourseBean item) {
        helper.setText(R.id.tv_course_name, item.getNameCh());
        final TextView tvCourseStudy = (TextView) helper.getView(R.id.tv_course_study);
        ImageView ivMessageRight = (ImageView) helper.getView(R.id.iv_message_right);
        //下次学习的课
        MyCourseBean.NextInfo next_info = item.getNextInfo();
        View rlCourseStudy = helper.getView(R.id.rl_course_study);
        // Holders are reused, so any listener and clickable state left from an earlier binding is
        // cleared first; addOnClickListener below restores the hookup only when this item has a
        // next-lesson title.
        rlCourseStudy.setOnClickListener(null);
        rlCourseStudy.setClickable(false);
        if (next_info!=null){
            String title_study = next_info.getTitle();
            // A null or empty title is treated as no next lesson: the study-finished text is
            // shown, the arrow is hidden and no click target is registered.
            if (!TextUtils.isEmpty(title_study)){
                tvCourseStudy.setText(title_study);
                ivMessageRight.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.rl_course_study);
            }else {//下次没课了
                tvCourseStudy.setText(UiUtils.getString(R.string.study_finish));
                ivMessageRight.setVisibility(View.INVISIBLE);
            }
        }else {//下次没课了
            tvCourseStudy.setText(UiUtils.getString(R.string.study_finish));
            ivMessageRight.setVisibility(View.INVISIBLE);
        }


        //上次学习的课
        RelativeLayout rlLastMsg = (RelativeLayout) helper.getView(R.id.rl_course_last);
        TextView tvLastShowAt = (TextView) helper.getView(R.id.tv_message_finish_time);
        TextView tvCourseName = (TextView) helper.getView(R.id.tv_last_title);
        MyCourseBean.LastInfo last_info = item.getLastInfo();
        if (last_info!=null){
            String title_last = last_info.getTitle();
            if (!TextUtils.isEmpty(title_last)){
                tvCourseName.setText(title_last);
                // getLastShowAt is formatted by DateUtils and inserted into the last_finish_time
                // template string.
                String formatDateTime = DateUtils.formatDateTime(item.getLastShowAt());
                String lastTime=UiUtils.getStringWithArg(R.string.last_finish_time, formatDateTime);
                tvLastShowAt.setText(lastTime);
                rlLastMsg.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.rl_course_last);
            }else {
                // INVISIBLE rather than GONE keeps the row's space in the layout even when there
                // is no last lesson.
                rlLastMsg.setVisibility(View.INVISIBLE);
            }
        }else {
            rlLastMsg.setVisibility(View.INVISIBLE);
        }

        TextView tvCourseNew = (TextView) helper.getView(R.id.tv_course_new);
        TextView tvProgress = (TextView) helper.getView(R.id.tv_course_progress);
        TextView courseLeft = (TextView) helper.getView(R.id.tv_course_left);
        TextView tvNumber = (TextView) helper.getView(R.id.tv_course_class_number);
        MyProgress progress = helper.getView(R.id.pg_course_progress);
        //已学的课
        String hasLearnTopicCount = item.getHasLearnTopicCount();
        // The learned count is shown as received; below it is replaced with the course_new text
        // when it parses to 0.
        tvProgress.setText(hasLearnTopicCount);
        //总共的课
        String topicCount = item.getTopicCount();
        tvNumber.setText(topicCount);
        //已学的和总共的比
        int learnCount = NumberUtils.toInt(hasLearnTopicCount);
        // A learned count of 0, including unparsable text, is treated as not started.
        if (learnCount!=0){//已经开始
            tvCourseNew.setVisibility(View.GONE);
            courseLeft.setVisibility(View.VISIBLE);
            int allCount =NumberUtils.toInt(topicCount);
            if (allCount!=0){//总课时不等于0
                // Percentage learned as a float, e.g. 1 of 3 topics gives 1*100/3 = 33.333.
                float progressF=(learnCount*100f/(allCount*1f));
                //进度条
                Logger.logMessage(getClass().getName() + "==", "learnCount = " + learnCount + " ,,progress = " + progressF + ",, allCount=" + allCount);
                progress.setProgress(progressF);
            }else {
                progress.setProgress(0f);
            }
        }else {//没开始
            tvCourseNew.setVisibility(View.GONE);
            courseLeft.setVisibility(View.GONE);
            tvProgress.setText(UiUtils.getString(R.string.course_new));
            progress.setProgress(0f);
        }

    }

}
