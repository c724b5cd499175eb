/*
 * Shows the signed-in user's own courses in a paged list with pull-to-refresh and load-more, plus
 * header buttons that open the audio and video-record screens. initView binds the views and click
 * handlers, initData builds the adapter and refresh listeners, and initOther starts the first load
 * through autoRefresh. The refresh and load-more listeners set the shared loadMode and pageIndex
 * and then call loadCourses, whose callback reads both to decide whether to replace or append
 * rows. Failed requests swap the list for a network-error view, and tapping it starts another
 * refresh.
 */
package com.beldavex.live.now.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.MyOpenCoursesBean;
import com.beldavex.live.now.base.BaseActivity;
import com.beldavex.live.now.ui.mine.adapter.MyCreateCoursesAdapter;
import com.beldavex.live.now.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.nav.ActivityNavigator;
import net.NetRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的教学中心
 */
public class TeachingCentreActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvAudioUpdate;
    TextView tvVideoList;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    StateLayout stateLayout;

    private MyCreateCoursesAdapter adapter;

    /**
     * loadMode is compared against these two values in the response callback to choose between
     * replacing and appending the list.
     */
    public static int MODE_REFRESH = 1;
    public static int MODE_LOAD_MORE = 2;
    private int loadMode = MODE_REFRESH;
    /**
     * Next page number to request. It starts at 1 and is incremented only when a page comes back
     * non-empty, so an empty load-more page leaves it unchanged and the next attempt asks for the
     * same page again.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teaching_centre;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvAudioUpdate = findViewById(R.id.tv_audio_update);
        tvVideoList = findViewById(R.id.tv_video_list);
        recyclerView = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.swipe_refresh);
        stateLayout = findViewById(R.id.state_layout);

        ivBack.setOnClickListener(this);
        tvAudioUpdate.setOnClickListener(this);
        tvVideoList.setOnClickListener(this);

        // The retry tap goes through autoRefresh, so it fires the OnRefreshListener below and
        // takes the same reset-to-page-1 path as a pull-down.
        stateLayout.setOnClickRefreshListener(new StateLayout.OnClickRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new MyCreateCoursesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(TeachingCentreActivity.this));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(4);
        adapter.setListener(new MyCreateCoursesAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(int position, MyOpenCoursesBean.ListCourses entity) {
                // Opens the course detail as an open class, passing the course id, avatar and
                // thumbnail of the tapped row.
                ClassJumper.openCoursesDetail(TeachingCentreActivity.this, entity.getId(), MessageBean.OPEN_CLASS, entity.getAvatar() ,entity.getClassThumb());
            }
        });

        //设置子类得SmartRefreshLayout 刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before loadCourses makes every refresh request page 1, whatever
                // earlier load-more calls advanced pageIndex to.
                pageIndex = 1;
                loadMode = MODE_REFRESH;
                loadCourses();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is not touched here; it already points one past the last non-empty
                // page loaded.
                loadMode = MODE_LOAD_MORE;
                loadCourses();
            }
        });
    }

    @Override
    public void initOther() {
        super.initOther();
        // autoRefresh triggers the OnRefreshListener set in initData, so the first load runs
        // through the refresh path.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_audio_update) {
            ActivityNavigator.openAudio(TeachingCentreActivity.this);
        } else if (id == R.id.tv_video_list) {
            ActivityNavigator.openLiveRecordWithUid(TeachingCentreActivity.this, App.getInstance().getUserIdSafe());
        }
    }


    private void loadCourses() {
        // The callback reads loadMode and pageIndex when the response arrives, not when the
        // request is sent.
        NetRequest.getInstance().getOwnClassInfo(App.getInstance().getUid(), App.getInstance().getToken(), pageIndex, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray obj) {
                super.onSuccess(obj);
                try {
                    // Before parsing, the error view is hidden and the list shown again, so a
                    // success after an earlier failure restores the list.
                    showListState(View.GONE);
                    stateLayout.showEmptyView(View.GONE);
                    Gson gson = new Gson();
                    // The payload is read from the first element of the array, whose "list" and
                    // "index_type" strings hold JSON arrays. An empty array or a missing key
                    // throws, and the catch below only stops the spinners.
                    JSONObject jsonObject = obj.getJSONObject(0);
                    List<MyOpenCoursesBean.ListCourses> list = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<MyOpenCoursesBean.ListCourses>>() {
                    }.getType());
                    int size = list.size();
                    if (loadMode == MODE_REFRESH) {

                        // An empty first page clears the adapter, and the empty view is shown.
                        if (size > 0) {
                            // For example, a non-empty first page moves pageIndex from 1 to 2, so
                            // the next load-more requests page 2.
                            pageIndex++;
                            adapter.setNewData(list);
                            // Index types are parsed only from non-empty pages, and the adapter
                            // keeps only the first list it receives.
                            List<MyOpenCoursesBean.IndexType> indexType = gson.fromJson(jsonObject.getString("index_type"), new TypeToken<List<MyOpenCoursesBean.IndexType>>() {
                            }.getType());
                            if (!indexType.isEmpty())
                                adapter.setIndexTypes(indexType);
                        } else {
                            // Setting the empty list clears any rows left from a previous refresh
                            // before the empty view is shown.
                            adapter.setNewData(list);
                            stateLayout.showEmptyView(View.VISIBLE);
                        }
                        refreshLayout.finishRefresh();
                        // resetNoMoreData re-enables load-more after each refresh.
                        refreshLayout.resetNoMoreData();
                    } else if (loadMode == MODE_LOAD_MORE) {
                        // An empty load-more page adds nothing and sets no no-more-data flag, so
                        // the user can pull up again and re-request the same page.
                        if (size > 0) {
                            pageIndex++;
                            adapter.addData(list);
                            List<MyOpenCoursesBean.IndexType> indexType = gson.fromJson(jsonObject.getString("index_type"), new TypeToken<List<MyOpenCoursesBean.IndexType>>() {
                            }.getType());
                            if (!indexType.isEmpty())
                                adapter.setIndexTypes(indexType);
                        }
                    }
                    finishRefreshLayout();
                } catch (Exception e) {
                    // Finishing here too keeps a parse failure from leaving the refresh or
                    // load-more spinner running.
                    finishRefreshLayout();
                }
            }

            @Override
            public void onError(int status, String error, String response) {
                super.onError(status, error, response);
                finishRefreshLayout();
                showListState(View.VISIBLE);
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                finishRefreshLayout();
                showListState(View.VISIBLE);
            }
        });
    }

    /**
     * VISIBLE shows the network error and hides the list; any other value is passed on to the
     * error view and makes the list visible.
     */
    private void showListState(int state) {
        stateLayout.showNetworkError(state);
        if (state == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends both refresh and load-more whichever one started the request, so one helper serves both
     * modes. It also dismisses the progress dialog.
     */
    private void finishRefreshLayout() {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
