/*
 * Shows the resource list for one topic of a live class and opens that class's live room or
 * recorded playback. Setup arrives over EventBus: a sticky DetailPayEvent supplies the class id,
 * entrance code, teacher avatar and uid, and whether the header is hidden, while a
 * LiveDetailsEvent supplies topic titles and the topic id and starts loadDetails, which fetches,
 * filters and shows the resources. Tapping the header runs requestLiveInfo, which for recorded
 * classes continues into showLiveVideo; tapping an item or the topics arrow posts events that move
 * a sibling pager page. initData2 registers with EventBus before building the list, so a pending
 * sticky event can set headViewHidden before the header is inflated.
 */
package com.beldavex.live.ui.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.beldavex.live.App;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;
import app.data.LanguageSwitcher;
import app.net.callback.BaseResultCallback;
import app.util.CountdownUtils;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;
import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveDetailsFragment extends BaseFragment {
    private static final String TAG = "LiveDetailsFragment";
    /**
     * Argument key written by newInstance and read back in getLayoutId.
     */
    private static final String KEY_IS_LIVE_ACTIVITY = "isLiveActivity";
    @BindView(R.id.iv_liveDetails_go_topics)
    ImageView mIvLiveDetailsGoTopics;
    @BindView(R.id.tv_live_topics_lesson_cn)
    TextView mTvLiveTopicsLessonCn;
    @BindView(R.id.tv_live_topics_lesson_en)
    TextView mTvLiveTopicsLessonEn;
    @BindView(R.id.rv_liveDetails)
    RecyclerView mRvLiveDetails;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.tv_loaderror)
    TextView mTvLoaderror;
    private BottomDetailsBarrageAdapter adapter;
    private String topicTitleCn;
    private String topicTitleEn;
    private String detailsId;
    private String topicsUrl;
    private String courseTitleEn;
    private String courseTitleCn;
    /**
     * Resources currently shown; replaced on each successful load, and item clicks index into it,
     * so it must stay the same list the adapter holds.
     */
    private List<DetailsBean.ResesBean> details;
    private View headView;
    /**
     * Read once when the list is built; if a later DetailPayEvent sets it, the header is removed
     * in onDetailPayEvent instead.
     */
    private boolean headViewHidden = false;
    private String classId;
    /**
     * Code from DetailPayEvent that picks what a header tap does: 100, 201 and 400 open the class
     * at once, 402 and 403 first ask to confirm finishing; any other value does nothing.
     */
    private int entrance;
    private String avatar;
    private ImageView teacherHeadView;
    /**
     * True only after the finish-study dialog is confirmed, false for a direct open; when true, a
     * successful launch also closes class details and finishes the host activity.
     */
    private boolean finishStudy = false;
    /**
     * Compared with the logged-in user's uid to choose between teacher and student resource
     * filters.
     */
    public String teacherUid;
    /**
     * Set from every LiveDetailsEvent; the topics arrow acts only while it is true.
     */
    private boolean lastClick = true;  //点击了最后一个课题
    private boolean isLiveActivity = false;
    /**
     * Fetches live info for classId and detailsId. An is_live of "0" goes on to showLiveVideo,
     * which dismisses the progress itself; any other value dismisses it here and opens the live
     * room directly. Errors and failed connections only dismiss the progress.
     */
    private void requestLiveInfo() {
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(classId, detailsId, context, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray msg) {
                super.onSuccess(msg);
                Logger.logMessage(TAG, "getClassLiveInfo:" + msg);
                try {
                    // Only the first element is used; an empty array throws, and the catch below
                    // just dismisses the progress.
                    LiveJson liveJson = gson.fromJson(msg.get(0).toString(), LiveJson.class);
                    if ("0".equals(liveJson.is_live))
                        showLiveVideo(liveJson);
                    else {
                        dismissProgress();
                        if (finishStudy) {
                            EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));  //关闭课堂详情
                            // The close event is posted first and the room opens 500 ms later; the
                            // null check covers the fragment having been detached during that
                            // delay.
                            UiUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VideoPlayerActivity.openLiveRoomWithVisitor(context, liveJson, false);
                                    if (getActivity() != null)
                                        getActivity().finish();
                                }
                            }, 500);
                        } else
                            VideoPlayerActivity.openLiveRoomWithVisitor(context, liveJson, false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }

            @Override
            public void onError(int errcode, String errmsg, String info) {
                super.onError(errcode, errmsg, info);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String info) {
                super.onConnectionFailed(info);
                dismissProgress();
            }
        });
    }
    /**
     * Looks up the CDN record for record_id, stores the first entry's "url" into
     * liveJson.video_url and launches playback, closing details first when finishStudy is set. A
     * missing "url" throws JSONException, which is only printed, so nothing launches, though the
     * progress is already dismissed.
     */
    private void showLiveVideo(final LiveJson  liveJson) {
        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, LiveDetailsFragment.this, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray msg) {
                super.onSuccess(msg);
                dismissProgress();
                try {
                    liveJson.video_url = msg.getJSONObject(0).getString("url");
                    if (finishStudy) {
                        EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));  //关闭课堂详情
                        UiUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VideoPlayerActivity.launchLiveIntent(context, liveJson, false);
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        }, 500);
                    } else {
                        VideoPlayerActivity.launchLiveIntent(context, liveJson, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errcode, String errmsg, String info) {
                super.onError(errcode, errmsg, info);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String info) {
                super.onConnectionFailed(info);
                dismissProgress();
            }
        });
    }
    /**
     * Builds the list over an empty details list; the adapter keeps that list until loadDetails
     * swaps in new data. The header is added only when headViewHidden is still false at this
     * point.
     */
    private void initRecyclerView() {
        mRvLiveDetails.setLayoutManager(new LinearLayoutManager(context));

        details = new ArrayList<>();
        adapter = new BottomDetailsBarrageAdapter(details);
        adapter.setSelectedPosition(-1);
        mRvLiveDetails.setAdapter(adapter);

        if (!headViewHidden) {
            // Inflated against the RecyclerView's parent with attach false, so it gets that
            // parent's layout params while the adapter owns the view; needs the fragment attached,
            // as getActivity() is used directly.
            headView = getActivity().getLayoutInflater().inflate(R.layout.view_class_detail_head, (ViewGroup) mRvLiveDetails.getParent(), false);
            adapter.addHeaderView(headView);
            teacherHeadView = headView.findViewById(R.id.iv_teacher_head);

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, entrance 201 clears finishStudy and requests live info at once,
                    // while 403 shows the confirmation dialog, which sets finishStudy before
                    // requesting.
                    switch (entrance) {
                        case 100:
                        case 201:
                        case 400: {
                            finishStudy = false;
                            requestLiveInfo();
                        }
                        break;
                        case 402:
                        case 403: {
                            showFinishStudyDialog();  //提示完成学习
                        }
                        break;
                    }
                }
            });
        }


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int selectPosition) {
                // Builds a LiveWebEvent carrying the tapped resource plus the whole details list
                // and current topic and course state, so the receiver can page through the topic
                // without refetching.
                DetailsBean.ResesBean bean = details.get(selectPosition);
                Event.LiveWebEvent liveWebEvent = new Event.LiveWebEvent();
                liveWebEvent.detailTitle = bean.title;
                liveWebEvent.detailTitleEn = bean.titleEn;
                liveWebEvent.detailWebUrl = bean.url;
                liveWebEvent.detailsData = details;
                liveWebEvent.selectPosition = selectPosition;
                liveWebEvent.topicTitleCN = topicTitleCn;
                liveWebEvent.topicTitleEN = topicTitleEn;
                liveWebEvent.detailsId = detailsId;
                liveWebEvent.courseTitleEn = courseTitleEn;
                liveWebEvent.courseTitleCn = courseTitleCn;
                liveWebEvent.topicsUrl = topicsUrl;
                liveWebEvent.isWeb = false;
                liveWebEvent.isRefresh = false;
                EventBusUtils.post(liveWebEvent);
                // Asks the pager to switch to page 2, titled with the tapped resource.
                Event.LiveViewPagerEvent pagerEvent = new Event.LiveViewPagerEvent();
                pagerEvent.fragmentPosition = 2;
                pagerEvent.mChangeDetailsTitle = bean.title;
                EventBusUtils.post(pagerEvent);
            }
        });
    }
    /**
     * Every caller passes detailsId as avatarurl. Hides error and list and shows the progress
     * until the request ends; errors, failed connections, an unparsable "info" or a null result
     * all end in the error view.
     */
    public void loadDetails(String avatarurl) {
        mTvLoaderror.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        mRvLiveDetails.setVisibility(View.GONE);
        //获取的详情内容
        NetRequest.getInstance().getResInfo(avatarurl, "1", this, new BaseResultCallback(context) {
            @Override
            public void onError(int errcode, String errmsg, String info) {
                super.onError(errcode, errmsg, info);
                showLoadErrorView();
            }

            @Override
            public void onConnectionFailed(String info) {
                super.onConnectionFailed(info);
                showLoadErrorView();
            }
            @Override
            public void onSuccess(JSONObject msg) {
                super.onSuccess(msg);
                mTvLoaderror.setVisibility(View.GONE);
                mProgress.setVisibility(View.GONE);
                mRvLiveDetails.setVisibility(View.VISIBLE);
                DetailsBean bean = null;
                try {
                    bean = gson.fromJson(msg.getString("info"), DetailsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    showLoadErrorView();
                    return;
                }

                //判断是学生还是老师
                UserBean userBean = App.getInstance().loadUser();

                //老师和学员查看
                if (TextUtils.isEmpty(userBean.getUid()) || TextUtils.isEmpty(teacherUid))
                    details = UiUtils.filterStudents(bean.reses);

                //老师查看
                if (userBean.getUid().equals(teacherUid)) {
                    details = UiUtils.filterTeacherResourcesByType(bean.reses);
                } else {
                    details = UiUtils.filterStudents(bean.reses);
                }
                // Replaces the adapter contents with the filtered list, which is also now the
                // field used by item clicks.
                adapter.setNewData(details);
            }

            @Override
            public void onSuccessMessage(String response) {
                super.onSuccessMessage(response);
                Logger.logMessage(TAG, "getDetails:" + response);
            }
        });
    }

    /**
     * Each event replaces the topic titles, id, course titles and arrow state, refreshes the title
     * views and reloads the resources.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDetailsEvent(Event.LiveDetailsEvent detailsEvent) {
        Logger.logMessage(TAG, "LiveDetailsEvent:" + detailsEvent.topicTitleCN);
        topicTitleCn = detailsEvent.topicTitleCN;
        topicTitleEn = detailsEvent.topicTitleEN;
        detailsId = detailsEvent.detailsId;
        topicsUrl = detailsEvent.topicsUrl;
        courseTitleEn = detailsEvent.courseTitleEn;
        courseTitleCn = detailsEvent.courseTitleCn;
        lastClick = detailsEvent.isLastClick;
        LanguageSwitcher.applyFont(mTvLiveTopicsLessonCn);
        UiUtils.setTextOrHideBoth(mTvLiveTopicsLessonCn, topicTitleCn, mTvLiveTopicsLessonEn, topicTitleEn);
        loadDetails(detailsId);
        Logger.logMessage(TAG, "LiveDetailsEvent:" + "==" + topicTitleCn + "==" + topicTitleEn + "==" + detailsId + "==" + courseTitleEn + "==" + topicsUrl);
    }
    /**
     * Shows only the error text; tapping it retries through onViewClicked.
     */
    private void showLoadErrorView() {
        mTvLoaderror.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mRvLiveDetails.setVisibility(View.GONE);
    }
    /**
     * OK marks finishStudy and requests live info; Cancel only dismisses.
     */
    private void showFinishStudyDialog() {
        DialogUtils.createMessageBuilder(context, UiUtils.getString(R.string.isfinishstudy), false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishStudy = true;
                        requestLiveInfo();
                    }
                }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The arrow, when lastClick is true, sends the course and topics URL and switches the pager to
     * page 0; the error text reloads the current detailsId.
     */
    @OnClick({R.id.iv_liveDetails_go_topics, R.id.tv_loaderror})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_liveDetails_go_topics:
                if (lastClick) { //点击了最后一个
                    Event.LiveTopicsEvent liveTopicsEvent = new Event.LiveTopicsEvent();
                    liveTopicsEvent.courseTitleEn = courseTitleEn;
                    liveTopicsEvent.courseTitleCn = courseTitleCn;
                    liveTopicsEvent.topicsUrl = topicsUrl;
                    EventBusUtils.post(liveTopicsEvent);
                    Event.LiveViewPagerEvent pagerEvent = new Event.LiveViewPagerEvent();
                    pagerEvent.fragmentPosition = 0;
                    EventBusUtils.post(pagerEvent);
                }
                break;
            case R.id.tv_loaderror:
                loadDetails(detailsId);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Requires arguments set by newInstance; without them getArguments() returns null and this
        // throws.
        isLiveActivity = getArguments().getBoolean(KEY_IS_LIVE_ACTIVITY);
        return R.layout.fragment_live_details;
    }

    @Override
    public void initData2() {
        // Registering first lets a pending sticky DetailPayEvent set headViewHidden before
        // initRecyclerView reads it.
        EventBusUtils.register(this);
        mSwipeRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetails(detailsId);
            }
        });
        // The swipe gesture is disabled here, so the refresh listener does not start a reload from
        // a pull.
        mSwipeRefresh.setEnabled(false);
        initRecyclerView();
        LanguageSwitcher.applyFont(mTvLiveTopicsLessonCn);
    }
    /**
     * Being sticky, this is delivered even if posted before registration, and again for later
     * posts; it only removes the header and never re-adds it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)   // 接收粘性事件
    public void onDetailPayEvent(Event.DetailPayEvent event) {
        headViewHidden = event.isHeadViewHide;
        classId = event.mClassId;
        entrance = event.entrace;
        avatar = event.avatar;
        teacherUid = event.mUId;
        // The avatar loads only once the header exists; with a hidden header nothing is loaded.
        if (teacherHeadView != null)
            CountdownUtils.loadImage(context, teacherHeadView, avatar, 0);  //加载老师头像
        if (headViewHidden && adapter != null)
            adapter.removeAllHeaderView();

    }
    public static LiveDetailsFragment newInstance(boolean isLiveActivity) {
        LiveDetailsFragment fragment = new LiveDetailsFragment();
        Bundle argumentBundle = new Bundle();
        argumentBundle.putBoolean(KEY_IS_LIVE_ACTIVITY, isLiveActivity);
        fragment.setArguments(argumentBundle);
        return fragment;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the sticky event so a later instance does not start with this class's data.
        EventBusUtils.removeStickyEvent(Event.DetailPayEvent.class);
    }
}
