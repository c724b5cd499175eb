/*
 * Shows the signed-in user's own courses as a paged list, with pull-to-refresh and more rows
 * loaded on scrolling to the end. initView2 builds the toolbar, list and listeners, then
 * loadFirstPage fetches page 1; onLoadMoreRequested advances currentPage and loadNextPage appends
 * that page. Both loaders read the first object of the JSON array, turning its "list" into course
 * rows and its "index_type" into index types for the adapter. currentPage is shared by the
 * load-more callback and both loaders, and a failed next-page request steps it back. A failed
 * page-1 request switches to the load-error layout, while updateEmptyState picks between the list
 * and the default hint.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.MyCoursesNewAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.MyOpenCoursesBean;

import app.widget.MyLoadMoreView;
import app.net.callback.BaseResultCallback;
import net.NetRequest;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;
import androidx.core.content.ContextCompat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取开课教室
 */
public class MyCoursesTypeNewActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Tag for every Logger call in this class.
     */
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
     * Created in initRecyclerView and set to null in onDestroy; the listeners and both loaders'
     * callbacks call it.
     */
    public MyCoursesNewAdapter mAdapter;
    public boolean mIsLoadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_mycourses;
    }

    /**
     * initRecyclerView must run before initListeners, because initListeners registers the course
     * click listener on mAdapter, which is null until initRecyclerView creates it. The spinner is
     * switched on before the first request, and every outcome of loadFirstPage switches it off
     * again.
     */
    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.my_lecture_courses), true);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        mRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.maincolor));
        initRecyclerView();
        mRefresh.setRefreshing(true);
        initListeners();
        loadFirstPage();

    }


    /**
     * The empty view doubles as a retry button; it only reloads page 1 when no refresh is running,
     * so repeated taps do not start overlapping page-1 requests.
     */
    public final void initRecyclerView() {
        //断网时的点击刷新事件
        View mEmptyView = getEmptyView(mRvMyCourse);
        mEmptyView.setOnClickListener(v -> {
            if (!mRefresh.isRefreshing()) {
                startRefreshing(mRefresh);
                loadFirstPage();
            }
        });

        mRvMyCourse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvMyCourse.setHasFixedSize(true);
        mRvMyCourse.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mAdapter = new MyCoursesNewAdapter();
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRvMyCourse);
        // Stops load-more from firing while the rows do not fill the list.
        mAdapter.disableLoadMoreIfNotFullPage();
        mRvMyCourse.setAdapter(mAdapter);
    }


    /**
     * A swipe always reloads page 1, whatever page has been reached; a course tap opens its detail
     * screen with the course id, the open-class type, the avatar and the class thumbnail.
     */
    public final void initListeners() {
        //刷新
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        //点击item
        mAdapter.setOnCourseClickListener(new MyCoursesNewAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(int position, MyOpenCoursesBean.ListCourses course) {
                ClassJumper.openCoursesDetail(activity, course.getId(), MessageBean.OPEN_CLASS, course.getAvatar(), course.getClassThumb());
            }
        });
    }

    /**
     * Detaches the adapter, finishes any pending load-more and drops both references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRvMyCourse != null) {
            mRvMyCourse.setAdapter(null);
            mRvMyCourse = null;
        }
        if (mAdapter != null) {
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter = null;
        }
    }


    /**
     * currentPage is raised before the request so loadNextPage asks for the new page. For example,
     * after page 1 it becomes 2; if that request fails, its error callbacks set it back to 1.
     */
    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        loadNextPage();
    }

    /**
     * Requests page 1 and replaces the list with it. A non-empty result sets
     * currentPage to 1, so later load-more calls continue from page 2.
     */
    public final void loadFirstPage() {
        // Page 1 is passed literally, so this request does not depend on currentPage.
        NetRequest.getInstance().getOwnClassInfo(App.getInstance().getUid(), App.getInstance().getToken(), 1, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                try {
                    Logger.logMessage(TAG, "getMyCourse:" + response);
                    // Only the first element of the array is used. An empty array, or a missing
                    // "list" or "index_type" key, throws here or below and lands in the catch
                    // block.
                    JSONObject jsonObject = response.getJSONObject(0);
                    List<MyOpenCoursesBean.ListCourses> listBeans = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<MyOpenCoursesBean.ListCourses>>() {
                    }.getType());
                    List<MyOpenCoursesBean.IndexType> typeBeans;
                    int size = listBeans.size();
                    if (size > 0) {
                        mAdapter.setNewData(listBeans);
                        // Index types are read only when the page has rows. An empty index list
                        // keeps the types already in the adapter.
                        typeBeans = gson.fromJson(jsonObject.getString("index_type"), new TypeToken<List<MyOpenCoursesBean.IndexType>>() {
                        }.getType());
                        if (!typeBeans.isEmpty()) {
                            mAdapter.setIndexTypes(typeBeans);
                        }
                        mRefresh.setRefreshing(false);
                        currentPage = 1;
                        // A page shorter than pageSize is the last one. For example, with a
                        // pageSize of 10 and 7 rows, load-more ends and no request for page 2 is
                        // made.
                        if (size < pageSize) {
                            mAdapter.loadMoreEnd(true);
                        }

                        // size is always positive here, so this hides the error and hint layouts
                        // and shows the list.
                        updateEmptyState(size);
                    } else {
                        // No courses: the old rows are cleared, paging stops and the adapter's
                        // empty view is shown in place of any load-error layout.
                        mAdapter.setNewData(null);
                        mAdapter.loadMoreEnd(true);
                        mAdapter.setEmptyView(getEmptyView(mRvMyCourse));
                        if (UiUtils.isViewVisible(mLlLoadError)) {
                            mLlLoadError.setVisibility(View.GONE);
                        }
                        if (!UiUtils.isViewVisible(mRvMyCourse)) {
                            mRvMyCourse.setVisibility(View.VISIBLE);
                        }
                    }
                    stopRefreshing(mRefresh);

                } catch (Exception e) {
                    Logger.logMessage(TAG, "getMyCourse:" + e.toString());
                    if (mAdapter != null) {
                        mAdapter.loadMoreEnd(true);
                    }
                    stopRefreshing(mRefresh);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorNo, String strMsg, String rawResponse) {
                super.onError(errorNo, strMsg, rawResponse);
                // HTTP errors and connection failures on page 1 both end in the load-error layout.
                showLoadErrorState();
            }

            @Override
            public void onConnectionFailed(String errorString) {
                super.onConnectionFailed(errorString);
                showLoadErrorState();
            }
        });
    }


    /**
     * Requests the page held in currentPage and appends its rows after the existing ones.
     */
    public final void loadNextPage() {
        NetRequest.getInstance().getOwnClassInfo(App.getInstance().getUid(), App.getInstance().getToken(), currentPage, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                try {
                    Logger.logMessage(TAG, "getMyCourse: more =" + response);
                    JSONObject jsonObject = response.getJSONObject(0);
                    List<MyOpenCoursesBean.ListCourses> listBeans = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<MyOpenCoursesBean.ListCourses>>() {
                    }.getType());
                    List<MyOpenCoursesBean.IndexType> typeBeans;
                    int size = listBeans.size();
                    if (size > 0) {
                        mAdapter.addData(listBeans);
                        typeBeans = gson.fromJson(jsonObject.getString("index_type"), new TypeToken<List<MyOpenCoursesBean.IndexType>>() {
                        }.getType());
                        if (!typeBeans.isEmpty()) {
                            mAdapter.setIndexTypes(typeBeans);
                        }
                        // A full page re-arms load-more for the next page; a short page ends
                        // paging.
                        if (size < pageSize) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page ends paging, and currentPage keeps that empty page's
                        // number.
                        mAdapter.loadMoreEnd(true);
                    }
                } catch (Exception e) {
                    if (mAdapter != null) {
                        mAdapter.loadMoreEnd(true);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg, String rawResponse) {
                super.onError(errorNo, strMsg, rawResponse);
                // Re-arms load-more after a failed request, so scrolling to the end again sends
                // another request for the same page.
                currentPage--;
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onConnectionFailed(String errorString) {
                super.onConnectionFailed(errorString);
                // Same rollback as onError, so the same page is requested again on the next scroll
                // to the end.
                currentPage--;
                mAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * Returns early once mRefresh is null, which is the case after the view bindings are cleared.
     * Otherwise it stops the spinner, shows the error layout and hides both the hint and the list.
     */
    public final void showLoadErrorState() {
        if (mRefresh == null) {
            return;
        }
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

    /**
     * In both cases the error layout is hidden. A positive size shows the list; zero shows the
     * default hint in place of the list.
     */
    public final void updateEmptyState(int size) {
        // 根据新的内容大小更新状态
        if (size > 0) {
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


}
