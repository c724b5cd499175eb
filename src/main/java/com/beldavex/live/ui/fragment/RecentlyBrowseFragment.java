/*
 * Shows the user's recently viewed classes in a paged list with pull-to-refresh and scroll-to-end
 * loading, fetched through getUserShowHistory with the app's uid, token and the page field.
 * initData2 builds the list and adapter, and onLazyInitView loads the first page. Scrolling to the
 * footer calls onLoadMoreRequested, which raises page and appends the next page. Tapping a row's
 * popup area opens the class home page in a LeftPopupWindow that is kept for reuse and released in
 * onDestroy; tapping its right area opens the class at its sample lesson.
 */
package com.beldavex.live.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.RecentlyBrowseFragmentAdapter;
import com.beldavex.live.bean.HistoryBean;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindow;

import androidx.annotation.Nullable;

import app.widget.MyLoadMoreView;

import java.util.List;

import live.base.BaseOpenLiveActivity2;

import decoration.ListDividerDecoration;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import org.json.JSONArray;

import app.util.Logger;

public class RecentlyBrowseFragment extends BaseOpenLiveActivity2
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String LOG_TAG = "RecentlyBrowseFragment";

    @BindView(R.id.recycler_message)
    public RecyclerView mRecyclerView;
    @BindView(R.id.sr_message_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Expected page length: a first page with fewer rows than this ends load-more.
     */
    public static int PAGE_SIZE = 8;
    /**
     * 1-based page index shared by refresh and load-more; failed load-more requests lower it back.
     */
    public int page = 1;


    private RecentlyBrowseFragmentAdapter adapter;
    /**
     * Created on the first popup tap and reused for later taps.
     */
    private LeftPopupWindow popupWindow;

    public static RecentlyBrowseFragment newInstance() {
        return new RecentlyBrowseFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData();
    }

    @Override
    public void initData2() {
        setupRecyclerView();
        setupItemChildClick();
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(activity, 16, ContextCompat.getColor(activity, R.color.white)));
        mRecyclerView.setHasFixedSize(true);
        adapter = new RecentlyBrowseFragmentAdapter();
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupItemChildClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, int i) {

                //课程
                final HistoryBean bean = (HistoryBean) adapter.getData().get(i);

                switch (view.getId()) {
                    case R.id.ll_recently_popup:
                        // The class id follows COURSE_HOME_URL directly, and uid and token are
                        // added as further query parameters.
                        String url = App.COURSE_HOME_URL + bean.getClassId() + "&uid=" + App.getInstance().getUid()
                                + "&token=" + App.getInstance().getToken();
                        if (popupWindow == null) {
                            popupWindow = new LeftPopupWindow(activity);
                        }
                        // The same window is loaded with the new address on every tap before it is
                        // shown.
                        popupWindow.loadWebPageWithParams("", url, "", true, 200, false);
                        popupWindow.showPopupWindow();
                        break;
                    case R.id.tl_recently_right_layout:

                        // Opens the class at the lesson id returned by getSampleLesson.
                        openClassLive(bean.getClassId(), bean.getSampleLesson());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before loadMoreData so the request asks for the next page; the failure handlers
        // lower it again.
        page++;
        loadMoreData();
    }

    private void loadData() {
        // The spinner shows on the first load too; every outcome path stops it.
        startRefreshing(mSwipeRefreshLayout);
        NetRequest.getInstance().getUserShowHistory(
                App.getInstance().getUid(),
                App.getInstance().getToken(),
                page,
                context,
                new BaseResultCallback(context) {

                    @Override
                    public void onSuccess(JSONArray result) {
                        super.onSuccess(result);
                        Logger.logMessage(LOG_TAG, "history:= " + result.toString());
                        try {
                            // The history list is the first element of the response; a missing
                            // element throws and ends in the error view.
                            JSONArray array = result.getJSONArray(0);
                            List<HistoryBean> data = gson.fromJson(array.toString(),
                                    new TypeToken<List<HistoryBean>>() {
                                    }.getType());

                            final int size = data.size();
                            if (size > 0) {
                                // Example: 3 rows is below PAGE_SIZE 8, so load-more ends with its
                                // end footer shown; 8 rows keeps it open for page 2.
                                if (size < PAGE_SIZE) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                                // Replaces earlier rows, so a refresh starts the list over.
                                adapter.setNewData(data);
                                // A successful first load always leaves page at 1, so the next
                                // load-more requests page 2.
                                page = 1;
                                stopRefreshing(mSwipeRefreshLayout);
                            } else {
                                // A valid but empty list shows the no-record view instead of the
                                // error view.
                                showEmptyView();
                            }
                        } catch (Exception e) {
                            Logger.logMessage(LOG_TAG, "history:" + e.toString());
                            showErrorView();
                        }
                    }

                    @Override
                    public void onError(int state, String errorMsg, String userMsg) {
                        super.onError(state, errorMsg, userMsg);
                        Logger.logMessage(LOG_TAG, "requestData onDataError = " + state);
                        // Server errors and connection failures clear the list and show the
                        // load-error view, like a parse failure.
                        showErrorView();
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg) {
                        super.onConnectionFailed(errorMsg);
                        Logger.logMessage(LOG_TAG, "requestData onNetFailing = " + errorMsg);
                        showErrorView();
                    }
                });
    }


    private void loadMoreData() {
        NetRequest.getInstance().getUserShowHistory(
                App.getInstance().getUid(),
                App.getInstance().getToken(),
                page,
                context,
                new BaseResultCallback(context) {

                    @Override
                    public void onSuccess(JSONArray result) {
                        super.onSuccess(result);
                        try {
                            Logger.logMessage(LOG_TAG, "history more:" + result.toString());
                            JSONArray array = result.getJSONArray(0);
                            List<HistoryBean> data = gson.fromJson(array.toString(),
                                    new TypeToken<List<HistoryBean>>() {
                                    }.getType());
                            final int size = data.size();
                            if (size > 0) {
                                // Rows are appended; an empty page ends load-more with the end
                                // footer and leaves page raised.
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Undoes the increment so a retry requests the same page, never going
                            // below 1. Example: page 2 fails, drops to 1, and the next scroll asks
                            // for 2 again.
                            if (page > 1) {
                                page--;
                            }
                            // Re-arms the footer so scrolling to the end retries.
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(int state, String errorMsg, String userMsg) {
                        super.onError(state, errorMsg, userMsg);
                        Logger.logMessage(LOG_TAG, "requestDataMore onDataError =" + state);
                        if (page > 1) {
                            page--;
                        }
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg) {
                        super.onConnectionFailed(errorMsg);
                        Logger.logMessage(LOG_TAG, "requestDataMore onNetFailing =" + errorMsg);
                        if (page > 1) {
                            page--;
                        }
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 and replaces the whole list.
        page = 1;
        loadData();
    }

    private void showEmptyView(){
        stopRefreshing(mSwipeRefreshLayout);
        // loadMoreEnd(true) hides the footer so only the empty view shows.
        adapter.loadMoreEnd(true);
        adapter.setNewData(null);
        // Shows the view returned by getEmptyView with the no_record text.
        adapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.no_record)));
    }
    private void showErrorView(){
        stopRefreshing(mSwipeRefreshLayout);
        adapter.setNewData(null);
        adapter.setEmptyView(getLoadErrorView(mRecyclerView));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup exists only after a popup tap; a window still on screen is dismissed before
        // its onDestroy runs, and the field is cleared afterwards.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow.onDestroy();
            popupWindow = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

}
