/*
 * Binds the teacher's open courses from MyOpenCoursesBean.ListCourses. Each row shows bilingual
 * titles, the teaching material, index-type names, a thumbnail and a teaching progress bar.
 * Index-type names come from the list that setIndexTypes copies in, so that call must come before
 * any row is bound, because getIndexTypeCount reads that list's size. Row taps go to
 * OnCourseClickListener with the adapter position at tap time.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyOpenCoursesBean;
import com.beldavex.live.widget.LoadUrlImageView;

import java.util.ArrayList;
import java.util.List;

import app.data.LanguageSwitcher;

import androidx.core.content.ContextCompat;

import app.util.UiUtils;
import app.util.AppUtils2;

public class MyCoursesNewAdapter extends BaseQuickAdapter<MyOpenCoursesBean.ListCourses, BaseViewHolder> {

    public OnCourseClickListener courseClickListener;
    public List<MyOpenCoursesBean.IndexType> indexTypes;

    public MyCoursesNewAdapter() {
        super(R.layout.item_mycourses, null);
    }

    @Override
    public void convert(BaseViewHolder helper, final MyOpenCoursesBean.ListCourses item) {
        TextView tvTitleCn = helper.getView(R.id.tv_title_cn);
        TextView tvAboutClass = helper.getView(R.id.tv_about_class);
        LanguageSwitcher.applyFont(tvTitleCn);
        LanguageSwitcher.applyFont(tvAboutClass);
        helper.setText(R.id.tv_title_cn, item.getNameCh()).setText(R.id.tv_title_en, item.getName());
        // The Chinese and English material titles are joined with no separator after a fixed
        // Chinese prefix.
        helper.setText(R.id.tv_about_class, "教材：" + item.getTeachingMaterialTitle() + item.getTeachingMaterialTitleEn());
        helper.setText(R.id.tv_title_other, getIndexTypeNames(item.getIndexType()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseClickListener != null) {
                    courseClickListener.onCourseClick(helper.getAdapterPosition(), item);
                }
            }
        });
        LoadUrlImageView ivImage = helper.getView(R.id.iv_image);
        ivImage.setImageLoadUrl(item.getClassThumb());

        //授课进度条
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.pb_teacher_coursers);
        String openClass = item.getOpenClass();

        // One value from AppUtils2.toCents drives the drawable choice, the bar's progress and the
        // percent label, so all three stay in step.
        int openClassNumber = AppUtils2.toCents(openClass);
        // At 5 or more the rounded-progress drawable is used, below that the plain one; e.g. 3
        // gets shape_progress_color.
        if (openClassNumber >= 5) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_progress_round_color));
        } else {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_progress_color));
        }
        progressBar.setProgress(openClassNumber);
        TextView tvValue = (TextView) helper.getView(R.id.tv_text_progress);
        String s = openClassNumber + "%";
        tvValue.setText(s);
    }


    /**
     * Walks indexTypes in list order and appends the name of each entry whose id occurs as a
     * substring of indexType, choosing nameCh or nameEn by UiUtils.isChinese and adding a space
     * after each. For example, "1,3" matches the entries with ids "1" and "3" and ends with a
     * trailing space. indexType must be non-null.
     */
    public final String getIndexTypeNames(String indexType) {
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < getIndexTypeCount(); i++) {
            MyOpenCoursesBean.IndexType indexTypeItem = indexTypes.get(i);
            if (indexType.contains(indexTypeItem.getId())){
                if (UiUtils.isChinese()){
                    sb.append(indexTypeItem.getNameCh()+" ");
                }else {
                    sb.append(indexTypeItem.getNameEn()+" ");
                }
            }
        }
        return sb.toString();
    }
    public final int getIndexTypeCount(){
        return indexTypes.size();
    }

    /**
     * Copies the given list only on the first call; after that, later calls leave indexTypes
     * unchanged and later changes to the caller's list are not seen.
     */
    public void setIndexTypes(List<MyOpenCoursesBean.IndexType> indexTyp) {
        if (indexTypes==null){
            this.indexTypes = new ArrayList<>();
            this.indexTypes.addAll(indexTyp);
        }
    }

    public void setOnCourseClickListener(OnCourseClickListener listener) {
        this.courseClickListener = listener;
    }

    public static interface OnCourseClickListener {
        void onCourseClick(int position, MyOpenCoursesBean.ListCourses myCourse);
    }

}
