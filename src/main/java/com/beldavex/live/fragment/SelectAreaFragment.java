/*
 * initView seeds the area list with the "all areas" row, checks that row and restores the saved
 * gender. initData then fetches home rooms and appends their cities, re-checking the saved area
 * once the list has filled. selectSex keeps selectedSex and the three icon/text pairs in step.
 * Complete reads the checked row and selectedSex and writes both settings. initView must run
 * before initData: the callback appends to the list the adapter already wraps and treats row 0 as
 * "all areas".
 */
package com.beldavex.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.widget.BlackTextView;

import net.NetRequest;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.net.callback.BaseResultCallback;
import app.util.SettingsPrefs;
import live.base.BaseFragment;

/**
 * Filter for the live list: a gender (all, male, female) and an area, one of the cities of the
 * rooms on the home list (or every area). Complete stores the choice ("select_sex": 0 all,
 * 1 male, 2 female; "select_area": the city, empty for all) and closes the page with RESULT_OK.
 */
public class SelectAreaFragment extends BaseFragment {
    public static final String SEX_KEY = "select_sex";
    public static final String AREA_KEY = "select_area";
    public static final int SEX_ALL = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    @BindView(R.id.lv_area)
    public ListView mLvArea;
    @BindView(R.id.iv_choice_femal)
    public ImageView mIconFemal;
    @BindView(R.id.iv_choice_male)
    public ImageView mIconMale;
    @BindView(R.id.iv_choice_all)
    public ImageView mIconAll;
    @BindView(R.id.tv_choice_femal)
    public BlackTextView mTextFemal;
    @BindView(R.id.tv_choice_male)
    public BlackTextView mTextMale;
    @BindView(R.id.tv_choice_all)
    public BlackTextView mTextAll;

    /**
     * The current gender choice; it is stored under SEX_KEY only when Complete is pressed.
     */
    public int selectedSex = SEX_ALL;
    /** Row 0 is "all areas"; the others are cities. */
    public List<String> areas = new ArrayList<>();
    public ArrayAdapter<String> areaAdapter;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_area;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        areas.add(getString(R.string.all_area));
        // The adapter wraps the areas list itself, so cities added later appear after
        // notifyDataSetChanged.
        areaAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, areas);
        mLvArea.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLvArea.setAdapter(areaAdapter);
        // Row 0 stays checked until the fetch returns and the saved area can be looked up.
        mLvArea.setItemChecked(0, true);
        // Restores the saved gender, defaulting to SEX_ALL when none is stored.
        selectSex(SettingsPrefs.getIntOr(getActivity(), SEX_KEY, SEX_ALL));
    }

    /**
     * Collects the distinct cities of the rooms on the home list.
     */
    @Override
    public void initData() {
        NetRequest.getInstance().getHomeIndex("", "1", "", "", App.getInstance().getUid(), this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                List<LiveJson> rooms = new Gson().fromJson(result.toString(), new TypeToken<List<LiveJson>>() {
                }.getType());
                // ButterKnife nulls the bound views on unbind, so a null list view means the
                // page's view is gone and the answer is dropped.
                if (rooms == null || mLvArea == null) {
                    return;
                }
                for (LiveJson room : rooms) {
                    // Rooms without a city are skipped, and the contains check keeps each city
                    // once. For example, rooms in cities A, B, A give the rows [all areas, A, B].
                    if (!TextUtils.isEmpty(room.city) && !areas.contains(room.city)) {
                        areas.add(room.city);
                    }
                }
                areaAdapter.notifyDataSetChanged();
                String saved = SettingsPrefs.getStringOr(getActivity(), AREA_KEY, "");
                int index = areas.indexOf(saved);
                // indexOf gives -1 when the saved area is not among today's cities (including the
                // stored "" for all), and 0 only if it equals the all-areas label. Both cases fall
                // back to row 0.
                mLvArea.setItemChecked(index > 0 ? index : 0, true);
            }
        });
    }

    /**
     * For 0, 1 or 2 exactly one icon/text pair is selected. Any other value deselects all three,
     * but it is still kept and saved.
     */
    public final void selectSex(int sex) {
        selectedSex = sex;
        mIconAll.setSelected(sex == SEX_ALL);
        mTextAll.setSelected(sex == SEX_ALL);
        mIconMale.setSelected(sex == SEX_MALE);
        mTextMale.setSelected(sex == SEX_MALE);
        mIconFemal.setSelected(sex == SEX_FEMALE);
        mTextFemal.setSelected(sex == SEX_FEMALE);
    }

    @Override
    @OnClick({R.id.iv_choice_femal, R.id.iv_choice_male, R.id.iv_choice_all, R.id.btn_area_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choice_femal:
                selectSex(SEX_FEMALE);
                break;
            case R.id.iv_choice_male:
                selectSex(SEX_MALE);
                break;
            case R.id.iv_choice_all:
                selectSex(SEX_ALL);
                break;
            case R.id.btn_area_complete:
                // getCheckedItemPosition returns -1 when no row is checked. The test position > 0
                // treats that case and row 0 alike, as all areas, stored as "".
                int position = mLvArea.getCheckedItemPosition();
                String area = position > 0 ? areas.get(position) : "";
                SettingsPrefs.putInt(getActivity(), SEX_KEY, selectedSex);
                SettingsPrefs.putString(getActivity(), AREA_KEY, area);
                // If the fragment has no activity, the choice is still saved but the page is not
                // closed.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs once; the nulled field makes later calls skip it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
