/*
 * Binds a list of joined courses with three view types; only type 1 rows are filled, while types 2
 * and 3 show their layouts unchanged. Each type-1 row gets study progress, a name chosen by system
 * language, teacher, end time and cover, then switches between an active and an expired layout by
 * isExpire. Row taps reach the listener only for courses that have not expired, while the buy
 * button calls back with the course id whatever the state. The divider rule reads the next entry
 * in mData, so it depends on the list order.
 */
package com.beldavex.live.now.ui.learn.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.entity.LearnJoinEntity;
import com.beldavex.live.widget.LoadUrlImageView;

import app.data.LanguageSwitcher;
import app.util.AppUtils2;
import app.util.LocaleUtils;

public class LearnCoursesStudyAdapter extends BaseMultiItemQuickAdapter<LearnJoinEntity.JoinClass, BaseViewHolder> {

    public OnCourseActionListener listener;

    /**
     * Starts with no data; the item type of each JoinClass picks one of the three layouts.
     */
    public LearnCoursesStudyAdapter() {
        super(null);
        addItemType(1, R.layout.item_learn_courses_study);
        addItemType(2, R.layout.item_in_learn);
        addItemType(3, R.layout.item_time_end);
    }


    @Override
    public void convert(BaseViewHolder holder, final LearnJoinEntity.JoinClass joinClass) {
        // Only type 1 rows are bound; the other types need no data.
        if (holder.getItemViewType() == 1) {
            convertStudyItem(holder, joinClass);
        }
    }
    /**
     * Reads the language from the adapter's own context; true only for "en", which selects getName
     * over getNameCh.
     */
    public final boolean isEnglish() {
        if ("en".equals(LocaleUtils.getSystemLanguage(mContext))) {
            return true;
        }
        return false;
    }
    public void setListener(OnCourseActionListener listener) {
        this.listener = listener;
    }

    public final void convertStudyItem(final BaseViewHolder holder, final LearnJoinEntity.JoinClass joinClass) {
        // Hide the divider when the next item is the "time end" section
        holder.setVisible(R.id.view_line, true);
        // The bounds check keeps get() within the list. With 5 items, position 4 has no next entry
        // and keeps its line.
        if (holder.getLayoutPosition() + 1 <= mData.size() - 1) {
            if (mData.get(holder.getLayoutPosition() + 1).getItemType() == 3) {
                holder.setVisible(R.id.view_line, false);
            }
        }
        // Any status other than "1" is treated as progress, formatted through AppUtils2.toCents
        // with "%" appended. The separator is " . " in English and a full-width colon otherwise.
        // Status "1" shows the finished string instead.
        if (!"1".equals(joinClass.getStudyStatus())) {
            String separate= isEnglish() ? " . " : "\uff1a";
            holder.setText(R.id.tv_home_class_status, App.getInstance().getResources().getString(R.string.learn_have_learn)  + separate + AppUtils2.toCents(joinClass.getStudyStatus()) + "%");
        } else {
            holder.setText(R.id.tv_home_class_status, App.getInstance().getResources().getString(R.string.learn_have_learn_finish));
        }
        if (isEnglish()) {
            holder.setText(R.id.tv_learn_courses_title, joinClass.getName());
        } else {
            holder.setText(R.id.tv_learn_courses_title, joinClass.getNameCh());
        }
        holder.setText(R.id.tv_give_lessons_tearch, joinClass.getUserNiceName());
        holder.setText(R.id.tv_time_end, joinClass.getEndTime());
        // Both branches set the title font, so a recycled holder never keeps a custom font from a
        // previous course.
        if(joinClass.isShowDaiYu()){
            LanguageSwitcher.applyCustomFont(((TextView)holder.getView(R.id.tv_learn_courses_title)));
        }else{
            LanguageSwitcher.resetFont(((TextView)holder.getView(R.id.tv_learn_courses_title)));
        }
        // Active rows show end time, its tag and the jump arrow and hide the buy button. Expired
        // rows hide the end time and relabel both the tag and the status as expired.
        if (!joinClass.isExpire()) {

            holder.getView(R.id.tv_time_end).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_time_end_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_learn_buy).setVisibility(View.GONE);
            holder.getView(R.id.iv_jump).setVisibility(View.VISIBLE);
            // The status view's selected state is true for active rows and set back to false for
            // expired ones.
            holder.getView(R.id.tv_home_class_status).setSelected(true);
            holder.setText(R.id.tv_time_end_tag,App.getInstance().getResources().getString(R.string.learn_time_end)+ "\uff1a");
        } else {
            holder.getView(R.id.tv_time_end).setVisibility(View.GONE);
            holder.setText(R.id.tv_time_end_tag,App.getInstance().getResources().getString(R.string.learn_have_expired));
            holder.getView(R.id.tv_time_end_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_jump).setVisibility(View.GONE);
            holder.getView(R.id.tv_learn_buy).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_home_class_status, App.getInstance().getResources().getString(R.string.learn_have_expired));
            holder.getView(R.id.tv_home_class_status).setSelected(false);
        }
        // Expired rows ignore taps here; their only action is the buy button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!joinClass.isExpire() && listener != null) {
                    listener.onItemClick(holder.getLayoutPosition(), joinClass);
                }
            }
        });
        // The buy callback passes the course id rather than the whole JoinClass and fires for
        // active rows too if the button is shown.
        holder.getView(R.id.tv_learn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuyClick(holder.getLayoutPosition(), joinClass.getId());
                }
            }
        });
        LoadUrlImageView view = (LoadUrlImageView) holder.getView(R.id.iv_image);
        view.setImageLoadUrl(joinClass.getClassThumb());
    }


    /**
     * Row tap and buy callbacks; position is the holder's layout position when tapped.
     */
    public interface OnCourseActionListener {
        void onItemClick(int position, LearnJoinEntity.JoinClass joinClass);

        void onBuyClick(int position, String id);
    }
}
