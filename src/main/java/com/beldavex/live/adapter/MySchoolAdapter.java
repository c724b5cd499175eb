/*
 * Lists schools from SchoolListBean, showing the Chinese name when the system language is "zh" and
 * the English name for "en" or any other language. It also holds a selectable flag and a selected
 * position and id; these start at false, -1 and "-1", and nothing in this class changes the last
 * two.
 */
package com.beldavex.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.SchoolListBean;

import androidx.annotation.NonNull;

import java.util.List;

import app.util.LocaleUtils;

public class MySchoolAdapter extends BaseQuickAdapter<SchoolListBean, BaseViewHolder> {
    public boolean selectable;
    public int selectedPosition = -1;
    public String selectedId = "-1";

    public MySchoolAdapter(@NonNull List<SchoolListBean> data) {
        super(R.layout.adapter_my_school, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolListBean item) {
        String name = "";
        String systemLanguage = LocaleUtils.getSystemLanguage(mContext);
        // Only "zh" uses name; every other code, such as "fr", falls back to name_en.
        switch (systemLanguage) {
            case "zh":
                name = item.name;
                break;
            case "en":
                name = item.name_en;
                break;
            default:
                name = item.name_en;
                break;
        }
        helper.setText(R.id.tv_my_school_name, name);
    }

    /**
     * 返回当前指示器选中的id
     */
    public String getSelectedId() {
        return selectedId;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
