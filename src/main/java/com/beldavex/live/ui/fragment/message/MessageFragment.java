/*
 * Shows the user's paged message list with pull-to-refresh and pull-up paging, and turns a tapped
 * message into a navigation step: the points or order page, or a live room or recorded playback
 * fetched from the network. The page field is the paging cursor: refresh and onResume reset it to
 * 1, load-more increments it, and failed or empty load-more responses move it back by one.
 * MessageListCallback receives each page, replaces or extends the messages list that the adapter
 * was built on, and stops the refresh and load-more indicators. Class taps go through
 * fetchClassLiveInfo, which either opens the live room directly or chains into openPlayback for a
 * recording, and the progress dialog stays up until the last request answers.
 */
package com.beldavex.live.ui.fragment.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.CloseFragmentBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MessageBean;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import net.NetRequest;
import app.net.callback.BaseResultCallback;

public class MessageFragment extends BaseFragment {
    public static final String LOG_TAG = "MessageFragment";

    @BindView(R.id.rl_msg)
    public RecyclerView rlMsg;
    @BindView(R.id.srf_msg)
    public SmartRefreshLayout srfMsg;

    public MessageAdapter adapter;

    /**
     * Owned by the fragment and handed to the adapter in initView, so adding to it and notifying
     * the adapter updates the screen; item clicks index into it directly.
     */
    public List<MessageBean> messages = new ArrayList<>();

    /**
     * One-based page number sent with the next request.
     */
    public int page = 1;

    public View emptyView;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData2() {
        // initView must run before setupListeners, because setupListeners attaches the click
        // listener to the adapter that initView creates.
        initView();
        setupListeners();
    }

    private void initView() {
        rlMsg.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageAdapter(R.layout.adapter_message, messages);
        rlMsg.setAdapter(adapter);
    }

