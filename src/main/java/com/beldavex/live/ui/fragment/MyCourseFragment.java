/*
 * Shows the signed-in user's courses in a paged list with pull-to-refresh and scroll-to-end
 * loading. initData2 builds the RecyclerView and adapter and registers this class as refresh and
 * load-more listener; onLazyInitView then fetches through getUserClasses with the app's uid, token
 * and the page field. Both fetch paths parse the first element of the returned JSON array into
 * MyCourseBean rows: a first page replaces the list or shows the empty or error view, a later page
 * is appended. The response callbacks use adapter, so setupRecyclerView has to run before any
 * response arrives.
 */
package com.beldavex.live.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.MyCourseFragmentAdapter;
import com.beldavex.live.bean.MyBean.CloseFragmentBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.MyCourseBean;

import androidx.annotation.Nullable;

import app.widget.MyLoadMoreView;

import java.util.List;

import live.base.BaseOpenLiveActivity2;

import decoration.ListDividerDecoration;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import app.util.Logger;

public class MyCourseFragment extends BaseOpenLiveActivity2
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String LOG_TAG = "MyCourseFragment";
    @BindView(R.id.recycler_message)
    public RecyclerView mRecyclerView;
    @BindView(R.id.sr_message_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private View emptyView;
    /**
     * Expected page length: a first page with fewer rows than this means there is nothing more to
     * load.
     */
    public static int PAGE_SIZE = 8;
    /**
     * 1-based page index sent with every request; onLoadMoreRequested raises it, failed load-more
     * requests lower it back, and refresh resets it to 1.
     */
    public int page = 1;

    private MyCourseFragmentAdapter adapter;

    public static MyCourseFragment newInstance() {
        return new MyCourseFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // A new instance still has page 1 here, so the first request fetches the first page.
        loadData();
    }

    @Override
    public void initData2() {
        setupRecyclerView();
        setupItemChildClick();
    }

    /**
     * Inflated once and reused. The parent only supplies layout params; the adapter adds the view
     * through setEmptyView. Tapping the text posts CloseFragmentBean(COURSE_FINISH) on the default
     * EventBus.
     */
    private View createEmptyView() {
        // Null until the first empty result, so later empty results reuse the same view and click
        // listener instead of inflating again.
        if (emptyView == null) {
            emptyView = getLayoutInflater()
                    .inflate(R.layout.empty_view_course, (ViewGroup) mRecyclerView.getParent(), false);
            TextView txtLookCourse = emptyView.findViewById(R.id.tv_course_empty);
            txtLookCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CloseFragmentBean(MessageBean.COURSE_FINISH));
                }
            });
        }
        return emptyView;
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(activity, 24, ContextCompat.getColor(activity, R.color.white)));
        mRecyclerView.setHasFixedSize(true);
        adapter = new MyCourseFragmentAdapter();
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the user scrolls to
        // the footer.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupItemChildClick() {

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                //课程
                MyCourseBean bean = (MyCourseBean) MyCourseFragment.this.adapter.getData().get(i);
                // The adapter parameter shadows the field, so the row is read through
                // MyCourseFragment.this; i is the tapped row's position in that data list.
                final String classId = bean.getClassId();

                switch (view.getId()) {
                    case R.id.rl_course_last://已学到
                        MyCourseBean.LastInfo infoLast = bean.getLastInfo();
                        // A row with no last-studied info does nothing on tap rather than opening
                        // a class with no lesson id.
                        if (infoLast != null) {
                            openClassLive(classId, infoLast.getId());
                        }
                        break;
                    case R.id.rl_course_study://将学习
                        MyCourseBean.NextInfo infoNext = bean.getNextInfo();
                        // Same guard for the next lesson: without NextInfo the tap is ignored.
                        if (infoNext != null) {
                            openClassLive(classId, infoNext.getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so loadMoreData asks for the following page, e.g. 1 becomes 2
        // after a full first page; the failure handlers undo it.
        page++;
        loadMoreData();
    }

    private void loadData() {
        // The spinner shows on the first load too, not only after a pull; every outcome path below
        // stops it again.
        startRefreshing(mSwipeRefreshLayout);
        NetRequest.getInstance().getUserClasses(
                App.getInstance().getUid(),
                App.getInstance().getToken(),
                page,
                context,
                new BaseResultCallback(context) {

                    @Override
                    public void onSuccess(JSONArray result) {
                        super.onSuccess(result);
                        try {
                            Logger.logMessage(LOG_TAG, "MyCourse:= " + result.toString());
                            // The course list is the first element of the response; an empty or
                            // differently shaped response throws here and ends in the error view.
                            JSONArray array = result.getJSONArray(0);
                            List<MyCourseBean> data = gson.fromJson(array.toString(),
                                    new TypeToken<List<MyCourseBean>>() {
                                    }.getType());
                            final int size = data.size();
                            // Example: 5 rows is below PAGE_SIZE 8, so loadMoreEnd(false) shows
                            // the end footer and no further page is requested; 8 rows calls
                            // loadMoreComplete, so reaching the bottom can ask for page 2.
                            if (size > 0) {
                                if (size < PAGE_SIZE) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                                // Replaces any rows held from earlier pages, so a refresh starts
                                // the list over.
                                adapter.setNewData(data);
                                // A successful first load always leaves page at 1, so the next
                                // load-more asks for page 2.
                                page = 1;
                                stopRefreshing(mSwipeRefreshLayout);
                            } else {
                                // A valid but empty list shows the course empty view, not the
                                // load-error view.
                                showEmptyView();
                            }
                        } catch (Exception e) {
                            Logger.logMessage(LOG_TAG, "MyCourse:" + e.toString());
                            showErrorView();
                        }
                    }

                    @Override
                    public void onError(int state, String errorMsg, String userMsg) {
                        super.onError(state, errorMsg, userMsg);
                        Logger.logMessage(getClass().getName() + "==", "requestData onDataError = " + state);
                        // Server errors and connection failures end the same way as a parse error:
                        // the list is cleared and the load-error view shown.
                        showErrorView();
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg) {
                        super.onConnectionFailed(errorMsg);
                        Logger.logMessage(getClass().getName() + "==", "requestData onNetFailing = " + errorMsg);
                        showErrorView();
                    }
                });
    }


    private void loadMoreData() {
        NetRequest.getInstance().getUserClasses(
                App.getInstance().getUid(),
                App.getInstance().getToken(),
                page,
                context,
                new BaseResultCallback(context) {

                    @Override
                    public void onSuccess(JSONArray result) {
                        super.onSuccess(result);
                        try {
                            Logger.logMessage(LOG_TAG, "more:" + result.toString());
                            JSONArray array = result.getJSONArray(0);
                            List<MyCourseBean> data = gson.fromJson(array.toString(),
                                    new TypeToken<List<MyCourseBean>>() {
                                    }.getType());
                            final int size = data.size();
                            // Rows are appended; an empty page calls loadMoreEnd(false), which
                            // stops further load-more while page keeps its raised value.
                            if (size > 0) {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Undoes the increment from onLoadMoreRequested so a retry asks for
                            // the same page; the guard keeps page at 1 or above. Example: page 3
                            // fails and drops to 2, so the next scroll requests 3 again.
                            if (page > 1) {
                                page--;
                            }
                            // loadMoreComplete re-arms the footer, so scrolling to the end again
                            // retries the request.
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(int state, String errorMsg, String userMsg) {
                        super.onError(state, errorMsg, userMsg);
                        Logger.logMessage(getClass().getName() + "==", "requestDataMore onDataError =" + state);
                        if (page > 1) {
                            page--;
                        }
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg) {
                        super.onConnectionFailed(errorMsg);
                        Logger.logMessage(getClass().getName() + "==", "requestDataMore onNetFailing =" + errorMsg);
                        if (page > 1) {
                            page--;
                        }
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at the first page, and loadData then replaces the whole list.
        page = 1;
        loadData();
    }


    private void showEmptyView(){
        stopRefreshing(mSwipeRefreshLayout);
        // loadMoreEnd(true) hides the load-more footer, so only the empty view shows.
        adapter.loadMoreEnd(true);
        // Clearing the data is what lets the adapter show the view set through setEmptyView.
        adapter.setNewData(null);
        adapter.setEmptyView(createEmptyView());
    }

    private void showErrorView(){
        stopRefreshing(mSwipeRefreshLayout);
        adapter.setNewData(null);
        // Load-more is not ended here, only the data cleared and the error view shown.
        adapter.setEmptyView(getLoadErrorView(mRecyclerView));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

}
