/*
 * Shows the logged-in user's courses as a pull-to-refresh list split into an enrolled section and
 * a free section, under a header row with three filters (course, group, level). Once login is
 * confirmed, initView builds the adapter and its header view first, and only then can
 * initTypeFilter find the filter views inside that header. Every list request sends the uid and
 * the three filter positions stored in TypeSettings. Each reply is flattened into courseList, with
 * a title entry before each non-empty group, and then the list, the empty hint or the error panel
 * is shown. A reload starts on each resume, each pull-to-refresh and each filter choice.
 */
package com.beldavex.live.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.CoursesAdapter;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.CoursesBean;
import com.beldavex.live.bean.bean_eventbus.Event;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.TypeSettings;
import app.util.UiUtils;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class CoursesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    public static final String LOG_TAG = "CourseFragment";

    @BindView(R.id.rv_list_courses)
    public RecyclerView mRvListCourses;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.iv_nocontent)
    public ImageView mIvNocontent;
    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;
    @BindView(R.id.ll_default_hint)
    public LinearLayout mLlDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout mLlLoadError;

    /**
     * Built in initAdapter with courseList as its data, so it stays null until a logged-in init
     * has run.
     */
    public CoursesAdapter adapter;
    /**
     * Inflated in initAdapter; initTypeFilter looks up all filter views inside it, so it must
     * exist before that call.
     */
    public View headView;
    /**
     * Created in initTypeFilter; its selection listener relabels the chosen filter and reloads the
     * list.
     */
    public TypePopup typePopup;
    public LinearLayout headTypeLayout;
    public LinearLayout courseTypeLayout;
    public LinearLayout groupTypeLayout;
    public LinearLayout levelTypeLayout;
    public TextView courseTypeCn, courseTypeEn;
    public TextView groupTypeCn, groupTypeEn;
    public TextView levelTypeCn, levelTypeEn;
    /**
     * True when TypeSettings already reports all type data, or after requestAllLiveType succeeds.
     * It decides whether a filter tap opens the popup or fetches the types first.
     */
    public boolean typeDataLoaded;

    /**
     * Login state from the last checkLoginAndInit; onResume sends a request only when it is true.
     */
    public boolean isLoggedIn;
    /**
     * Flat rows for the adapter: per non-empty group, one title bean followed by one bean per
     * class. Cleared and refilled on each parsed reply.
     */
    public List<CoursesBean> courseList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_courses;
    }

    @Override
    public void initData2() {
        // Registering here lets onCloseVisitorLogin run the login check again later; the first
        // check follows right away.
        EventBusUtils.register(this);
        checkLoginAndInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin event) {
        // Runs the login check again after the visitor-login screen closes, so a user who has just
        // logged in gets the list and filters built.
        checkLoginAndInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexSearchEvent(Event.IndexSearchEvent event) {
        Logger.logMessage(LOG_TAG, "onIndexSearchEvent:" + event.fragment);
        // Only an event whose fragment value is 2 is acted on; any other value is only logged.
        if (event.fragment == 2) {
            UiUtils.hideKeyboard(getActivity());
            ClassJumper.openSearch(getActivity(), event.keyword);
        }
    }

    /**
     * When the user is not logged in, nothing is built: adapter, header and filter fields stay
     * null and onResume sends nothing. initView must run before initTypeFilter, because it creates
     * headView.
     */
    public final void checkLoginAndInit() {
        isLoggedIn = UiUtils.isLogin();
        if (isLoggedIn) {
            initView();
            initTypeFilter();
        }
    }

    public final void requestCoursesList() {
        NetRequest.getInstance().getClassesByFilter(App.getInstance().getUid(), TypeSettings.getCoursePositionCourse(),
                TypeSettings.getGroupPositionCourse(), TypeSettings.getLevelPositionCourse(), this, new BaseResultCallback(getActivity()) {

                    @Override
                    public void onSuccess(JSONArray result) {
                        super.onSuccess(result);
                        Logger.logMessage(LOG_TAG, "getCoursesList:" + result);
                        try {
                            // The spinner is stopped before parsing, so it stops even when the
                            // parsing below throws.
                            mRefresh.setRefreshing(false);
                            String myjoin;
                            String other;
                            // The first array element must carry "myjoin" and "other" as JSON
                            // strings of class lists. An empty array or a missing key throws, the
                            // catch only prints it, and the views stay as they were.
                            myjoin = result.getJSONObject(0).getString("myjoin");
                            other = result.getJSONObject(0).getString("other");
                            List<ClassBean> myjoinList = gson.fromJson(myjoin, new TypeToken<List<ClassBean>>() {
                            }.getType());
                            List<ClassBean> otherList = gson.fromJson(other, new TypeToken<List<ClassBean>>() {
                            }.getType());
                            fillCourseList(myjoinList, otherList);
                            // Example: 2 enrolled and 0 free classes give 3 rows (one title plus
                            // 2), so the list is shown; 0 and 0 give an empty list and the hint.
                            // The adapter gets new data only in the non-empty branch.
                            if (courseList.size() == 0) {
                                mLlDefaultHint.setVisibility(View.VISIBLE);
                                mLlLoadError.setVisibility(View.INVISIBLE);
                                mRvListCourses.setVisibility(View.INVISIBLE);
                            } else {
                                adapter.setNewData(courseList);
                                mLlDefaultHint.setVisibility(View.INVISIBLE);
                                mLlLoadError.setVisibility(View.INVISIBLE);
                                mRvListCourses.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int ret, String msg, String desc) {
                        super.onError(ret, msg, desc);
                        // Both failure paths end in the same error panel, after the base callback
                        // has handled the failure.
                        showLoadError();
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        showLoadError();
                    }
                });
    }

    public final void showLoadError() {
        // mRefresh is null before binding and after unbind, so a reply that arrives after the
        // views are released changes nothing.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mLlDefaultHint.setVisibility(View.INVISIBLE);
            mLlLoadError.setVisibility(View.VISIBLE);
            mRvListCourses.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both lists must be non-null. A group with no classes adds no title. The enrolled title is
     * built with true as its last argument and the free title with false.
     */
    public final void fillCourseList(List<ClassBean> myjoinList, List<ClassBean> otherList) {
        courseList.clear();
        if (myjoinList.size() != 0) {
            courseList.add(new CoursesBean(true, UiUtils.getString(R.string.my_enrolled_courses), true));
            for (ClassBean classBean : myjoinList) {
                courseList.add(new CoursesBean(classBean));
            }
        }
        if (otherList.size() != 0) {
            courseList.add(new CoursesBean(true, UiUtils.getString(R.string.free_courses), false));
            for (ClassBean classBean : otherList) {
                courseList.add(new CoursesBean(classBean));
            }
        }
    }

    public final void initAdapter() {
        adapter = new CoursesAdapter(R.layout.item_index_hot, R.layout.item_courses_head, courseList);
        mRvListCourses.setLayoutManager(new LinearLayoutManager(context));
        mRvListCourses.setAdapter(adapter);
        // Inflated with no parent and added as the adapter's header view. The filter views are
        // later read from it.
        headView = getActivity().getLayoutInflater().inflate(R.layout.view_hot_head, null);
        adapter.addHeaderView(headView);
    }

    public final void initTypeFilter() {
        typePopup = new TypePopup(getActivity(), TypePopup.TYPE_COURSE, "hot_frag");
        typeDataLoaded = TypeSettings.hasAllType();
        headTypeLayout = headView.findViewById(R.id.ll_headView_type);
        courseTypeLayout = headView.findViewById(R.id.ll_type_course);
        courseTypeCn = headView.findViewById(R.id.tv_type_course_cn);
        courseTypeEn = headView.findViewById(R.id.tv_type_course_en);
        groupTypeLayout = headView.findViewById(R.id.ll_type_group);
        groupTypeCn = headView.findViewById(R.id.tv_type_group_cn);
        groupTypeEn = headView.findViewById(R.id.tv_type_group_en);
        levelTypeLayout = headView.findViewById(R.id.ll_type_level);
        levelTypeCn = headView.findViewById(R.id.tv_type_level_cn);
        levelTypeEn = headView.findViewById(R.id.tv_type_level_en);
        // Fills the three label pairs from the stored selections before the user taps any filter.
        bindCourseType();
        bindGroupType();
        bindLevelType();
        // Each filter tap either loads that filter's kind into the popup and anchors it at the
        // header type row, or, while type data is missing, only fetches it. The user must tap
        // again after the fetch succeeds.
        courseTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeDataLoaded) {
                    typePopup.refreshData(TypePopup.TYPE_COURSE, "course_frag");
                    typePopup.showPopupWindow(headTypeLayout);
                } else {
                    requestAllLiveType();
                }
            }
        });
        groupTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeDataLoaded) {
                    typePopup.refreshData(TypePopup.TYPE_GROUP, "course_frag");
                    typePopup.showPopupWindow(headTypeLayout);
                } else {
                    requestAllLiveType();
                }
            }
        });
        levelTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeDataLoaded) {
                    typePopup.refreshData(TypePopup.TYPE_LEVEL, "course_frag");
                    typePopup.showPopupWindow(headTypeLayout);
                } else {
                    requestAllLiveType();
                }
            }
        });
        // After a choice, only the matching label pair is rebound. An unmatched type value still
        // dismisses the popup and reloads, with no relabel.
        typePopup.setListener(new TypePopup.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type) {
                switch (type) {
                    case TypePopup.TYPE_COURSE:
                        bindCourseType();
                        break;
                    case TypePopup.TYPE_GROUP:
                        bindGroupType();
                        break;
                    case TypePopup.TYPE_LEVEL:
                        bindLevelType();
                        break;
                }
                typePopup.dismiss();
                // The reload picks up the new filter position, which the request reads from
                // TypeSettings.
                requestCoursesList();
            }
        });
    }

    /**
     * Sets the course filter's two labels from TypeSettings; the group and level binders below do
     * the same for their filters.
     */
    public final void bindCourseType() {
        courseTypeCn.setText(TypeSettings.getCourseCurrCnCourse());
        courseTypeEn.setText(TypeSettings.getCourseCurrEnCourse());
    }

    public final void bindGroupType() {
        groupTypeCn.setText(TypeSettings.getGroupCurrCnCourse());
        groupTypeEn.setText(TypeSettings.getGroupCurrEnCourse());
    }

    public final void bindLevelType() {
        levelTypeCn.setText(TypeSettings.getLevelCurrCnCourse());
        levelTypeEn.setText(TypeSettings.getLevelCurrEnCourse());
    }

    /**
     * On success, marks type data loaded and stores the whole reply as a string under the global
     * key "all_type". No failure override exists here, so on failure the flag stays false and the
     * next tap fetches again.
     */
    public final void requestAllLiveType() {
        NetRequest.getInstance().getAllTypes(this, new BaseResultCallback(context) {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                Logger.logMessage(LOG_TAG, "getAllLiveType:" + result);
                typeDataLoaded = true;
                SettingsPrefs.putStringGlobal("all_type", result.toString());
            }
        });
    }


    // SwipeRefreshLayout刷新时会调用这个函数
    @Override
    public void onRefresh() {
        // Reloads with the current filters; the reply handlers stop the spinner.
        requestCoursesList();
    }

    /**
     * Called only from checkLoginAndInit when logged in. It prepares the empty-state image and
     * text, the spinner colour and the refresh listener, then builds the adapter and header.
     */
    public void initView() {
        mIvNocontent.setVisibility(View.VISIBLE);
        mIvNocontent.setImageResource(R.drawable.main_hint_nocourses);
        mTvNocontent.setText(UiUtils.getString(R.string.no_course));
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mRefresh.setOnRefreshListener(this);
        initAdapter();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn) {
            // Each resume reloads the list, but only if the last login check passed.
            requestCoursesList();
        }
    }

}
