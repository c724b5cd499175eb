/*
 * Shows the list returned by the home-follow request as LiveJson items in a two-column
 * pull-to-refresh grid, and reloads it on every resume. Login is checked at data init and again on
 * each visitor-login close event; only when logged in are the empty-state views, refresh listener
 * and adapter set up. Replies go to AttentionCallback, which replaces liveList and shows the grid,
 * the empty hint or, on failure, the error panel. Tapping a cell opens the home page for that
 * item's uid. playRecordVideo fetches a recording URL for selectedLive and starts the player.
 */
package com.beldavex.live.ui.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.FollowAdapter;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 关注页面
 */

public class FollowFragment extends BaseFragment {

    public static final String LOG_TAG = "AttentionFragment";
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_list_follow)
    public RecyclerView mRvListFollow;
    @BindView(R.id.iv_nocontent)
    public ImageView mIvNocontent;
    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;
    @BindView(R.id.ll_default_hint)
    public LinearLayout mDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout mErrorLoad;

    /**
     * Reassigned to a newly parsed list on every successful reply; the item click handler reads
     * whichever list this field currently holds.
     */
    public List<LiveJson> liveList = new ArrayList<>();
    public FollowAdapter adapter;
    /**
     * Login state from the last initData; onResume requests the list only when it is true.
     */
    public boolean isLoggedIn;
    /**
     * Must be set before playRecordVideo. Its record_id is sent, and its video_url is overwritten
     * with the fetched URL.
     */
    public LiveJson selectedLive;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_follow;
    }

    @Override
    public void initData2() {
        // Registering lets onCloseVisitorLogin repeat the login check later.
        EventBusUtils.register(this);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin event) {
        initData();
    }

    /**
     * When not logged in, no view setup happens, the adapter stays null and onResume sends no
     * request.
     */
    private void initData() {
        isLoggedIn = UiUtils.isLogin();
        if (isLoggedIn) {
            initView();
        }
    }

    public final void requestFollowList() {
        NetRequest.getInstance().getHomeFollow(App.getInstance().getUid(), context, new AttentionCallback(context));
    }

    public final void showLoadError() {
        // mRefresh is null before binding and after unbind, so late failures change nothing. The
        // hint is set to GONE, while the grid only goes INVISIBLE.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mDefaultHint.setVisibility(View.GONE);
            mErrorLoad.setVisibility(View.VISIBLE);
            mRvListFollow.setVisibility(View.INVISIBLE);
        }
    }

    public final void playRecordVideo() {
        // The progress dialog is dismissed in each of the three outcomes below.
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getAliCdnRecord(selectedLive.record_id, this, new BaseResultCallback(getActivity()) {

            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                dismissProgress();
                try {
                    // Takes "url" from the first array element. If parsing fails, the exception is
                    // only printed: the progress is already gone and no player starts.
                    selectedLive.video_url = result.getJSONObject(0).getString("url");
                    VideoPlayerActivity.launchLiveIntent(getActivity(), selectedLive, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int ret, String msg, String desc) {
                super.onError(ret, msg, desc);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgress();
            }
        });
    }

    public void initView() {
        mIvNocontent.setVisibility(View.VISIBLE);
        mIvNocontent.setImageResource(R.drawable.main_hint_follow);
        mTvNocontent.setText(UiUtils.getString(R.string.No_Foll_people));
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.maincolor));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFollowList();
            }

        });
        adapter = new FollowAdapter(liveList);
        // Two columns per row.
        mRvListFollow.setLayoutManager(new GridLayoutManager(context, 2));
        mRvListFollow.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from liveList, which onSuccess replaces on each reply, so positions match
                // the data last passed to the adapter.
                ClassJumper.openHomePage(context, liveList.get(position).uid, 400);
            }
        });
    }

    /**
     * An inner class, so it can reach the fragment's views, liveList and adapter. Each override
     * runs the base callback first.
     */
    public class AttentionCallback extends BaseResultCallback {

        public AttentionCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            Logger.logMessage(LOG_TAG, "getAttentionLive:" + result);
            // Stops before touching any view when bindings are absent or already cleared.
            if (mRefresh == null) {
                return;
            }
            mRefresh.setRefreshing(false);
            liveList.clear();
            // Parses the whole reply array as a list of LiveJson.
            liveList = gson.fromJson(result.toString(), new TypeToken<List<LiveJson>>() {
            }.getType());
            // Both branches hand the list to the adapter; only visibility differs. For example, 0
            // items shows the hint and hides the grid.
            if (liveList.size() > 0) {
                mDefaultHint.setVisibility(View.GONE);
                mErrorLoad.setVisibility(View.GONE);
                mRvListFollow.setVisibility(View.VISIBLE);
                adapter.setNewData(liveList);
            } else {
                mDefaultHint.setVisibility(View.VISIBLE);
                mErrorLoad.setVisibility(View.GONE);
                mRvListFollow.setVisibility(View.INVISIBLE);
                adapter.setNewData(liveList);
            }
        }

        @Override
        public void onError(int ret, String msg, String desc) {
            super.onError(ret, msg, desc);
            showLoadError();
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
            showLoadError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn) {
            // Each resume reloads the grid, but only if the last login check passed.
            requestFollowList();
        }
    }

}
