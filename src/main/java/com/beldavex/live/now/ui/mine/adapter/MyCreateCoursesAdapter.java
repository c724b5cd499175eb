/*
 * Binds each course the user created to a row showing its title, its textbook titles joined
 * together, its teaching progress and a thumbnail, and forwards row taps to a listener. The
 * activity hands in index types, and the adapter keeps the first non-null list it gets.
 * buildIndexTypeNames turns a type string into localized names from that list.
 */
package com.beldavex.live.now.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import app.data.LanguageSwitcher;
import app.util.UiUtils;
import app.util.AppUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyOpenCoursesBean;
import com.beldavex.live.widget.LoadUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class MyCreateCoursesAdapter extends BaseQuickAdapter<MyOpenCoursesBean.ListCourses,BaseViewHolder> {

 /**
  * Stays null until setIndexTypes is first called; buildIndexTypeNames dereferences it, so it
  * needs a prior call.
  */
 private List<MyOpenCoursesBean.IndexType> indexTypes;

    public MyCreateCoursesAdapter() {
        super(R.layout.item_my_create_courses,null);
    }

    @Override
    public void convert(final BaseViewHolder holder, final MyOpenCoursesBean.ListCourses entity) {
        LanguageSwitcher.applyFont((TextView) holder.getView(R.id.tv_courses_title));
        LanguageSwitcher.applyFont((TextView) holder.getView(R.id.tv_text_book));
        holder.setText(R.id.tv_courses_title,entity.getNameCh());
        // The two titles are concatenated with no separator between them.
        holder.setText(R.id.tv_text_book,entity.getTeachingMaterialTitle() + entity.getTeachingMaterialTitleEn());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The position is read at click time, so it reflects any moves since the row
                    // was bound.
                    listener.onCourseClick(holder.getAdapterPosition(),entity);
                }
            }
        });

        // An openClass value of "1" shows the finished label and clears the selected state. Any
        // other value shows a percentage from AppUtils2.toCents and sets the view selected, which
        // lets the layout style the two states differently.
        if (!entity.getOpenClass().equals("1")){
            holder.setText(R.id.tv_mine_courses_status, "已教" + AppUtils2.toCents(entity.getOpenClass()) +"%" );
            holder.getView(R.id.tv_mine_courses_status).setSelected(true);
        }else{
            holder.setText(R.id.tv_mine_courses_status,"已教完");
            holder.getView(R.id.tv_mine_courses_status).setSelected(false);
        }

        LoadUrlImageView ivImage = holder.getView(R.id.iv_image);
        ivImage.setImageLoadUrl(entity.getClassThumb());
    }

    public interface OnCourseClickListener{
        void onCourseClick(int position, MyOpenCoursesBean.ListCourses entity);
    }

    private OnCourseClickListener listener;

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends the localized name of each index type whose id occurs anywhere in type, each
     * followed by a space. For example, type "1,3" with ids "1" and "3" gives "name1 name3 ". The
     * match is on substrings, so id "1" also matches a type of "12".
     */
    private String buildIndexTypeNames(String type){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < getIndexTypeCount(); i++) {
            MyOpenCoursesBean.IndexType indexType = indexTypes.get(i);

            if (type.contains(indexType.getId())){
                if (UiUtils.isChinese()) {
                    stringBuilder.append(indexType.getNameCh()).append(" ");
                } else {
                    stringBuilder.append(indexType.getNameEn()).append(" ");
                }
            }
        }
        return stringBuilder.toString();
    }

    private int getIndexTypeCount(){
        return indexTypes.size();
    }

    /**
     * Only the first call takes effect; it copies the given list, and later calls are ignored.
     */
    public void setIndexTypes(List<MyOpenCoursesBean.IndexType> indexTypes){
        if (this.indexTypes == null){
            this.indexTypes = new ArrayList<>();
            this.indexTypes.addAll(indexTypes);
        }
    }
}
