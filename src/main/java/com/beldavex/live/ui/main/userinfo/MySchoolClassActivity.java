/*
 * Shows the signed-in user's joined classes in a paged list with pull-to-refresh. initView2 sets
 * up the toolbar and list, shows the spinner, loads the first page and only then binds the
 * listeners, because bindListeners uses the adapter that setupRecyclerView creates. loadFirstPage
 * replaces the adapter data and switches between the list, the empty view and the error panel. The
 * adapter's load-more footer drives loadNextPage. currentPage is raised before each next-page
 * request and lowered again when that request fails, so the same page is asked for on the next
 * attempt.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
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
import com.beldavex.live.adapter.MySchoolClassAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.MyBean.MyJoinSchoolClass;

import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;
import app.widget.MyLoadMoreView;
import net.NetRequest;

import java.util.List;

import org.json.JSONArray;

/**

 * @FileName:com.beldavex.live.ui.main.userinfo.MySchoolClassActivity

 * @Description:我的班课 已参加
 */
public class MySchoolClassActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = "MySchoolClassActivity";
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.rvMySchoolClass)
    public RecyclerView mRvMySchoolClass;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.iv_nocontent)
    public ImageView mIvNocontent;
    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;
    @BindView(R.id.ll_default_hint)
    public LinearLayout mLlDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout mLlLoadError;
    public MySchoolClassAdapter adapter;


    /**
     * Must run before bindListeners, which would hit a null adapter otherwise.
     */
    public final void setupRecyclerView() {//单列列表

        getEmptyView(mRvMySchoolClass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the tap while a load is already running, so one tap cannot start a second
                // request.
                if (!mRefresh.isRefreshing()) {
                    startRefreshing(mRefresh);
                    loadFirstPage();
                }
            }
        });
        mRvMySchoolClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvMySchoolClass.setHasFixedSize(true);
        mRvMySchoolClass.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        adapter = new MySchoolClassAdapter();
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRvMySchoolClass);
        // If the first page does not fill the screen, load-more never fires, so a short list does
        // not trigger an extra request.
        adapter.disableLoadMoreIfNotFullPage();
        mRvMySchoolClass.setAdapter(adapter);


    }

    public final void bindListeners() {
        //刷新
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes back to page 1 so a pull-down reloads from the start rather than from the
                // last page reached by load-more.
                currentPage = 1;
                loadFirstPage();
            }
        });
        //条目点击事件
        adapter.setClassClickListener(new MySchoolClassAdapter.OnClassClickListener() {
            @Override
            public void onClassClick(int position, MyJoinSchoolClass.JoinSchoolClass item) {
                // Opens the class detail using the item's id and the STUDY_CLASS flag.
                ClassJumper.openCoursesDetailFlagged(activity, item.getId(), MessageBean.STUDY_CLASS, item.getClassLogo(), item.getClassLogo());
            }
        });

    }

    /**
     * 获取我已参加的班课
     */
    public final void loadFirstPage() {

        // Requests page currentPage with the stored uid and token; every outcome either fills the
        // list or shows the error panel.
        NetRequest.getInstance().getUserSchoolClasses(App.getInstance().getUid(), App.getInstance().getToken(), currentPage, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                try {
                    Logger.logMessage(TAG, "getMyCourse: study= " + jsonArray.toString());
                    // The payload is wrapped in an outer array whose first element is the class
                    // list; if that element is missing, getJSONArray throws and the catch below
                    // shows the error panel.
                    jsonArray = jsonArray.getJSONArray(0);
                    List<MyJoinSchoolClass.JoinSchoolClass> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyJoinSchoolClass.JoinSchoolClass>>() {
                    }.getType());
                    int lsize = list.size();
                    if (lsize > 0) {
                        adapter.setNewData(list);
                        stopRefreshing(mRefresh);
                        // Sets the page to 1 so the next load-more raises it to 2.
                        currentPage = 1;
                        // A short page is the last one; for example, with pageSize 10 and 7 items,
                        // loadMoreEnd(true) hides the footer and no further page is requested.
                        if (lsize < pageSize) {
                            adapter.loadMoreEnd(true);
                        }
                        updateEmptyState(lsize);
                    } else {
                        // With no classes, the adapter's empty view is shown inside the
                        // still-visible list, and tapping it reloads (see setupRecyclerView).
                        stopRefreshing(mRefresh);
                        adapter.setNewData(list);
                        adapter.loadMoreEnd(true);
                        adapter.setEmptyView(getEmptyView(mRvMySchoolClass));
                        if (UiUtils.isViewVisible(mLlLoadError)) {
                            mLlLoadError.setVisibility(View.GONE);
                        }
                        if (!UiUtils.isViewVisible(mRvMySchoolClass)) {
                            mRvMySchoolClass.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Logger.logMessage(TAG, "getMyCourse:" + e.toString());
                    e.printStackTrace();
                    // Any parse or cast failure is handled like a network error.
                    showErrorState();
                }


            }

            @Override
            public void onError(int code, String message, String errorDetail) {
                super.onError(code, message, errorDetail);
                showErrorState();

            }

            @Override
            public void onConnectionFailed(String message) {
                super.onConnectionFailed(message);
                showErrorState();
            }
        });
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // currentPage has already been raised by onLoadMoreRequested, so this fetches the
        // following page.
        NetRequest.getInstance().getUserSchoolClasses(App.getInstance().getUid(), App.getInstance().getToken(), currentPage, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                try {
                    Logger.logMessage(TAG, "getMyCourse study more:" + jsonArray);
                    jsonArray = jsonArray.getJSONArray(0);
                    List<MyJoinSchoolClass.JoinSchoolClass> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyJoinSchoolClass.JoinSchoolClass>>() {
                    }.getType());
                    // Non-empty pages are appended and the footer is reset; an empty page means
                    // the server has no more, so load-more ends.
                    if (list.size() > 0) {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Goes back to the page that failed so the next load-more asks for it again.
                    currentPage--;
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onError(int code, String message, String errorDetail) {
                super.onError(code, message, errorDetail);
                // Steps back to the failed page and clears the footer's loading state so
                // load-more can request it again.
                currentPage--;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                super.onConnectionFailed(message);
                // Same rollback as onError, for failures before any response arrives.
                currentPage--;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Shows the error panel in place of the list and hint; unbind sets mRefresh to null, so a
     * response that arrives after the bindings are cleared changes nothing.
     */
    public final void showErrorState() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            if (!UiUtils.isViewVisible(mLlLoadError)) {
                mLlLoadError.setVisibility(View.VISIBLE);
            }
            if (UiUtils.isViewVisible(mLlDefaultHint)) {
                mLlDefaultHint.setVisibility(View.GONE);
            }
            if (UiUtils.isViewVisible(mRvMySchoolClass)) {
                mRvMySchoolClass.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a positive size the list shows and both panels hide; with zero or less the default hint
     * shows instead of the list. loadFirstPage only calls this with a positive size.
     */
    public final void updateEmptyState(int size) {
        if (size > 0) {
            if (UiUtils.isViewVisible(mLlLoadError)) {
                mLlLoadError.setVisibility(View.GONE);
            }
            if (UiUtils.isViewVisible(mLlDefaultHint)) {
                mLlDefaultHint.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(mRvMySchoolClass)) {
                mRvMySchoolClass.setVisibility(View.VISIBLE);
            }
        } else {//空页面
            if (UiUtils.isViewVisible(mLlLoadError)) {
                mLlLoadError.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(mLlDefaultHint)) {
                mLlDefaultHint.setVisibility(View.VISIBLE);
            }
            if (UiUtils.isViewVisible(mRvMySchoolClass)) {
                mRvMySchoolClass.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the list and drops both references; the next-page failure
        // callbacks check adapter for null, so a late failure does not touch a released adapter.
        if (mRvMySchoolClass != null) {
            mRvMySchoolClass.setAdapter(null);
            mRvMySchoolClass = null;
        }

        if (adapter != null) {
            if (adapter.isLoadMoreEnable()) {
                adapter.loadMoreComplete();
            }
            adapter = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_myschoolclass;
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.my_enrolled_school_class), true);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        mRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(this, R.color.maincolor));
        setupRecyclerView();
        // Setting the spinner in code does not fire the refresh listener, so the first load is
        // started directly on the next line.
        mRefresh.setRefreshing(true);
        loadFirstPage();
        // Bound after setupRecyclerView so the adapter exists when its click listener is set.
        bindListeners();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; each failure path in loadNextPage lowers it again.
        currentPage++;
        loadNextPage();
    }
}