    public final View getEmptyView() {
        if (emptyView == null) {
            // Inflated once and reused; the RecyclerView's parent is passed only for layout
            // parameters, and attaching is left to the adapter's setEmptyView.
            emptyView = getLayoutInflater().inflate(R.layout.view_empty_view, (ViewGroup) rlMsg.getParent(), false);
            TextView tv = emptyView.findViewById(R.id.tv_empty_content);
            tv.setText(R.string.no_message);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty message posts a CloseFragmentBean event on the default
                    // EventBus for whichever subscriber handles it.
                    EventBus.getDefault().post(new CloseFragmentBean(com.beldavex.live.bean.MyBean.MessageBean.COURSE_FINISH));
                }
            });
        }
        return emptyView;
    }

    public final void setupListeners() {
        srfMsg.setOnRefreshListener(new OnRefreshListener() {  // 下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                fetchMessages();
            }
        });
        srfMsg.setOnLoadMoreListener(new OnLoadMoreListener() {  // 上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                fetchMessages();
            }
        });
        // With auto load-more off, the next page is fetched only on an explicit pull-up, not when
        // the list merely scrolls to its end.
        srfMsg.setEnableAutoLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch mirrors the labels in MessageAdapter: type "1" with "0" opens points,
                // type "2" with "0" or "1" loads the class's live info, and type "3" opens the
                // order page with argument 1 for detail "1" and 2 for detail "0"; any other pair
                // does nothing.
                MessageBean messageBean = messages.get(position);
                if ("1".equals(messageBean.type)) {
                    if ("0".equals(messageBean.detail_type)) {
                        ClassJumper.openMyPoints(context);
                    }
                } else if ("2".equals(messageBean.type)) {
                    if ("0".equals(messageBean.detail_type)) {
                        fetchClassLiveInfo(messageBean.data.class_id, messageBean.data.topic_id);
                    } else if ("1".equals(messageBean.detail_type)) {
                        fetchClassLiveInfo(messageBean.data.class_id, messageBean.data.topic_id);
                    }
                } else if ("3".equals(messageBean.type)) {
                    if ("1".equals(messageBean.detail_type)) {
                        ClassJumper.openMyOrderPage(context, 1);
                    } else if ("0".equals(messageBean.detail_type)) {
                        ClassJumper.openMyOrderPage(context, 2);
                    }
                }
            }
        });
    }

    public final void fetchMessages() {
        String userName = App.getInstance().getUid();
        // With no signed-in uid (empty or "0") no request is sent, but the indicators are still
        // stopped and a load-more increment is undone, so the next pull-up asks for the same page
        // again.
        if (TextUtils.isEmpty(userName) || "0".equals(userName)) {
            srfMsg.finishRefresh();
            srfMsg.finishLoadMore();
            if (page > 1) {
                page--;
            }
            return;
        }
        NetRequest.getInstance().getUserMessages(App.getInstance().getUid(), App.getInstance().getToken(), page,
                this, new MessageListCallback(context));
    }

    public final void fetchClassLiveInfo(String class_id, String course_id) {
        // The dialog opened here is closed by this callback on the live path and on errors, or by
        // openPlayback's callback when a recording is fetched.
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(class_id, course_id, context, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                Logger.logMessage(LOG_TAG, "getClassLiveInfo:" + result);
                try {
                    // Only the first element of the result array is read; any exception while
                    // parsing or opening the player also closes the progress dialog.
                    LiveJson liveJson = gson.fromJson(result.get(0).toString(), LiveJson.class);
                    liveJson.is_pay = "1";
                    // 未直播的加载回看接口
                    if ("0".equals(liveJson.is_live)) {
                        openPlayback(liveJson);
                    } else {
                        dismissProgress();
                        // The flag passed on is the inverse of the host activity's IS_LOOK_LOGIN
                        // extra, so a missing extra gives true.
                        boolean isFromLogin = !getActivity().getIntent().
                                getBooleanExtra("IS_LOOK_LOGIN", false);
                        VideoPlayerActivity.openLiveRoomWithVisitor(context, liveJson, isFromLogin);
                    }
                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgress();
            }
        });
    }

    public final void openPlayback(LiveJson liveJson) {
        // Looks up the recording by record_id and copies the first result's "url" into video_url
        // before launching the player; the progress from fetchClassLiveInfo closes as soon as any
        // response arrives.
        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                dismissProgress();
                try {
                    JSONObject jsonObject = result.getJSONObject(0);
                    liveJson.video_url = jsonObject.getString("url");
                    VideoPlayerActivity.launchLiveIntent(context, liveJson, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume.
        page = 1;
        fetchMessages();
    }

    /**
     * An inner class, so it can read page and update messages, adapter and the refresh layout of
     * the owning fragment; each fetchMessages call creates a new instance.
     */
    public class MessageListCallback extends BaseResultCallback {

        public MessageListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            // Both indicators are stopped because the same callback serves refresh and load-more.
            srfMsg.finishLoadMore();
            srfMsg.finishRefresh();
            dismissProgress();
            try {
                // The page's messages arrive as a JSON array held in the first element of result.
                List<MessageBean> list = gson.fromJson(result.get(0).toString(),
                        new TypeToken<List<MessageBean>>() {
                        }.getType());
                // Page 1 replaces the contents and points the adapter back at messages; an empty
                // first page switches to the empty view.
                if (page == 1) {
                    messages.clear();
                    messages.addAll(list);
                    adapter.setNewData(messages);
                    if (list.isEmpty()) {
                        showEmptyStateAndClear();
                    }
                } else if (page > 1) {
                    // An empty later page means there is no more data, so page moves back to the
                    // last page that had items; a pull-up for page 3 that returns nothing leaves
                    // page at 2.
                    if (list != null && list.size() > 0) {
                        messages.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        page--;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String msg, String data) {
            super.onError(code, msg, data);
            srfMsg.finishLoadMore();
            srfMsg.finishRefresh();
            dismissProgress();
            // Only pages above 1 are rolled back, which keeps page at 1 or more.
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
            srfMsg.finishLoadMore();
            srfMsg.finishRefresh();
            dismissProgress();
            if (page > 1) {
                page--;
            }
        }
    }

    public final void showEmptyStateAndClear() {
        // loadMoreEnd(true) ends load-more with its end footer hidden, and clearing the data lets
        // the adapter show the empty view in place of rows.
        adapter.loadMoreEnd(true);
        adapter.setNewData(null);
        adapter.setEmptyView(getEmptyView());
    }
}
