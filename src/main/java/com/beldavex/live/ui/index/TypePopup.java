/*
 * Shows a popup list of course, group or level categories taken from a JSON setting and records
 * the row the user picks. The constructor loads the JSON, picks the list matching type, builds the
 * adapter and wires clicks; refreshData later reuses that adapter for a new type and tag. A click
 * saves the position and names through TypeSettings, redraws the list and passes type to the
 * OnTypeSelectedListener.
 */
package com.beldavex.live.ui.index;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.adapter.AllTypeAdapter;
import com.beldavex.live.bean.MyBean.AllTypeBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.util.SettingsPrefs;
import app.util.TypeSettings;

public class TypePopup extends BasePopupWindow {

    /**
     * Called after each row click with the popup's current type value, not with the row position.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }

    public AllTypeBean allTypeBean;
    public OnTypeSelectedListener listener;
    public Context context;
    public RecyclerView recyclerView;
    public static final int TYPE_COURSE = 1024;
    public static final int TYPE_GROUP = 1025;
    public static final int TYPE_LEVEL = 1026;

    public static final String HOT_FRAG = "hot_frag";
    public static final String COURSE_FRAG = "course_frag";
    public int type = TYPE_COURSE;
    public String fragTag = HOT_FRAG;
    /**
     * Starts empty so the adapter has a list even when the JSON setting cannot be read.
     */
    public List<AllTypeBean.InfoBean.TypeBean> typeList = new ArrayList<>();
    public AllTypeAdapter adapter;

    public TypePopup(Activity mContext, int width, int height) {
        super(mContext, width, height);
    }

    public TypePopup(Activity mContext, int type, String fragTag) {
        // -2 is the Android WRAP_CONTENT value, so the popup sizes to its content.
        this(mContext, -2, -2);
        this.context = mContext;
        this.type = type;
        this.fragTag = fragTag;
        // recyclerView must be found before setupRecyclerView uses it, and adapter must exist
        // before setupItemClick, so these steps keep this order.
        recyclerView = (RecyclerView) findViewById(R.id.rv_all_type);
        loadAllTypes();
        if (allTypeBean != null) {
            typeList = getCurrentTypes();
        }
        setupRecyclerView();
        setupItemClick();
        setPopupFadeEnable(true);
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void loadAllTypes() {
        try {
            String allTypeJson = SettingsPrefs.getStringGlobal("all_type");
            // A missing setting gives a null allTypeBean from Gson; malformed JSON is caught and
            // leaves the earlier value, which is why callers check for null.
            allTypeBean = new Gson().fromJson(allTypeJson, AllTypeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the JSON only when nothing is held yet; if it still cannot be read, the adapter gets
     * the previous typeList again under the new type and tag.
     */
    public void refreshData(int type, String fragTag) {
        if (allTypeBean == null) {
            loadAllTypes();
        }
        this.type = type;
        this.fragTag = fragTag;
        adapter.setCategoryAndTag(type, fragTag);
        if (allTypeBean != null) {
            typeList = getCurrentTypes();
        }
        adapter.setNewData(typeList);
    }


    /**
     * Maps type to one of three lists from the parsed info: for example 1025 returns type_group,
     * and any value outside the three constants falls back to type_course. Callers make sure
     * allTypeBean is not null first.
     */
    public List<AllTypeBean.InfoBean.TypeBean> getCurrentTypes() {
        switch (type) {
            case TYPE_COURSE:
                return allTypeBean.info.type_course;
            case TYPE_GROUP:
                return allTypeBean.info.type_group;
            case TYPE_LEVEL:
                return allTypeBean.info.type_level;
            default:
                return allTypeBean.info.type_course;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_all_type);
    }

    public void setupRecyclerView() {
        adapter = new AllTypeAdapter(typeList);
        adapter.setCategoryAndTag(type, fragTag);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saving first means the values are already in TypeSettings when the list redraws
                // and the listener runs.
                saveSelection(position);
                // 刷新列表中的选中状态
                TypePopup.this.adapter.notifyDataSetChanged();
                // 通知监听者所选的类别
                if (listener != null) {
                    listener.onTypeSelected(type);
                }
            }
        });
    }

    /**
     * Writes three values for the picked row, its position as a string and its name_ch and
     * name_en, through the Hot setters when fragTag is HOT_FRAG and through the Course setters for
     * any other tag. For example, position 2 in a TYPE_GROUP popup opened with HOT_FRAG stores "2"
     * plus the names of typeList's third item. A type outside the three constants writes nothing.
     */
    public void saveSelection(int position) {
        // 保存TAG的类别选择
        if (fragTag.equals(HOT_FRAG)) {
            switch (type) {
                case TYPE_COURSE:
                    TypeSettings.setCoursePositionHot(String.valueOf(position));
                    TypeSettings.setCourseCurrCnHot(typeList.get(position).name_ch);
                    TypeSettings.setCourseCurrEnHot(typeList.get(position).name_en);
                    break;
                case TYPE_GROUP:
                    TypeSettings.setGroupPositionHot(String.valueOf(position));
                    TypeSettings.setGroupCurrCnHot(typeList.get(position).name_ch);
                    TypeSettings.setGroupCurrEnHot(typeList.get(position).name_en);
                    break;
                case TYPE_LEVEL:
                    TypeSettings.setLevelPositionHot(String.valueOf(position));
                    TypeSettings.setLevelCurrCnHot(typeList.get(position).name_ch);
                    TypeSettings.setLevelCurrEnHot(typeList.get(position).name_en);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_COURSE:
                    TypeSettings.setCoursePositionCourse(String.valueOf(position));
                    TypeSettings.setCourseCurrCnCourse(typeList.get(position).name_ch);
                    TypeSettings.setCourseCurrEnCourse(typeList.get(position).name_en);
                    break;
                case TYPE_GROUP:
                    TypeSettings.setGroupPositionCourse(String.valueOf(position));
                    TypeSettings.setGroupCurrCnCourse(typeList.get(position).name_ch);
                    TypeSettings.setGroupCurrEnCourse(typeList.get(position).name_en);
                    break;
                case TYPE_LEVEL:
                    TypeSettings.setLevelPositionCourse(String.valueOf(position));
                    TypeSettings.setLevelCurrCnCourse(typeList.get(position).name_ch);
                    TypeSettings.setLevelCurrEnCourse(typeList.get(position).name_en);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
    }
}
