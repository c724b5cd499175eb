/*
 * Shows a paged list of one user's recorded live sessions, fetched for the "uid" intent extra,
 * with two tabs and two toggles whose combination picks a filter type sent to the server.
 * initView2 sets up texts, pull-to-refresh, the adapter and its item listeners, then starts the
 * first load after a 500 ms delay. loadRecords is the single fetch path, shared by the first load,
 * refresh, load-more and reloadFirstPage. mPage and mFilterType are shared state: load-more
 * pre-increments mPage and a failed later page rolls it back. Editing a title or toggling the open
 * flag sends a request and reloads page one on success; tapping a row fetches a playback url
 * before opening the player.
 */
package com.beldavex.live.ui.main.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.adapter.LiveRecordAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.LiveRecordEditDialog;

import app.net.callback.BaseResultCallback;
import app.widget.MyLoadMoreView;
import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import app.util.UiUtils;

/**
 * Acts as the adapter's load-more listener, so scrolling to the list footer calls
 * onLoadMoreRequested.
 */
public class LiveRecordActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = "LiveRecordActivity";
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_finish)
    public ImageView mToolbarFinish;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.ll_default_hint)
    public LinearLayout mDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout mErrorLoad;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;
    @BindView(R.id.tv_liveR_title_date)
    public TextView mTvLiveRTitleDate;
    @BindView(R.id.tv_liveR_title_course)
    public TextView mTvLiveRTitleCourse;
    @BindView(R.id.iv_liveR_npv)
    public ImageView mIvLiveRNpv;
    @BindView(R.id.iv_liveR_open)
    public ImageView mIvLiveROpen;
    @BindView(R.id.rv_liveRecord)
    public RecyclerView mRvLiveRecord;
    /**
     * Kept in the same order as the adapter's data, because the item click handlers read it by
     * adapter position.
     */
    public List<LiveJson> mRecords = new ArrayList<>();
    public LiveRecordAdapter mAdapter;
    /**
     * Only used to detect the last page: a response shorter than this ends load-more; the size is
     * not sent to the server.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * One-based page number of the last requested page.
     */
    public int mPage = 1;
    /**
     * Filter codes come from updateFilterType: 0 date, 1 course, 2 date plus open, 3 course plus
     * open, 4 date plus npv, 5 course plus npv.
     */
    public static final int FILTER_TYPE_0 = 0;  //最新 日期 0 课程 1
    public static final int FILTER_TYPE_1 = 1;
    public static final int FILTER_TYPE_2 = 2; //公开
    public static final int FILTER_TYPE_3 = 3;
    public static final int FILTER_TYPE_4 = 4;
    public static final int FILTER_TYPE_5 = 5;
    /**
     * Starts at 2 to match updateTabState, which selects the date tab and the open toggle.
     */
    public int mFilterType = FILTER_TYPE_2;
    public String mOpenType;


    /**
     * Resetting to page 1 makes loadRecords replace the list rather than append to it.
     */
    public final void reloadFirstPage() {
        mPage = 1;
        loadRecords(mPage, mFilterType);
    }

    public final void initRecyclerView() {
        mRvLiveRecord.setLayoutManager(new LinearLayoutManager(this));
        mRecords = new ArrayList<>();
        mAdapter = new LiveRecordAdapter(mRecords);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Binds load-more to this RecyclerView so the adapter calls back into onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRvLiveRecord);
        // 当数据不完整时候
        mAdapter.disableLoadMoreIfNotFullPage();
        mRvLiveRecord.setAdapter(mAdapter);
    }

    public final void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mRecords, which relies on it matching the adapter's order.
                playRecord(mRecords.get(position));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_liveR_link_type:
                        // Flips the string flag: "0" becomes "1" and any other value becomes "0".
                        // The local record is not changed here; the reload after a successful
                        // update brings in the new value.
                        mOpenType = mRecords.get(position).type;
                        if (mOpenType.equals("0")) {
                            mOpenType = "1";
                        } else {
                            mOpenType = "0";
                        }
                        updateRecordOpenState(mRecords.get(position).id, mOpenType);
                        break;
                    case R.id.tv_liveR_course:
                        // The course label opens the title editor for that record.
                        showEditDialog(mRecords.get(position));
                        break;
                }
            }
        });
    }

    public final void initTexts() {
        // Clears the toolbar's built-in title so only the custom title TextView shows text.
        mToolBar.setTitle("");
        mToolbarTitle.setText(UiUtils.getString(R.string.record_title));
        mTvNocontent.setText(UiUtils.getString(R.string.not_have_live_record));
    }

    /**
     * Shows a non-cancelable progress dialog, which every callback outcome dismisses; on success
     * it toasts and reloads page one so the new title appears.
     */
    public final void editRecordTitle(String uid, String id, String title) {
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().modifyLiveRecordTitle(uid, id, title, this, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String json) {
                super.onError(code, msg, json);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                dismissProgressDialog();
                UiUtils.showToastById(R.string.editsuccess);
                reloadFirstPage();
            }
        });
    }

    /**
     * Same request pattern as editRecordTitle; type is the flipped "0"/"1" flag computed in the
     * child-click handler.
     */
    public final void updateRecordOpenState(String id, String type) {
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().modifyLiveRecordType(id, type, this, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String json) {
                super.onError(code, msg, json);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                dismissProgressDialog();
                UiUtils.showToastById(R.string.editsuccess);
                reloadFirstPage();
            }
        });
    }

    /**
     * Page and filter are sent as strings together with the "uid" extra. The page argument drives
     * the replace-or-append choice, but the error path reads mPage, so callers set mPage before
     * calling.
     */
    public final void loadRecords(long page, int type) {
        NetRequest.getInstance().getUserRelationList(getIntent().getStringExtra("uid"), String.valueOf(page), String.valueOf(type), this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                // Re-enables load-more and refresh, which the refresh listener and showLoadError
                // may have turned off.
                mAdapter.setEnableLoadMore(true);
                mRefresh.setEnabled(true);
                mRefresh.setRefreshing(false);

                Logger.logMessage(TAG, "getLiveRecord:" + result);
                // gson is inherited from the base class; the JSON array is parsed into LiveJson
                // records.
                List<LiveJson> list = gson.fromJson(result.toString(), new TypeToken<List<LiveJson>>() {
                }.getType());

                // 显示默认提示
                if (page == 1L && list.size() == 0) {
                    mDefaultHint.setVisibility(View.VISIBLE);
                    mErrorLoad.setVisibility(View.GONE);
                    mRvLiveRecord.setVisibility(View.INVISIBLE);
                } else {
                    mDefaultHint.setVisibility(View.GONE);
                    mErrorLoad.setVisibility(View.GONE);
                    mRvLiveRecord.setVisibility(View.VISIBLE);
                    // Page one replaces both the mirror list and the adapter data; later pages
                    // append to both in the same order.
                    if (page == 1L) {
                        mRecords.clear();
                        mRecords.addAll(list);
                        mAdapter.setNewData(list);
                    } else {
                        mRecords.addAll(list);
                        mAdapter.addData(list);
                    }
                    // With PAGE_SIZE 20, a page of 20 leaves load-more open for another page,
                    // while a page of 7 marks the end.
                    if (list.size() < PAGE_SIZE) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(int i, String s, String data) {
                super.onError(i, s, data);
                // Both failure kinds share showLoadError, which decides from mPage between a full
                // error view and a footer retry.
                showLoadError();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                showLoadError();
            }
        });
    }

    /**
     * The null check skips the work once unbind has cleared the bound views.
     */
    public final void showLoadError() {
        if (mRefresh != null) {
            mRefresh.setEnabled(true);
            mRefresh.setRefreshing(false);
            // 需要展示错误提示的时候
            if ((mPage - 1) == 0) {
                mAdapter.setEnableLoadMore(false);
                mDefaultHint.setVisibility(View.GONE);
                mErrorLoad.setVisibility(View.VISIBLE);
                mRvLiveRecord.setVisibility(View.INVISIBLE);
                mRvLiveRecord.smoothScrollToPosition(0);
            } else {
                // 页数回退
                mPage--;
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Initial selection: date tab and open toggle on, npv off, which updateFilterType maps to
     * filter 2.
     */
    public final void updateTabState() {
        mTvLiveRTitleDate.setSelected(true);
        mTvLiveRTitleDate.setTextColor(UiUtils.getColor(R.color.white));
        mTvLiveRTitleCourse.setSelected(false);
        mTvLiveRTitleCourse.setTextColor(UiUtils.getColor(R.color.maincolor));
        mIvLiveROpen.setSelected(true);
        mIvLiveRNpv.setSelected(false);

    }

    /**
     * Passes the current title through the "title" argument so the dialog can show it.
     */
    public final void showEditDialog(LiveJson record) {
        LiveRecordEditDialog editDialog = new LiveRecordEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", record.title);
        editDialog.setArguments(bundle);
        editDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        try {
            // An exception thrown by show is only printed and the screen stays as it was.
            editDialog.show(getSupportFragmentManager(), "LiveRecordEditDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is attached after show; on confirm it sends the record's uid, id and the
        // new title.
        editDialog.setResultListener(new LiveRecordEditDialog.ResultListener() {
            @Override
            public void onConfirm(String title) {
                editRecordTitle(record.uid, record.id, title);
            }
        });
    }

    /**
     * Fetches a playback address, stores the first element's "url" in record.video_url, then opens
     * the player.
     */
    public final void playRecord(LiveJson record) {
        showProgressDialog(UiUtils.getString(R.string.record_get), false);
        NetRequest.getInstance().getAliCdnRecord(record.id, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                dismissProgressDialog();
                try {
                    // An empty array or a missing "url" key throws JSONException from org.json,
                    // which is printed and the player is not opened.
                    record.video_url = result.getJSONObject(0).getString("url");
                    VideoPlayerActivity.launchLiveIntent(LiveRecordActivity.this, record, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s, String data) {
                super.onError(i, s, data);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Checks the six tab and toggle patterns; the click handlers always keep one tab selected and
     * at most one toggle on, so one pattern matches. If none did, the previous filter would stay.
     * Every call reloads page one.
     */
    public final void updateFilterType() {
        if (mTvLiveRTitleDate.isSelected() && !mTvLiveRTitleCourse.isSelected() && !mIvLiveROpen.isSelected() && !mIvLiveRNpv.isSelected()) {
            mFilterType = FILTER_TYPE_0;
        }

        if (!mTvLiveRTitleDate.isSelected() && mTvLiveRTitleCourse.isSelected() && !mIvLiveROpen.isSelected() && !mIvLiveRNpv.isSelected()) {
            mFilterType = FILTER_TYPE_1;
        }

        if (mTvLiveRTitleDate.isSelected() && !mTvLiveRTitleCourse.isSelected() && mIvLiveROpen.isSelected() && !mIvLiveRNpv.isSelected()) {
            mFilterType = FILTER_TYPE_2;
        }

        if (!mTvLiveRTitleDate.isSelected() && mTvLiveRTitleCourse.isSelected() && mIvLiveROpen.isSelected() && !mIvLiveRNpv.isSelected()) {
            mFilterType = FILTER_TYPE_3;
        }

        if (mTvLiveRTitleDate.isSelected() && !mTvLiveRTitleCourse.isSelected() && !mIvLiveROpen.isSelected() && mIvLiveRNpv.isSelected()) {
            mFilterType = FILTER_TYPE_4;
        }

        if (!mTvLiveRTitleDate.isSelected() && mTvLiveRTitleCourse.isSelected() && !mIvLiveROpen.isSelected() && mIvLiveRNpv.isSelected()) {
            mFilterType = FILTER_TYPE_5;
        }
        Logger.logMessage(TAG, "mCurrentType:" + mFilterType);
        reloadFirstPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_record;
    }

    @Override
    public void initView2() {

        initTexts();
        // Replaces the empty-list text that initTexts just set.
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off while page one refreshes; a successful loadRecords turns it
                // back on.
                mAdapter.setEnableLoadMore(false);
                mPage = 1;
                loadRecords(mPage, mFilterType);
            }
        });
        updateTabState();
        // The adapter must exist before initListeners attaches its item listeners.
        initRecyclerView();
        initListeners();
        // The spinner shows at once, and the first request is posted 500 ms later.
        mRefresh.setRefreshing(true);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRecords(mPage, mFilterType);
            }
        }, 500L);
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.logMessage(TAG, "onLoadMoreRequested");
        // Pre-increments mPage, so the request is for the next page; showLoadError undoes the
        // increment if it fails.
        loadRecords(++mPage, mFilterType);
    }


    @OnClick({R.id.toolbar_title, R.id.toolbar_finish, R.id.tv_liveR_title_date, R.id.tv_liveR_title_course, R.id.iv_liveR_npv, R.id.iv_liveR_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_title:
            case R.id.toolbar_finish:
                // Both the toolbar title and the finish icon close the screen.
                finish();
                break;
            case R.id.tv_liveR_title_date:
                mTvLiveRTitleDate.setSelected(true);
                mTvLiveRTitleDate.setTextColor(UiUtils.getColor(R.color.white));
                mTvLiveRTitleCourse.setSelected(false);
                mTvLiveRTitleCourse.setTextColor(UiUtils.getColor(R.color.maincolor));
                updateFilterType();
                break;
            case R.id.tv_liveR_title_course:
                mTvLiveRTitleDate.setSelected(false);
                mTvLiveRTitleDate.setTextColor(UiUtils.getColor(R.color.maincolor));
                mTvLiveRTitleCourse.setSelected(true);
                mTvLiveRTitleCourse.setTextColor(UiUtils.getColor(R.color.white));
                updateFilterType();
                break;
            case R.id.iv_liveR_npv:
                // Toggles npv and clears open, so at most one toggle is ever on.
                mIvLiveRNpv.setSelected(!mIvLiveRNpv.isSelected());
                mIvLiveROpen.setSelected(false);
                updateFilterType();
                break;
            case R.id.iv_liveR_open:
                // Toggles open and clears npv, mirroring the npv case.
                mIvLiveROpen.setSelected(!mIvLiveROpen.isSelected());
                mIvLiveRNpv.setSelected(false);
                updateFilterType();
                break;
        }
    }
}
