/*
 * Shows a list of partner institutions. Each row has a logo loaded by Glide, a small badge chosen
 * from the institution type, and a tap that passes the institution's details to the
 * OnSchoolClickListener. setSchoolList replaces the adapter's items and appends two extra default
 * entries before redrawing. The listener is read through the static getSchoolClickListener at tap
 * time, so it may be set before or after the list is filled.
 */
package com.beldavex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.CooperationSchoolBean;
import com.beldavex.live.bean.MyBean.MessageBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

public class ChangeSchoolAdapter extends BaseQuickAdapter<CooperationSchoolBean, BaseViewHolder> {

    public ChangeSchoolAdapter() {
        super(R.layout.item_cooperation_fragment);
    }

    /**
     * Clears and refills the library's own item list, so the caller's entries are added to it
     * rather than the caller's list being kept. After the real entries, two default-constructed
     * beans are appended, so a list of 5 schools yields 7 rows.
     */
    public void setSchoolList(List<CooperationSchoolBean>  data) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(data);
        for (int i = 0; i < 2; i++) {
            CooperationSchoolBean bean = new CooperationSchoolBean();
            mData.add(bean);
        }
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseViewHolder holder, final CooperationSchoolBean bean) {
        // The request is made through the application context, so it is not tied to an activity's
        // lifecycle. bg_place shows while loading and on failure, and both original and
        // transformed images are cached on disk.
        Glide.with(App.getInstance()).load(bean.getInstitutionLogo()).placeholder(R.drawable.bg_place).error(R.drawable.bg_place).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.iv_image));
        ImageView iv_small_logo = (ImageView) holder.getView(R.id.iv_small_logo);
        // The badge view is shown only when the institution name is non-empty; otherwise it is
        // gone whatever the type.
        if (TextUtils.isEmpty(bean.getInstitutionName())) {
            iv_small_logo.setVisibility(View.GONE);
        } else {
            iv_small_logo.setVisibility(View.VISIBLE);
        }
        String institutionType = bean.getInstitutionType();
        // Any type that equals none of the four constants, whether unknown or empty, gets the
        // career badge.
        if (MessageBean.SCHOOL_1.equals(institutionType)) {
            iv_small_logo.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.school_list_certification));
        } else if (MessageBean.SCHOOL_2.equals(institutionType)) {
            iv_small_logo.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.school_list_education));
        } else if (MessageBean.SCHOOL_3.equals(institutionType)) {
            iv_small_logo.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.school_list_chinese));
        } else if (MessageBean.SCHOOL_4.equals(institutionType)) {
            iv_small_logo.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.school_list_teach));
        } else {
            iv_small_logo.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.school_list_career));
        }

        holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so taps made before a listener is set do nothing.
                if (getSchoolClickListener(ChangeSchoolAdapter.this) != null) {

                    String url = bean.getUrl();
                    String name = bean.getInstitutionName();
                    String id = bean.getId();
                    String logo = bean.getInstitutionLogo();
                    bean.getName();
                    String short_name = bean.getShortName();
                    String short_name_en = bean.getShortNameEn();

                    // The values come from the bean this row was bound to when convert last ran
                    // for it.
                    getSchoolClickListener(ChangeSchoolAdapter.this).onSchoolClick(url,
                            name, id, logo, short_name, short_name_en);
                }
            }
        });
    }

    public interface OnSchoolClickListener {
        void onSchoolClick(String url, String name, String id, String logo, String short_name, String short_name_en);
    }

    public OnSchoolClickListener mOnSchoolClickListener;

    public void setOnSchoolClickListener(OnSchoolClickListener listener) {
        this.mOnSchoolClickListener = listener;
    }

    /**
     * Static accessor the click handler uses to reach the listener field of the given adapter.
     */
    public static OnSchoolClickListener getSchoolClickListener(ChangeSchoolAdapter changeSchoolAdapter) {
        return changeSchoolAdapter.mOnSchoolClickListener;
    }
}
