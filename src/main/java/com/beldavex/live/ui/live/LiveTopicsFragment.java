/*
 * Shows the topic list of one live course and hands a chosen topic to a details page through the
 * event bus. A sticky course event stores the course titles and list URL, then calls loadTopics.
 * loadTopics switches the view between progress, list and error states. A swipe refresh or a tap
 * on the error text reloads from the same stored URL. The topics field and the adapter's data are
 * the same list, so a click position indexes straight into topics.
 */
package com.beldavex.live.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ichinese.live.R;
import com.beldavex.live.adapter.LiveTopicsAdapter;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.bean.bean_eventbus.Event;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.UiUtils;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveTopicsFragment extends BaseFragment {

    public static final String LOG_TAG = "LiveTopicsFragment";
    @BindView(R.id.iv_liveCourse)
    public ImageView mIvLiveCourse;
    @BindView(R.id.rv_liveTopics)
    public RecyclerView mRvLiveTopics;
    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout mSwipeRefresh;
    public LiveTopicsAdapter adapter;
    /**
     * Rows shown by the adapter. The list is replaced on each successful load and read by
     * onTopicClicked, so it must stay the same list the adapter holds.
     */
    public List<TocsEntity> topics;
    public String courseTitleEn;
    public String courseTitleCn;
    /**
     * URL from the last course event; every reload, from swipe or error tap, reuses it.
     */
    public String topicsUrl;
    public int position;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.tv_loaderror)
    public TextView mTvLoaderror;
    @BindView(R.id.tv_liveCourse_title_cn)
    public TextView mTvLiveCourseTitleCn;
    @BindView(R.id.tv_liveCourse_title_en)
    public TextView mTvLiveCourseTitleEn;


    /**
     * The arguments bundle is empty; course data arrives later through the event bus instead.
     */
    public static LiveTopicsFragment newInstance() {
        LiveTopicsFragment liveTopicsFragment = new LiveTopicsFragment();
        Bundle bundle = new Bundle();
        liveTopicsFragment.setArguments(bundle);
        return liveTopicsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_topics;
    }

    @Override
    public void initData2() {
        // Registering for a sticky subscriber makes the bus deliver the last course event already
        // posted, so the list loads even if that event was posted before this fragment existed.
        EventBusUtils.register(this);
        mSwipeRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the last load; the spinner is stopped on both the success and the error
                // path.
                loadTopics(topicsUrl);
            }
        });
        initRecyclerView();
    }

    public final void initRecyclerView() {
        mRvLiveTopics.setLayoutManager(new LinearLayoutManager(context));
        topics = new ArrayList<>();
        // The adapter receives the same list object as topics, so both stay empty until the first
        // load succeeds.
        adapter = new LiveTopicsAdapter(R.layout.item_live_topics_fragment, topics);
        mRvLiveTopics.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTopicClicked(position);
            }
        });

    }

    /**
     * 话题被点击时的回调方法
     *
     * @param topicsPosition 当前话题在话题列表中的位置
     */

    public void onTopicClicked(final int topicsPosition) {
        // The position comes from the adapter's click callback and matches topics because both
        // share the list set in onSuccess.
        TocsEntity tocsEntry = topics.get(topicsPosition);
        //记录点击话题时对应的章节id
        SettingsPrefs.putIntGlobal("last_switch_details_id",tocsEntry.id);
        Event.LiveDetailsEvent liveDetailsEvent = new Event.LiveDetailsEvent();
        liveDetailsEvent.topicTitleCN = tocsEntry.title;
        liveDetailsEvent.topicTitleEN = tocsEntry.title_en;
        // The int id is sent as a string by appending an empty string, e.g. 42 becomes "42".
        liveDetailsEvent.detailsId = tocsEntry.id + "";
        liveDetailsEvent.courseTitleEn = courseTitleEn;
        liveDetailsEvent.courseTitleCn = courseTitleCn;
        // The details page also receives the course titles and list URL, so it carries the course
        // context along with the topic.
        liveDetailsEvent.topicsUrl = topicsUrl;

        EventBusUtils.post(liveDetailsEvent);
        //切换到详情标签页
        Event.LiveViewPagerEvent liveViewPagerEvent = new Event.LiveViewPagerEvent();
        // Page index 1 is requested only after the details event has been posted, so the topic
        // data goes out before the page change.
        liveViewPagerEvent.fragmentPosition = 1;
        liveViewPagerEvent.topicsPosition = topicsPosition;
        EventBusUtils.post(liveViewPagerEvent);
    }


    public void loadTopics(String topicsUrl) {
        // Loading state: error and list hidden, progress shown. The callback later replaces this
        // with either the list or the error state.
        mTvLoaderror.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        mRvLiveTopics.setVisibility(View.GONE);
        //获取课程目录
        NetRequest.getInstance().getTocByUrl(topicsUrl, LiveTopicsFragment.this, new BaseResultCallback(context) {
            @Override
            public void onError(int errorNo, String strMsg,String connectionUrl) {
                super.onError(errorNo, strMsg,connectionUrl);
                showLoadError();
            }

            @Override
            public void onConnectionFailed(String connectionUrl) {
                super.onConnectionFailed(connectionUrl);
                showLoadError();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                Logger.logMessage(LOG_TAG, "getTopics:" + jsonObject);
                ReadyTopicsBean readyTopicsBean = null;

                // The list is shown before parsing; if parsing yields nothing, showLoadError below
                // hides it again.
                mTvLoaderror.setVisibility(View.GONE);
                mProgress.setVisibility(View.GONE);
                mRvLiveTopics.setVisibility(View.VISIBLE);
                mSwipeRefresh.setRefreshing(false);
                try {
                    // The expected shape is info.bookInfo, an array whose first element is parsed
                    // as ReadyTopicsBean. A missing key or an empty array throws JSONException,
                    // which leaves readyTopicsBean null.
                    JSONObject infoJson = jsonObject.getJSONObject("info");
                    JSONArray bookInfo = infoJson.getJSONArray("bookInfo");
                    readyTopicsBean = gson.fromJson(bookInfo.get(0).toString(), ReadyTopicsBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (readyTopicsBean == null) {
                    showLoadError();
                    return;
                }
                // Reassigning topics keeps click positions in step with the rows the adapter now
                // shows.
                topics = readyTopicsBean.tocs;
                adapter.setNewData(topics);
            }

            @Override
            public void onSuccessMessage(String message) {
                super.onSuccessMessage(message);

            }
        });

    }

    /**
     * Shared failure state for network errors, connection failures and replies that cannot be
     * parsed; it also ends a running swipe refresh.
     */
    public final void showLoadError() {
        mTvLoaderror.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mRvLiveTopics.setVisibility(View.GONE);
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * 接收课程信息并加载目录
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLiveTopicsEvent(Event.LiveTopicsEvent liveTopicsEvent) {
        courseTitleEn = liveTopicsEvent.courseTitleEn;
        courseTitleCn = liveTopicsEvent.courseTitleCn;
        topicsUrl = liveTopicsEvent.topicsUrl;
        // Both titles go to one helper that sets or hides the two title views together.
        UiUtils.setTextOrHideBoth(mTvLiveCourseTitleCn, courseTitleCn, mTvLiveCourseTitleEn, courseTitleEn);
        //根据url请求目录数据
        loadTopics(topicsUrl);
        Logger.logMessage(LOG_TAG, "LiveTopicsEvent:==" + courseTitleEn + "==" + topicsUrl);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDetailsEvent(Event.LiveDetailsEvent liveDetailsEvent) {

    }
    /**
     * 重新加载
     */
    @OnClick(R.id.tv_loaderror)
    public void onViewClicked() {
        // Retries with the URL from the last course event.
        loadTopics(topicsUrl);
    }
}
