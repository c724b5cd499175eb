/*
 * Shows a swipe-to-refresh list of users returned by NetRequest.getFansList for getUid() and the
 * launching intent's "uid" extra, and opens a user's home page when a row is tapped. initView2
 * shows the spinner and posts the first request after 500 ms. FansListCallback fills userList from
 * the JSON reply and shows the list, the empty hint or the error panel; onLoadFailed covers both
 * failure callbacks. The loaded flag stays true until a reply arrives, keeping onResume from
 * requesting early, and each reply resets it so every later onResume fetches again.
 */
package com.beldavex.live.ui.main.userinfo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;

import app.adapter.UserListAdapter2;
import app.net.callback.BaseResultCallback;
import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

public class FriendsActivity extends SimpleActivity {

    public static final String TAG = "FriendsActivity";

    @BindView(R.id.lv_fans)
    public ListView mFansView;

    @BindView(R.id.ll_default_hint)
    public LinearLayout mDefaultHint;

    @BindView(R.id.ll_load_error)
    public LinearLayout mErrorLoad;

    @BindView(R.id.sr_refresh)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;


    /**
     * Cleared and refilled in place by the success callback and shared with the adapter and the
     * click handler, so row positions index straight into it.
     */
    public List<UserBean> userList = new ArrayList<>();

    /**
     * Starts true so onResume waits for the delayed first request; any reply sets it to false.
     */
    public boolean loaded = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }


    public class FansListCallback extends BaseResultCallback {


        public FansListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            Logger.logMessage(TAG, "getFansList:" + data);
            // The views are gone once the bindings are cleared; loaded is still reset here so a
            // later onResume retries.
            if (null == mRefreshLayout) {
                loaded = false;
                return;
            }
            mRefreshLayout.setRefreshing(false);
            userList.clear();
            loaded = false;
            // replaceIdWithUid rewrites the JSON text before Gson maps it; the anonymous TypeToken
            // subclass carries the List<UserBean> element type past erasure.
            List<UserBean> users = gson.fromJson(UiUtils.replaceIdWithUid(data.toString()), new TypeToken<List<UserBean>>() {
            }.getType());
            userList.addAll(users);
            if (userList.size() > 0) {
                mDefaultHint.setVisibility(View.GONE);
                mErrorLoad.setVisibility(View.GONE);
                mFansView.setVisibility(View.VISIBLE);
                mFansView.setAdapter(new UserListAdapter2(userList, getLayoutInflater(), activity));
            } else {
                // With an empty array the hint shows and the list is hidden, yet it still gets an
                // adapter over the empty userList.
                mDefaultHint.setVisibility(View.VISIBLE);
                mErrorLoad.setVisibility(View.GONE);
                mFansView.setVisibility(View.INVISIBLE);
                mFansView.setAdapter(new UserListAdapter2(userList, getLayoutInflater(), activity));
            }
        }

        @Override
        public void onError(int code, String method, String message) {
            super.onError(code, method, message);
            onLoadFailed();
        }

        @Override
        public void onConnectionFailed(String method) {
            // The base handler runs first, then the screen switches to the error panel.
            super.onConnectionFailed(method);
            onLoadFailed();
        }
    }

    public final void onLoadFailed() {
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(false);
            //显示失败的情况
            mDefaultHint.setVisibility(View.GONE);//默认没有内容UI
            mErrorLoad.setVisibility(View.VISIBLE);//加载失败UI
            // GONE removes the list from the layout, unlike the INVISIBLE used in the empty-result
            // branch.
            mFansView.setVisibility(View.GONE);//候选列表隐藏
        }
        loaded = false;
    }

    public final void requestFansList() {
        // A missing "uid" extra passes null on to getFansList.
        NetRequest.getInstance().getFansList(getUid(), getIntent().getStringExtra("uid"), activity, new FansListCallback(activity));
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            requestFansList();
        }
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.friends), false);
        mTvNocontent.setText(UiUtils.getString(R.string.No_Folled_people));
        mRefreshLayout.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFansList();
            }
        });
        mFansView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes userList, the same list the adapter was built on.
                ClassJumper.openHomePage(FriendsActivity.this, userList.get(position).getUid(), 400);
            }
        });
        // The spinner shows at once and the first request is posted 500 ms later. onSuccess or
        // onLoadFailed stops the spinner.
        mRefreshLayout.setRefreshing(true);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFansList();
            }
        }, 500);
    }

}
