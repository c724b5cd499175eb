/*
 * Shows the signed-in user's courses as an expandable list with two groups: courses they enrolled
 * in and courses they lecture. initView2 sets up the toolbar and list, starts the refresh spinner
 * and calls loadMyCourses after 500 ms, and pull-to-refresh calls the same loader again. On
 * success the two JSON arrays in the response are parsed into ClassBean lists, fillCourseItems
 * rebuilds the shared courseItems list, and the list, the empty hint or the error panel is shown.
 * Any request or parsing failure goes through onLoadFailed. Tapping a course opens its detail
 * screen with request code 400.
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

import app.net.callback.BaseResultCallback;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.MyCoursesAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.expand.ExpandItemMyCourses0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemMyCourses1;

import java.util.ArrayList;
import java.util.List;

import net.NetRequest;

import org.json.JSONObject;

import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

/**
 * 我的课程
 */
public class MyCoursesActivity extends SimpleActivity {
    public static final String TAG = "MyCoursesActivity";

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle; // Toolbar 标题
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar; // 标题栏
    @BindView(R.id.rvMyCourse)
    public RecyclerView mRvMyCourse; // 我的课程列表
    @BindView(R.id.ll_default_hint)
    public LinearLayout mLlDefaultHint; // 无内容提示
    @BindView(R.id.ll_load_error)
    public LinearLayout mLlLoadError; // 加载出错

    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;

    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;

    /**
     * Backing list handed to courseAdapter. fillCourseItems clears and refills it in place, so
     * after a load it starts with exactly two group headers before expandAll runs.
     */
    public ArrayList<MultiItemEntity> courseItems; //课程列表
    public MyCoursesAdapter courseAdapter;

    @Override
    public void initView2() {
        // 初始化 Toolbar
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.my_courses), false);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        // 初始化 RecyclerView
        initRecyclerView();
        // The spinner is turned on before the delayed load so the 500 ms wait already shows
        // progress. Every outcome of loadMyCourses turns it off again.
        mRefresh.setRefreshing(true);
        // 延迟加载我的课程信息
        UiUtils.postDelayed(this::loadMyCourses, 500L);
        //bind click event
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycourses;
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // This must run before bindListeners, which attaches the click listener to courseAdapter.
        mRvMyCourse.setLayoutManager(new LinearLayoutManager(MyCoursesActivity.this));
        courseItems = new ArrayList<>();
        courseAdapter = new MyCoursesAdapter(courseItems);
        mRvMyCourse.setAdapter(courseAdapter);
    }

    /**
     * 绑定下拉刷新和课程点击事件
     */
    public final void bindListeners() {
        // Pull-to-refresh repeats the full load, and fillCourseItems then replaces the previous
        // groups.
        mRefresh.setOnRefreshListener(this::loadMyCourses);
        // course item click listener
        courseAdapter.setClassClickListener(classBean -> {
            ClassJumper.openClassDetail(activity, classBean, 400);
        });
    }

    /**
     * 加载我的课程列表数据
     */
    public final void loadMyCourses() {
        // The request is made for the current user's uid, and the callback is bound to this
        // activity.
        NetRequest.getInstance().getMyClass(App.getInstance().getUid(), activity, new BaseResultCallback(activity) {

            @Override
            public void onError(int result, String msg, String info) {
                super.onError(result, msg, info);
                onLoadFailed();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                onLoadFailed();
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    Logger.logMessage(TAG, "getMyCourse:" + response);
                    // The response must contain an info object with two string fields, each
                    // holding a JSON array. A missing key throws JSONException, which the catch
                    // below turns into the error panel.
                    JSONObject info = response.getJSONObject("info");
                    String myJoinClassStr = info.getString("myjoinclass");
                    String myClassStr = info.getString("myclass");
                    List<ClassBean> myJoinClasses = gson.fromJson(myJoinClassStr, new TypeToken<List<ClassBean>>() {
                    }.getType());
                    List<ClassBean> myClasses = gson.fromJson(myClassStr, new TypeToken<List<ClassBean>>() {
                    }.getType());
                    // If either string is the JSON literal null, gson returns a null list, and the
                    // for-each in fillCourseItems then throws. The catch below handles that case
                    // as a load failure.
                    fillCourseItems(myJoinClasses, myClasses);
                    courseAdapter.setNewData(courseItems);
                    courseAdapter.expandAll();
                    mRefresh.setRefreshing(false);
                    // Only the two group headers: no course in either group.
                    if (courseItems.size() == 2) {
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
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * 课程列表加载失败
     */
    public final void onLoadFailed() {
        // mRefresh is null once the view binding has been cleared. The check stops a late network
        // callback from touching views that are gone.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mLlLoadError.setVisibility(View.VISIBLE);
            mLlDefaultHint.setVisibility(View.GONE);
            mRvMyCourse.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 填充课程列表Items
     */
    public final void fillCourseItems(List<ClassBean> myJoinClasses, List<ClassBean> myClasses) {
        // The list is cleared first so that repeated refreshes never stack extra group headers.
        courseItems.clear();
        // Both group headers are always added, even when their course list is empty (when both
        // are, the caller shows the no-content hint instead). The boolean marks the lecture group
        // apart from the enrolled group.
        AbstractExpandableItem<ExpandItemMyCourses1> entity_joined = new ExpandItemMyCourses0(UiUtils.getString(R.string.my_enrolled_courses), false);
        AbstractExpandableItem<ExpandItemMyCourses1> entity_lecture = new ExpandItemMyCourses0(UiUtils.getString(R.string.my_lecture_courses), true);
        // 填充已购买的课程数据
        for (ClassBean joinedClass : myJoinClasses) {
            // Each sub-item carries the same boolean as its group header: false for enrolled
            // courses, true for lectured ones.
            entity_joined.addSubItem(new ExpandItemMyCourses1(joinedClass, false));
        }
        // 填充主讲的课程数据
        for (ClassBean lectureCourse : myClasses) {
            entity_lecture.addSubItem(new ExpandItemMyCourses1(lectureCourse, true));
        }
        // The enrolled group always comes first and the lecture group second.
        courseItems.add((MultiItemEntity) entity_joined);
        courseItems.add((MultiItemEntity) entity_lecture);
    }
}
