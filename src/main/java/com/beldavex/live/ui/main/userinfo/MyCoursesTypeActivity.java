/*
 * Shows the user's courses as an expandable list with one header, loaded from the server for the
 * uid held by App. initView2 reads which list to show from the launching intent, builds the
 * adapter over the shared courseItems list, turns on the refresh spinner and schedules loadCourses
 * half a second later; pull-to-refresh calls loadCourses again. Each successful load clears
 * courseItems, adds a single header with the parsed courses as children, then shows either the
 * list or the empty hint; a request failure or any parse exception shows the error layout instead.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.MyCoursesAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.MyBean.expand.ExpandItemMyCourses0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemMyCourses1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import net.NetRequest;
import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

public class MyCoursesTypeActivity extends SimpleActivity {


    public static final String TAG = "MyCoursesActivity";
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.rvMyCourse)
    public RecyclerView mRvMyCourse;
    @BindView(R.id.ll_default_hint)
    public LinearLayout mLlDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout mLlLoadError;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;

    /**
     * The same list instance backs the adapter and is cleared and refilled on each load, so after
     * a successful load it holds exactly one header.
     */
    public ArrayList<MultiItemEntity> courseItems;
    public MyCoursesAdapter courseAdapter;
    /**
     * Compared against MessageBean.USER_MY_COURSE; any other value, including a missing intent
     * extra, selects the lecture list.
     */
    public String courseType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycourses;
    }

    /**
     * Must run before initListeners, which registers the click listener on the adapter created
     * here.
     */
    public final void initRecyclerView() {
        mRvMyCourse.setLayoutManager(new LinearLayoutManager(this));
        courseItems = new ArrayList<>();
        courseAdapter = new MyCoursesAdapter(courseItems);
        mRvMyCourse.setAdapter(courseAdapter);
    }

    public final void initListeners() {

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCourses();
            }
        });
        courseAdapter.setClassClickListener(new MyCoursesAdapter.OnClassClickListener() {
            @Override
            public void onClassClick(ClassBean item) {
                ClassJumper.openGoPayDetailClass(activity, item, 400);
            }


        });

    }

    public final void loadCourses() {

        // The callback's base class receives each event first through the super calls before this
        // screen updates its layouts.
        NetRequest.getInstance().getMyClass(App.getInstance().getUid(), activity, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String msgError) {
                super.onError(code, msg, msgError);
                showErrorLayout();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                showErrorLayout();
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    Logger.logMessage(TAG, "getMyCourse:" + response);
                    // A missing "info" or course key throws and lands in the catch below, which
                    // logs it and shows the error layout.
                    JSONObject jsonObject = response.getJSONObject("info");
                    //先移除之前的数据。
                    if (!courseItems.isEmpty())
                        courseItems.clear();
                    // Enrolled courses come from info.myjoinclass and all others from
                    // info.myclass; the value's JSON text is parsed by Gson into a ClassBean list.
                    if (MessageBean.USER_MY_COURSE.equals(courseType)) {
                        List<ClassBean> myCourse = gson.fromJson(jsonObject.getString("myjoinclass"),
                                new TypeToken<List<ClassBean>>() {
                                }.getType());
                        addEnrolledCourses(myCourse);
                    } else {
                        List<ClassBean> myLecture = gson.fromJson(jsonObject.getString("myclass"),
                                new TypeToken<List<ClassBean>>() {
                                }.getType());
                        addLectureCourses(myLecture);
                    }
                    courseAdapter.setNewData(courseItems);
                    //默认全部展开
                    courseAdapter.expandAll();
                    mRefresh.setRefreshing(false);
                    // Only one header was added above, so index 0 exists; a header whose sub items
                    // are null is treated as having no courses, and the default hint replaces the
                    // list.
                    if (((AbstractExpandableItem<?>) courseItems.get(0)).getSubItems() == null) {
                        mLlLoadError.setVisibility(View.GONE);
                        mLlDefaultHint.setVisibility(View.VISIBLE);
                        mRvMyCourse.setVisibility(View.INVISIBLE);
                    } else {
                        mLlLoadError.setVisibility(View.GONE);
                        mLlDefaultHint.setVisibility(View.GONE);
                        mRvMyCourse.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorLayout();
                }
            }
        });
    }

    /**
     * The view binding's unbind sets mRefresh to null, so this check skips every view update when
     * a network callback arrives after unbinding.
     */
    public final void showErrorLayout() {
        if (null != mRefresh) {
            mRefresh.setRefreshing(false);
            mLlLoadError.setVisibility(View.VISIBLE);
            mLlDefaultHint.setVisibility(View.GONE);
            mRvMyCourse.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Wraps each enrolled course in a child item under one header titled from my_enrolled_courses;
     * the header and all its children carry false, where the lecture builder passes true.
     */
    public final void addEnrolledCourses(List<ClassBean> classBeans) {
        AbstractExpandableItem<ExpandItemMyCourses1> enrolledItem = new ExpandItemMyCourses0(UiUtils.getString(R.string.my_enrolled_courses), false);
        for (ClassBean classBean : classBeans) {
            enrolledItem.addSubItem(new ExpandItemMyCourses1(classBean, false));
        }
        courseItems.add((MultiItemEntity) enrolledItem);

    }

    /**
     * Same shape as addEnrolledCourses, with the my_lecture_courses title and true on the header
     * and on each child.
     */
    public final void addLectureCourses(List<ClassBean> classBeans) {
        AbstractExpandableItem<ExpandItemMyCourses1> lectureItem = new ExpandItemMyCourses0(UiUtils.getString(R.string.my_lecture_courses), true);
        for (ClassBean classBean : classBeans) {
            lectureItem.addSubItem(new ExpandItemMyCourses1(classBean, true));
        }
        courseItems.add((MultiItemEntity) lectureItem);
    }




    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.my_courses), false);
        courseType = getIntent().getStringExtra(MessageBean.USER_WHICH_COURSE);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        initRecyclerView();
        // The spinner is turned on by hand because setRefreshing does not fire onRefresh; a
        // successful load or showErrorLayout turns it off again.
        mRefresh.setRefreshing(true);
        UiUtils.postDelayed(this::loadCourses, 500L);
        initListeners();
    }
}
