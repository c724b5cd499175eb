/*
 * Shows courses as an expandable two-level list. Group rows (ExpandItemMyCourses0) carry a title
 * and an optional add icon, and child rows (ExpandItemMyCourses1) each wrap a ClassBean with its
 * names, teacher and a start or end time. The holder's view type decides which cast and binding
 * run in convert, so every entity must be the class that matches the item type it reports. Tapping
 * a group expands or collapses its children through the base adapter. Tapping a child passes its
 * ClassBean to the registered OnClassClickListener, if one is set.
 */
package com.beldavex.live.adapter;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ichinese.live.R;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.expand.ExpandItemMyCourses0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemMyCourses1;

import java.util.List;

import app.util.DialogUtils;
import app.util.UiUtils;

public class MyCoursesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Receives child-row taps; while it is null those taps do nothing.
     */
    public OnClassClickListener classClickListener;
    public static final int TYPE_EXPAND_GROUP = 0;
    public static final int TYPE_EXPAND_ITEM = 1;


    public MyCoursesAdapter(List<MultiItemEntity> datas) {
        super(datas);
        // The type constants must match what the entities report as their item type, because the
        // holder's view type selects the branch in convert.
        addItemType(TYPE_EXPAND_GROUP, R.layout.item_mycourses_expand0);//加载父item
        addItemType(TYPE_EXPAND_ITEM, R.layout.item_mycourses_expand1);//加载子item
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case TYPE_EXPAND_GROUP:
                final ExpandItemMyCourses0 item0 = (ExpandItemMyCourses0) multiItemEntity;
                View viewBlock = holder.getView(R.id.view_block);
                ImageView ivAdd = holder.getView(R.id.iv_expand0_courses_add);
                holder.setText(R.id.tv_expand0_courses_title, item0.title);
                // The add icon and its spacer block appear only for groups flagged isAddVisi; both
                // are set in either branch because holders are recycled.
                if (item0.isAddVisi) {
                    viewBlock.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.VISIBLE);
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SpannableStringBuilder spanTitle = new SpannableStringBuilder(UiUtils.getString(R.string.web_edit_course));
                            // Colors characters 0 to 2 and 5 to 7 of the web_edit_course text;
                            // setSpan throws if the string is shorter than 7 characters, so every
                            // translation must be at least that long.
                            spanTitle.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanTitle.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The dialog offers only an OK button, which dismisses it.
                            DialogUtils.createMessageBuilder(mContext, spanTitle, true)
                                    .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    });
                } else {
                    viewBlock.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read when the tap happens, not at bind time, because
                        // expanding or collapsing groups above shifts the adapter positions of
                        // later rows.
                        int pos = holder.getAdapterPosition();
                        if (item0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_EXPAND_ITEM:
                final ExpandItemMyCourses1 item = (ExpandItemMyCourses1) multiItemEntity;
                // Child rows need a non-null ClassBean, since its fields are read directly below.
                final ClassBean classBean = item.mClassBean;

                TextView tvCnCourseName = holder.getView(R.id.tv_expand1_courses_name);
                TextView tvEnCourseName = holder.getView(R.id.tv_expand1_courses_nameEn);
                TextView tvCnTimeTtile = holder.getView(R.id.tv_expand1_courses_time_title);
                TextView tvDate = holder.getView(R.id.tv_expand1_courses_date);

                // UiUtils.setTextOrHide handles the Chinese and English name views together.
                UiUtils.setTextOrHide(tvCnCourseName, classBean.name_ch, tvEnCourseName, classBean.name);
                holder.setText(R.id.tv_expand1_courses_teacher, classBean.user_nicename);

                // isStartTime chooses both the label and the time field: starttime with the start
                // label, otherwise end_time with the end label.
                if (item.isStartTime) {
                    tvCnTimeTtile.setText(UiUtils.getString(R.string.start_course_time));
                    tvDate.setText(classBean.starttime);
                } else {
                    tvCnTimeTtile.setText(UiUtils.getString(R.string.end_course_time));
                    tvDate.setText(classBean.end_time);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at tap time, so a listener set after binding
                        // still receives clicks.
                        if (classClickListener != null) {
                            classClickListener.onClassClick(classBean);
                        }

                    }
                });
                break;
        }
    }

    /**
     * Sets the same field that is also public above; either route sets the receiver for child-row
     * taps.
     */
    public void setClassClickListener(OnClassClickListener classClickListener) {
        this.classClickListener = classClickListener;
    }

    public interface OnClassClickListener {
        void onClassClick(ClassBean classBean);
    }


}
