/*
 * Shows the courses the user has enrolled in as a paged list that loads more on scroll. initView2
 * registers for event bus events, sets up the list and its listeners, then loads the user's
 * language setting and requests the first page whether or not that setting loaded.
 * requestStudyCourses replaces the list data and resets currentPage to 1. onLoadMoreRequested
 * advances currentPage and calls loadMoreCourses, which appends that page and steps the page back
 * on failure. A pay event or pull-to-refresh resets to page 1 and reloads. Tapping an item opens
 * its course detail, while tapping its class id first fetches the class and then opens a
 * pay-detail screen.
 */
package com.beldavex.live.ui.main.userinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.net.callback.BaseResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.MyCoursesStudyAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.now.ui.entity.LearnJoinEntity;
import com.beldavex.live.bean.bean_eventbus.Event;

import app.data.LanguageSwitcher;

import java.util.List;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

import app.widget.MyLoadMoreView;

/**
 * 我的课程-上课
 */
public class MyCoursesStudyActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * This tag has the same value as the one in MyCoursesActivity, so log lines from both screens
     * carry the same tag.
     */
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
     * Created in setupRecyclerView and set to null in onDestroy, which is why late callbacks check
     * it.
     */
    public MyCoursesStudyAdapter studyAdapter;

    /**
     * Runs on the main thread, and only between registration in initView2 and unregistration in
     * onDestroy. A completed payment resets paging and reloads the first page so the newly joined
     * course appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailPay(Event.DetailPayEvent event) {
        currentPage = 1;
        requestStudyCourses();
    }

    @Override
    public void initView2() {
        //subscribe event bus
        EventBusUtils.register(this);
        // 初始化 Toolbar
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.my_enrolled_courses), true);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        mRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.maincolor));
        // 初始化 RecyclerView
        setupRecyclerView();
        // The spinner stays on until a requestStudyCourses callback stops it through
        // stopRefreshing or onLoadFailed.
        mRefresh.setRefreshing(true);
        // bind listeners
        setupListeners();
        // 加载课程信息
        LanguageSwitcher.loadLanguage(this, App.getInstance().getUid(), new LanguageSwitcher.LanguageCallback() {
            @Override
            public void onResult(boolean success) {
                // The list is requested whatever the value of success, so a failed language load
                // does not leave the screen empty.
                requestStudyCourses();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_mycourses;
    }

    /**
     * 初始化RecyclerView
     */
    public final void setupRecyclerView() {
        // Tapping the empty view retries the load, but only when no refresh is running, which
        // prevents overlapping requests.
        View emptyView = getEmptyView(mRvMyCourse);
        emptyView.setOnClickListener(v -> {
            // 点击空视图时，若未在刷新则重新加载
            if (!mRefresh.isRefreshing()) {
                stopRefreshing(mRefresh);
                requestStudyCourses();
            }
        });
        mRvMyCourse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvMyCourse.setHasFixedSize(true);
        mRvMyCourse.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        studyAdapter = new MyCoursesStudyAdapter();
        studyAdapter.setLoadMoreView(new MyLoadMoreView());
        // Once the list is scrolled near its end, the adapter calls onLoadMoreRequested on this
        // activity.
        studyAdapter.setOnLoadMoreListener(this, mRvMyCourse);
        // If the first page does not fill the screen, load-more is turned off, so a short list
        // does not fetch a second page right away.
        studyAdapter.disableLoadMoreIfNotFullPage();
        mRvMyCourse.setAdapter(studyAdapter);
    }

    /**
     * 绑定下拉刷新和课程点击事件
     */
    public final void setupListeners() {
        // A refresh always starts over at page 1, and requestStudyCourses then replaces the
        // adapter data.
        mRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            requestStudyCourses();
        });
        // course item click listener
        studyAdapter.setStudyClickListener(new MyCoursesStudyAdapter.OnStudyClickListener() {
            @Override
            public void onCourseItemClick(int position, LearnJoinEntity.JoinClass joinClass) {
                // Opens the course detail directly from the item's data with the STUDY_CLASS type,
                // with no network request first.
                ClassJumper.openCoursesDetail(activity, joinClass.getId(), MessageBean.STUDY_CLASS,
                        joinClass.getAvatar(), joinClass.getClassThumb()
                );
            }

            @Override
            public void onCourseIdClick(int position, String classId) {
                // Unlike a tap on the item, a tap on the class id fetches the full class before
                // anything opens.
                loadClassDetail(classId);
            }
        });
    }

    /**
     * 加载课程详情
     */
    public final void loadClassDetail(String classId) {
        String accountId = App.getInstance().getUid();
        // An empty uid or "0" is treated as not signed in. The user is sent to login and no
        // request is made.
        if (TextUtils.isEmpty(accountId) || "0".equals(accountId)) {
            ClassJumper.openLogin(activity);
            return;
        }
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().showClass(accountId,
                classId,
                "", this, new BaseResultCallback(this) {
                    @Override
                    public void onError(int result, String msg, String info) {
                        super.onError(result, msg, info);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        Logger.logMessage(TAG, "showDetailClass:" + response);
                        try {
                            // The dialog is dismissed before parsing starts, so it closes even
                            // when the JSON below is malformed.
                            dismissProgressDialog();
                            JSONObject info = response.getJSONObject("info");
                            String classBeanStr = info.getString("class");
                            //课程详情
                            ClassBean classBean = gson.fromJson(classBeanStr, ClassBean.class);
                            // The parsed class is passed to the pay-detail screen with request
                            // code 202.
                            ClassJumper.openGoPayDetailClass(activity, classBean, 202);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载我的课程列表数据
     */
    public final void requestStudyCourses() {
        // Sends currentPage, which the refresh and pay-event paths set to 1 before calling this
        // method.
        NetRequest.getInstance().getMyJoinedCourses(App.getInstance().getUid(),
                App.getInstance().getToken(),
                currentPage,
                activity,
                new BaseResultCallback(activity) {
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
                    public void onSuccess(JSONArray response) {
                        super.onSuccess(response);
                        try {
                            Logger.logMessage(TAG, "getMyCourse: study= " + response.toString());
                            // The response must be an array whose first element holds a
                            // "myjoinclass" string containing a JSON array. An empty array or a
                            // missing key throws, and the catch below shows the error panel.
                            JSONObject jsonObject = response.getJSONObject(0);
                            String myJoinClassStr = jsonObject.getString("myjoinclass");
                            List<LearnJoinEntity.JoinClass> myJoinClasses = gson.fromJson(myJoinClassStr, new TypeToken<List<LearnJoinEntity.JoinClass>>() {
                            }.getType());
                            // A null list from gson makes size() throw, which also ends in
                            // onLoadFailed.
                            int loadNum = myJoinClasses.size();
                            if (loadNum > 0) {
                                studyAdapter.setNewData(myJoinClasses);
                                stopRefreshing(mRefresh);
                                // After the list is replaced, paging restarts from page 1, so the
                                // next load-more asks for page 2.
                                currentPage = 1;
                                // A short first page means nothing more is left. For example, with
                                // a page size of 10, a reply of 4 courses ends load-more at once.
                                if (loadNum < pageSize) {
                                    studyAdapter.loadMoreEnd(true);
                                }
                                // This caller only passes counts above zero, so only the first
                                // branch of updateEmptyState runs from here.
                                updateEmptyState(loadNum);
                            } else {
                                // With no courses, the data is cleared, load-more is ended, and
                                // the adapter's own empty view is shown inside the list.
                                // mLlDefaultHint is not changed here.
                                studyAdapter.setNewData(null);
                                stopRefreshing(mRefresh);
                                studyAdapter.loadMoreEnd(true);
                                studyAdapter.setEmptyView(getEmptyView(mRvMyCourse));
                                // The error panel is hidden and the list shown, because the
                                // adapter's empty view is only visible while the RecyclerView is
                                // visible.
                                if (UiUtils.isViewVisible(mLlLoadError)) {
                                    mLlLoadError.setVisibility(View.GONE);
                                }
                                if (!UiUtils.isViewVisible(mRvMyCourse)) {
                                    mRvMyCourse.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            Logger.logMessage(TAG, "getMyCourse:" + e.toString());
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
                }
        );
    }

    /**
     * Requests the page that onLoadMoreRequested has just advanced to and appends it. Each failure
     * path moves currentPage back one step, so the next scroll asks for the same page again. For
     * example, if page 3 fails, currentPage goes from 3 to 2, and the next request is for page 3
     * again.
     */
    public final void loadMoreCourses() {
        NetRequest.getInstance().getMyJoinedCourses(App.getInstance().getUid(),
                App.getInstance().getToken(),
                currentPage,
                activity,
                new BaseResultCallback(activity) {

                    @Override
                    public void onError(int result, String msg, String info) {
                        super.onError(result, msg, info);
                        currentPage--;
                        studyAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        currentPage--;
                        studyAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(JSONArray response) {
                        super.onSuccess(response);
                        try {
                            Logger.logMessage(TAG, "getMyCourse study more:" + response);
                            JSONObject jsonObject = response.getJSONObject(0);
                            String myJoinClassStr = jsonObject.getString("myjoinclass");
                            List<LearnJoinEntity.JoinClass> myJoinClasses = gson.fromJson(myJoinClassStr, new TypeToken<List<LearnJoinEntity.JoinClass>>() {
                            }.getType());
                            int loadNum = myJoinClasses.size();
                            if (loadNum > 0) {
                                // loadMoreComplete lets the adapter raise another load-more
                                // request on further scrolling.
                                studyAdapter.addData(myJoinClasses);
                                studyAdapter.loadMoreComplete();
                            } else {
                                // An empty page ends load-more, and currentPage stays at the
                                // number of that empty page.
                                studyAdapter.loadMoreEnd(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            currentPage--;
                            // onDestroy may have already set the adapter to null by the time this
                            // callback runs.
                            if (studyAdapter != null) {
                                studyAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * 课程列表加载失败
     */
    public final void onLoadFailed() {
        // mRefresh is null after the view binding is cleared, so a late callback changes nothing.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            if (!UiUtils.isViewVisible(mLlLoadError)) {
                mLlLoadError.setVisibility(View.VISIBLE);
            }
            if (UiUtils.isViewVisible(mLlDefaultHint)) {
                mLlDefaultHint.setVisibility(View.GONE);
            }
            if (UiUtils.isViewVisible(mRvMyCourse)) {
                mRvMyCourse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * update layout visibility state
     * Display or hide various views
     */
    public final void updateEmptyState(int loadNum) {
        // Visibility is only set when it differs from the current state. In each branch exactly
        // one of the three views ends up visible: the list when courses exist, and the no-content
        // hint otherwise.
        if (loadNum > 0) {
            if (UiUtils.isViewVisible(mLlLoadError)) {
                mLlLoadError.setVisibility(View.GONE);
            }
            if (UiUtils.isViewVisible(mLlDefaultHint)) {
                mLlDefaultHint.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(mRvMyCourse)) {
                mRvMyCourse.setVisibility(View.VISIBLE);
            }
        } else {
            if (UiUtils.isViewVisible(mLlLoadError)) {
                mLlLoadError.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(mLlDefaultHint)) {
                mLlDefaultHint.setVisibility(View.VISIBLE);
            }
            if (UiUtils.isViewVisible(mRvMyCourse)) {
                mRvMyCourse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops pay events from reaching this destroyed activity.
        EventBusUtils.unregister(this);
        if (mRvMyCourse != null) {
            // Detaching the adapter releases the views it holds before the field is set to null.
            mRvMyCourse.setAdapter(null);
            mRvMyCourse = null;
        }
        if (studyAdapter != null) {
            // Any load-more still pending is ended before the adapter is dropped.
            if (studyAdapter.isLoadMoreEnable()) {
                studyAdapter.loadMoreComplete();
            }
            studyAdapter = null;
        }
    }

    /**
     * 加载更多数据，
     */
    @Override
    public void onLoadMoreRequested() {
        // The page must be advanced before the call, because loadMoreCourses reads currentPage to
        // choose which page to request.
        ++currentPage;
        loadMoreCourses();
    }
}
