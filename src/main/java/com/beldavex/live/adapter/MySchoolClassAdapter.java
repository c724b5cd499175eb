/*
 * Binds each joined school class to one item_myschoolclass row, showing its texts, logo, a
 * study-progress bar with a percent label, a payment tag and a status badge. convert runs for
 * every row being shown and reads only the item it is given. A row tap is passed, with the row's
 * position, to whatever OnClassClickListener was set through setClassClickListener. Without a
 * listener, taps do nothing. The progress drawable, payment tag and status badge are set in both
 * or all branches, so a reused row never keeps state from the item it showed before.
 */
package com.beldavex.live.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.MyJoinSchoolClass;
import com.beldavex.live.widget.LoadUrlImageView;

import app.util.UiUtils;
import app.util.AppUtils2;

import androidx.core.content.ContextCompat;

/**
 * The adapter starts with no list, so it shows nothing until data is given to it through the base
 * adapter.
 */
public class MySchoolClassAdapter extends BaseQuickAdapter<MyJoinSchoolClass.JoinSchoolClass, BaseViewHolder> {

    public MySchoolClassAdapter() {
        super(R.layout.item_myschoolclass, null);
    }

    @Override
    public void convert(final BaseViewHolder holder, final MyJoinSchoolClass.JoinSchoolClass joinSchoolClass) {
        // set item click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // matches where the row sits after items shift; the class data is the item
                // captured at bind time.
                if (classClickListener != null) {
                    classClickListener.onClassClick(holder.getLayoutPosition(), joinSchoolClass);
                }
            }
        });

        // set UI
        holder.setText(R.id.tv_schoolclass_pl, joinSchoolClass.getPushList())
                .setText(R.id.tv_schoolclass_ch, joinSchoolClass.getNameCh())
                .setText(R.id.tv_schoolclass_en, joinSchoolClass.getNameEn())
                .setText(R.id.tv_schoolclass_un, joinSchoolClass.getUserNicename())
                .setText(R.id.tv_schoolclass_st, joinSchoolClass.getStartTime())
                .setText(R.id.tv_schoolclass_vd, joinSchoolClass.getValidDays());

        ((LoadUrlImageView) holder.getView(R.id.iv_schoolclass_cl)).setImageLoadUrl(joinSchoolClass.getClassLogo());

        // set progress bar
        ProgressBar pb = holder.getView(R.id.pb_schoolclass);
        // The study status string is turned into an int by AppUtils2.toCents and used unchanged as
        // both the bar progress and the label, so a result of 42 fills the bar to 42 and shows
        // "42%".
        int progress = AppUtils2.toCents(joinSchoolClass.getStudyStatus());
        // Values of 5 and up get the round-cornered progress drawable and lower values get the
        // plain one, so 4 uses shape_progress_color and 5 uses shape_progress_round_color.
        if (progress >= 5) {
            pb.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_progress_round_color));
        } else {
            pb.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_progress_color));
        }
        pb.setProgress(progress);
        TextView textView = holder.getView(R.id.tv_study_progress);
        textView.setText(progress + "%");

        // set payment type
        if (joinSchoolClass.getPayType().equals("0")) {
            holder.setText(R.id.tv_schoolclass_pt, UiUtils.getString(R.string.publicPayment));
            holder.getView(R.id.tv_schoolclass_pt).setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.tv_schoolclass_pt, UiUtils.getString(R.string.internalPayment));
            holder.getView(R.id.tv_schoolclass_pt).setVisibility(View.GONE);
        }

        // set class status
        Resources res = mContext.getResources();
        // Each bind loads new drawable instances, so the bounds set on the icons below apply only
        // to this row.
        Drawable lightGray = res.getDrawable(R.drawable.bg_schoolclass_lightgray);
        Drawable red = res.getDrawable(R.drawable.bg_schoolclass_red);
        Drawable gray = res.getDrawable(R.drawable.bg_schoolclass_gray);
        Drawable remainder = res.getDrawable(R.drawable.school_class_one);
        Drawable waiting = res.getDrawable(R.drawable.school_class_two);
        TextView tvClassStatus = (TextView) holder.getView(R.id.tv_schoolclass_cs);

        // Status "0" means waiting and "1" means studying; every other value, empty included,
        // falls to the ended style.
        if (joinSchoolClass.getClassStatus().equals("0")) {
            holder.setText(R.id.tv_schoolclass_cs, UiUtils.getString(R.string.waiting));
            int iconSize = 50;
            // setCompoundDrawables draws the icon at the bounds it already has, so the 50 by 50
            // pixel box must be set first or the icon has no size.
            waiting.setBounds(0, 0, iconSize, iconSize);
            tvClassStatus.setCompoundDrawables(null, null, waiting, null);
            holder.getView(R.id.tv_schoolclass_cs).setBackground(lightGray);
        } else if (joinSchoolClass.getClassStatus().equals("1")) {
            holder.setText(R.id.tv_schoolclass_cs, UiUtils.getString(R.string.studying));
            int iconSize = 50;
            remainder.setBounds(0, 0, iconSize, iconSize);
            tvClassStatus.setCompoundDrawables(null, null, remainder, null);
            holder.getView(R.id.tv_schoolclass_cs).setBackground(red);
        } else {            // end
            holder.setText(R.id.tv_schoolclass_cs, UiUtils.getString(R.string.ending));
            // Ended rows clear the right-hand icon, so a reused row does not keep a waiting or
            // studying icon.
            tvClassStatus.setCompoundDrawables(null, null, null, null);
            holder.getView(R.id.tv_schoolclass_cs).setBackground(gray);
        }
    }

    public interface OnClassClickListener {
        /**
         * on class click
         *
         * @param position     position
         * @param joinSchoolClass class data
         */
        void onClassClick(int position, MyJoinSchoolClass.JoinSchoolClass joinSchoolClass);
    }

    /**
     * This stays null until setClassClickListener is called; the click handler checks for null
     * before using it.
     */
    public OnClassClickListener classClickListener;

    /**
     * Sets click listener.
     *
     * @param classClickListener the class click listener
     */
    public void setClassClickListener(OnClassClickListener classClickListener) {
        this.classClickListener = classClickListener;
    }
}
