/*
 * Shows a swipe-to-refresh list of users returned by NetRequest.getFollowsList for getUid() and
 * the launching intent's "uid" string extra, and opens a user's home page when a row is tapped.
 * initView2 shows the spinner and posts the first request after 500 ms. FollowListCallback parses
 * the JSON reply into userList and shows the list, the empty hint or the error panel; both failure
 * callbacks go through onLoadFailed. The loaded flag stays true until the first reply, so onResume
 * does not request early, and every reply resets it so each later onResume fetches again.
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

//我关注的人页面
public class FollowActivity extends SimpleActivity {

    /**
     * Tag used by Logger.logMessage in the success callback; its text differs from the class name.
     */
    public static final String TAG = "AttentionActivity";

    @BindView(R.id.lv_attentions)
    public ListView mAttentionView;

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
     * Cleared and refilled in place rather than replaced, and shared by the adapter and the item
     * click handler, so a tapped position indexes the same rows the adapter shows.
     */
    public List<UserBean> userList = new ArrayList<>();

    /**
     * Starts true, so onResume skips fetching while the delayed first request from initView2 is
     * pending; success and both failure paths set it to false.
     */
    public boolean loaded = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }


    /**
     * Handles the follow list reply; onError and onConnectionFailed both end in onLoadFailed,
     * which stops the spinner and shows the error panel.
     */
    public class FollowListCallback extends BaseResultCallback {

        public FollowListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            Logger.logMessage(TAG, "AttentionListResult:" + data);
            // Reset before the null check, so a reply that lands after the views were unbound
            // still lets the next onResume fetch again.
            loaded = false;
            // mRefreshLayout becomes null when the bindings are cleared, so no view is touched
            // after that point.
            if (null == mRefreshLayout) {
                return;
            }
            mRefreshLayout.setRefreshing(false);
            userList.clear();
            // The JSON text passes through UiUtils.replaceIdWithUid before Gson maps it; the
            // anonymous TypeToken keeps the List<UserBean> element type that erasure would drop.
            List<UserBean> users = gson.fromJson(UiUtils.replaceIdWithUid(data.toString()), new TypeToken<List<UserBean>>() {
            }.getType());
            userList.addAll(users);
            // Example: a three-element array gives three users, hides both panels and sets a fresh
            // adapter; an empty array shows the no-content hint and detaches the adapter.
            if (userList.size() > 0) {
                mDefaultHint.setVisibility(View.GONE);
                mErrorLoad.setVisibility(View.GONE);
                mAttentionView.setVisibility(View.VISIBLE);
                mAttentionView.setAdapter(new UserListAdapter2(userList, getLayoutInflater(), activity));
            } else {
                mDefaultHint.setVisibility(View.VISIBLE);
                mErrorLoad.setVisibility(View.GONE);
                mAttentionView.setVisibility(View.INVISIBLE);
                mAttentionView.setAdapter(null);
            }
        }

        @Override
        public void onError(int code, String method, String message) {
            super.onError(code, method, message);
            onLoadFailed();
        }

        @Override
        public void onConnectionFailed(String method) {
            onLoadFailed();
        }
    }

    /**
     * Views change only while still bound, but loaded is reset either way so the next onResume
     * retries.
     */
    public final void onLoadFailed() {
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(false);
            //显示失败的情况
            mDefaultHint.setVisibility(View.GONE);//默认没有内容UI
            mErrorLoad.setVisibility(View.VISIBLE);//加载失败UI
            mAttentionView.setVisibility(View.INVISIBLE);//候选列表隐藏
        }
        loaded = false;
    }

    public final void requestFollowList() {
        // A missing "uid" extra makes getStringExtra return null, and that null goes on to
        // getFollowsList.
        NetRequest.getInstance().getFollowsList(getUid(), getIntent().getStringExtra("uid"), this, new FollowListCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            requestFollowList();
        }
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.following), false);
        mTvNocontent.setText(UiUtils.getString(R.string.No_Foll_people));
        mRefreshLayout.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and detaching the adapter empties the screen at once while the
                // new request is in flight.
                if (null != userList) {
                    userList.clear();
                    mAttentionView.setAdapter(null);
                }
                requestFollowList();
            }
        });
        mAttentionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes userList directly, which lines up with the rows because the
                // adapter was built over this same list.
                ClassJumper.openHomePage(FollowActivity.this, userList.get(position).getUid(), 400);
            }
        });
        // The spinner shows at once and the request goes out 500 ms later. onSuccess or
        // onLoadFailed turns the spinner off.
        mRefreshLayout.setRefreshing(true);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFollowList();
            }
        }, 500);
    }

}
