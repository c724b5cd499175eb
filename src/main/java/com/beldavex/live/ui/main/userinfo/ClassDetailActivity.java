/*
 * Course detail screen: it takes a ClassBean and an entrance code from the intent, asks the server
 * for the full class and its owner, then shows the cover image and a go-to-live button that
 * appears only when the owner is live. It also posts sticky EventBus events carrying the course
 * title and payment details, for the pager pages to read. initView2 drives the startup. The
 * network callback replaces classBean and fills userInfo and liveInfo, and the button's click
 * handler reads these later. onDestroy removes the sticky events so that a later detail screen
 * does not receive this course's values.
 */
package com.beldavex.live.ui.main.userinfo;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.NoScrollViewPager;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import live.LivePagerAdapter;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import app.util.FileUtils;

import app.util.CountdownUtils;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;

public class ClassDetailActivity extends SimpleActivity implements AppBarLayout.OnOffsetChangedListener {
    public static final String TAG = "ClassDetailActivity";
    public static final String DETAIL_DATA_KEY = "detail_data";
    public static final String DETAIL_ENTRANCE_KEY = "detail_entrace";
    @BindView(R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    @BindView(R.id.iv_head)
    public ImageView mClassHead;
    @BindView(R.id.toolbar_title)
    public ImageView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.flexible_example_appbar)
    public AppBarLayout mFlexibleExampleAppbar;
    @BindView(R.id.flexible_example_collapsing)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.iv_goto_live)
    public ImageView mIvGoToLive;
    @BindView(R.id.rl_goto_live_bg)
    public RelativeLayout mRlGoToLiveBg;
    /**
     * Set only when the server reports islive "1". It is parsed from the first element of the
     * user's liveinfo array.
     */
    public LiveJson liveInfo;
    public ClassBean classBean;
    public LivePagerAdapter pagerAdapter;
    /**
     * Read from the intent, 200 when the extra is missing. It picks what the live button does and
     * whether needPay is sent as true (only for 401).
     */
    public int entrance;
    public LiveJson userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    /**
     * Called from the request callback once userInfo is set. Because "1".equals is used, an islive
     * that is null or anything other than "1" takes the hidden, disabled branch.
     */
    public final void updateLiveState() {
        if (!"1".equals(userInfo.islive)) {
            mCollapsingToolbarLayout.setTitle("");
            mIvGoToLive.setVisibility(View.GONE);
            mRlGoToLiveBg.setBackgroundResource(R.color.transparent);
            mIvGoToLive.setEnabled(false);
        } else {
            mIvGoToLive.setVisibility(View.VISIBLE);
            mRlGoToLiveBg.setBackgroundResource(R.color.follow_transparent);
            mCollapsingToolbarLayout.setTitle(UiUtils.getString(R.string.is_live));
            //有直播开关为enable
            mIvGoToLive.setEnabled(true);
        }
    }

    public final void initListeners() {
        mToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Passes this activity, which implements AppBarLayout.OnOffsetChangedListener, to the app bar. The matching onOffsetChanged
        // callback at the bottom does nothing.
        mFlexibleExampleAppbar.addOnOffsetChangedListener(this);
        // When the course owner is the current user, the owner branch wins over every entrance
        // code. Otherwise, 100, 201 and 400 open the live room as a visitor using liveInfo; 402
        // posts the close event with false and finishes; 403 asks for confirmation first. Any
        // other code, including the default 200 and 401, does nothing.
        mIvGoToLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前往教室
                if (classBean.uid.equals(App.getInstance().getUid())) {
                    //课程属于当前用户时,发送通知并关闭当前页面
                    EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                    finish();
                } else {
                    switch (entrance) {
                        case 100:
                        case 201:
                        case 400:
                            VideoPlayerActivity.openLiveRoomWithVisitor(ClassDetailActivity.this, liveInfo, false);
                            break;
                        case 402:
                            EventBusUtils.post(new Event.CloseClassDetailFrontEvent(false));
                            finish();
                            break;
                        case 403:
                            showFinishStudyDialog();
                            break;
                    }
                }
            }
        });
    }

    public final void initViewPager() {
        // The adapter gets the entrance code, so the pages it builds can differ by entrance. The
        // two false flags are passed as they stand.
        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), false, false, entrance);
        mLiveViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between them
        // does not recreate their fragments.
        mLiveViewPager.setOffscreenPageLimit(3);
        mLiveViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Sticky, so registering in initView2 also delivers the last LiveTopicsEvent still held by the
     * bus. The handler only logs it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLiveTopicsEvent(Event.LiveTopicsEvent event) {
        Logger.logMessage(TAG, "onLiveTopicsEvent:");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveViewPagerEvent(Event.LiveViewPagerEvent event) {
        Logger.logMessage(TAG, "onLiveViewPagerEvent:" + event.fragmentPosition);
        // Only positions 0, 1 and 2 move the pager; any other position is ignored. Position 2 also
        // collapses the app bar.
        switch (event.fragmentPosition) {
            case 0:
                mLiveViewPager.setCurrentItem(0);
                break;
            case 1:
                mLiveViewPager.setCurrentItem(1);
                break;
            case 2:
                mLiveViewPager.setCurrentItem(2);
                //折叠顶部栏
                mFlexibleExampleAppbar.setExpanded(false);
                break;
        }

    }

    /**
     * Called first from initView2, where userInfo is still null, so the request goes out with
     * topicId "". A later call after a response carries the user's topic_id, for example 42
     * becomes "42".
     */
    public final void loadClassDetail() {
        //topic_id为空时传空字符串
        String topicId = "";
        if (userInfo != null && !TextUtils.isEmpty(userInfo.topic_id))
            topicId = userInfo.topic_id + "";
        // The request uses classBean.id. On the first call that is the bean from the intent; the
        // callback then replaces classBean with the server's version.
        NetRequest.getInstance().showClass(App.getInstance().getUid(), classBean.id, topicId, this,
                new BaseResultCallback(this) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        Logger.logMessage(TAG, "showDetailClass:" + jsonObject);
                        try {
                            JSONObject info = jsonObject.getJSONObject("info");
                            userInfo = gson.fromJson(info.getString("user"), LiveJson.class);
                            classBean = gson.fromJson(info.getString("class"), ClassBean.class);
                            CountdownUtils.loadImage(App.getInstance(), mClassHead, classBean.class_thumb, 0);
                            if (userInfo.islive.equals("1")) {
                                JSONObject user = info.getJSONObject("user");
                                JSONArray liveInfoJson = user.getJSONArray("liveinfo");
                                // Only the first live entry is kept. The whole user object is
                                // parsed again here because the "user" string was already turned
                                // into userInfo without this array.
                                liveInfo = new Gson().fromJson(liveInfoJson.getString(0), LiveJson.class);
                            }
                            updateLiveState();
                            boolean needPay = entrance == 401;
                            // Posted as sticky, so pages created after the response still receive
                            // the price and sample-lesson data. onDestroy removes it.
                            EventBusUtils.postSticky(new Event.DetailPayEvent(classBean.uid, classBean.id, classBean.sample_lesson, classBean.is_pay, needPay, entrance, userInfo.avatar_thumb));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On confirm, the close event with true is posted at once. Opening the live room and finishing
     * this screen follow 500 ms later, not in the same step. Cancel only dismisses the dialog.
     */
    public final void showFinishStudyDialog() {
        DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.isfinishstudy), false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                        UiUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VideoPlayerActivity.openLiveRoomWithVisitor(activity, liveInfo, false);
                                finish();
                            }
                        }, 500L);
                    }
                }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes everything under FileUtils.getCachePath() each time this screen is destroyed.
        UiUtils.deleteRecursive(new File(FileUtils.getCachePath()));
        // Sticky events outlive this activity on the bus. Without removing them, the next detail
        // screen would first receive this course's topics and payment data.
        EventBusUtils.removeStickyEvent(Event.LiveTopicsEvent.class);
        EventBusUtils.removeStickyEvent(Event.DetailPayEvent.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sent every time the screen leaves the foreground, not only when it is destroyed, so
        // barrage playback or recording stops whenever the user moves away.
        EventBusUtils.post(new LiveDialogEvent.BarrageStopPlayOrRecord());
    }

    @Override
    public void initView2() {
        // Registering comes first, so the events this method and the callback post reach this
        // activity's own subscribers.
        EventBusUtils.register(this);
        setTranslucentStatus();
        classBean = (ClassBean) getIntent().getSerializableExtra(DETAIL_DATA_KEY);
        entrance = getIntent().getIntExtra(DETAIL_ENTRANCE_KEY, 200);
        loadClassDetail();
        initViewPager();
        initListeners();
        //通知详情主题
        Event.LiveTopicsEvent topicsEvent = new Event.LiveTopicsEvent();
        // These values come from classBean as it stands right after the request is sent, which is
        // normally still the intent's copy.
        topicsEvent.courseTitleEn = classBean.name;
        topicsEvent.courseTitleCn = classBean.name_ch;
        topicsEvent.topicsUrl = classBean.url;
        EventBusUtils.postSticky(topicsEvent);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }
}
