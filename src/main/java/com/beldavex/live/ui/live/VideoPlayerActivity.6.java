/*
 * Runs a video player screen that lays a live-room layer over the player: chat lines, barrage and
 * card popups, gifts, likes, follow, mute and orientation switching. initView2 builds the views,
 * then either runs a countdown and starts the session when backgrounded is set, or sets up the
 * room view; in both cases it then loads the class name and details. handleBarrage and handleCards
 * share currentRoomId: when the open popup already shows that resource it is updated in place,
 * otherwise the data is fetched and a new popup is opened. Across lifecycle calls, the mute flag
 * isNetworkLost is reapplied on resume, pausing enters background mode, and stopping or destroying
 * ends popup playback, pending requests and scheduled tasks.
 */
package com.beldavex.live.ui.live;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.ichinese.live.R;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.ui.follow.FollowPopup;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeListVPFragment;
import com.beldavex.live.ui.live.barrage.CardBarrageFragment;
import com.beldavex.live.widget.MyFontLinearLayout;
import com.beldavex.live.widget.NoScrollViewPager;

import app.net.callback.BaseResultCallback;
import app.chat.ChatMessage;
import app.chat.ChatSocketClient;
import app.util.AppUtils2;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.ShareUtils;
import app.util.UiUtils;
import app.util.UmengHelper;
import app.util.FileUtils;
import live.GiftListDialogFragment;
import net.NetRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerActivity extends ShowLiveActivityBase
        implements View.OnLayoutChangeListener {
    /**
     * Gift list dialog, created on the first gift tap and reused afterwards so only one instance
     * is ever shown.
     */
    public GiftListDialogFragment chatManager;

    public ClassBean classBean;//课程实体
    /**
     * classId2 decides the title source in updateClassName: empty or null shows the default
     * go-live text, otherwise the class detail is loaded.
     */
    public String classId, lessonName, classId2;
    /**
     * Time of the last like tap that was sent to the room, used by handleLikeTouch; 0 means no
     * like has been sent yet.
     */
    public long mLastTouchTime = 0L;
    /**
     * Resource id of the last barrage or card request; a matching id with an open popup updates
     * that popup instead of fetching again.
     */
    public String currentRoomId;
    /**
     * Time of the last card request, used by handleCards to drop repeated taps.
     */
    public long startTime;

    public Runnable hideMenuTask;
    public View contentView;
    public FollowPopup followPopup;
    public FrameLayout containerLayout;

    public boolean backgrounded = false;
    /**
     * Seconds left in the start countdown, set to 4 just before the countdown animation begins.
     */
    public int countdownSeconds;
    public String bid;
    /**
     * Source message for sendChatMessage and sendGiftChat; it must be set before either is called,
     * since both read it without a null check.
     */
    public ChatMessage courseBundle = null;
    public boolean isAutoPlay = true;
    public String cachedUrl;
    /**
     * Used as the mute flag: true means the player is muted; the mute button toggles it and
     * onResume reapplies it.
     */
    public boolean isNetworkLost;
    public String currentDetailId;
    public boolean isPaused;
    /**
     * Once true, each onResume also refreshes the no-pay state.
     */
    public boolean initialized;
    public LiveJson liveInfo;
    public KSYTextureView textureView;

    @BindView(R.id.ll_video_font)
    public MyFontLinearLayout mFontLinearLayout;
    @BindView(R.id.iv_jump_data)
    public ImageView mIvJumpData;
    @BindView(R.id.iv_live_clear)
    public ImageView mIvLiveClear;
    @BindView(R.id.iv_sync_mute)
    public ImageView mIvSyncMute;
    @BindView(R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    @BindView(R.id.ll_course_content)
    public LinearLayout mLlCourseContent;
    @BindView(R.id.ll_nopay_content)
    public LinearLayout mLlNopayContent;
    @BindView(R.id.rl_detail_content)
    public RelativeLayout mRlDetailContent;
    @BindView(R.id.tv_anim_text)
    public TextView mTvAnimText;
    @BindView(R.id.tv_mask)
    public TextView mTvMask;
    @BindView(R.id.iv_live_tobig)
    public ImageView toBigBtn;
    @BindView(R.id.iv_live_toSmall)
    public ImageView toSmallBtn;
    @BindView(R.id.tv_class_name_cn_stu)
    public TextView tvClassNameCStu;
    @BindView(R.id.tv_class_name_en_stu)
    public TextView tvClassNameEStu;

    /**
     * Builds the screen in order: base views, thread policy, intent extras, user info and pager,
     * then the layout, then one of two start paths, then title and details. liveInfo is read here
     * without a null check, so it must already be set when this runs.
     */
    @Override
    public void initView2() {
        super.initView2();
        // Lifts all StrictMode thread-policy checks for the current thread, so work done here on
        // the main thread is not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        containerLayout = findViewById(R.id.fl_bottom_menu);

        followPopup = new FollowPopup(this);

        // Reads the intent extras first, because the user info, room setup and detail loading
        // below depend on values they fill in.
        readIntentExtras();
        initUserInfo();
        initViewPager();

        showType = "1";
        //关闭音视频连麦
        mRtcView.setVisibility(View.GONE);
        mLlCourseContent.setVisibility(View.VISIBLE);
        mRlDetailContent.setVisibility(View.GONE);
        mLiveChat.setVisibility(View.VISIBLE);

        UiUtils.setBold(mTvMask, true);

        // Sync controls start disabled.
        setSyncControls(false);

        mLlNopayContent.setPadding(0, 0, 0, 0);

        bindTouchListeners();
        // Backgrounded path: shows the end state, starts a four-second countdown, hides the bottom
        // menu and starts the session. Otherwise the room view is set up and the jump-data button
        // stays hidden.
        if (backgrounded) {

            showLiveEnd();
            UiUtils.setBold(mTvAnimText, true);

            // Must be set before startCountdownAnimation, which counts down from this value.
            countdownSeconds = 4;
            mTvAnimText.setVisibility(View.VISIBLE);

            // 启动倒计时动画
            startCountdownAnimation();
            containerLayout.setVisibility(View.GONE);
            startLiveSession();
            }else{
            Logger.logObject("initRoomInfo", "初始化房间信息");
            setupRoomView();

            mIvJumpData.setVisibility(View.GONE);
        }
        updateClassName(false, false);

        // currentDetailId is filled before this point; the loaded details later let barrage and
        // card callbacks find titles by resource id.
        loadDetails(currentDetailId);
        setupLeftMenu(false, liveInfo.avatar_thumb, liveInfo.user_nicename, liveInfo.uid);
        // Static flag, so the popup state is reset each time a player screen is built.
        BarragePopupTypeListVPFragment.isPopupShown = false;//默认未打开
        // liveTitle is static and shared, so the latest screen built overwrites it.
        liveTitle = liveInfo.showid;
    }
    /*更改标题*/
    public final void updateClassName(boolean updateCN, boolean updateEN) {
        if (!TextUtils.isEmpty(classId2)) {
            loadClassDetail(updateCN, classId2, updateEN);
        } else {
            tvClassNameCStu.setText(UiUtils.getString(R.string.Just_go_live_cn));
            tvClassNameEStu.setText(UiUtils.getString(R.string.Just_go_live_en));
            UiUtils.setBold(tvClassNameEStu, true);
            UiUtils.setBold(tvClassNameCStu, true);
        }
    }

    /**弹幕弹出处理逻辑*/
    public final void handleBarrage(
            String barrageType, String resId, String resType,
            String barrageNo, String url, String videoId, String title) {

        toggleImage(videoId, url);
        if (barrageHelper.getBarrageFragment() != null &&
                barrageHelper.isBarrageShowing() &&
                resId.equals(currentRoomId)) {
            switch (barrageType) {//
                case "0"://标准
                    barrageHelper.getBarrageFragment().showStandard(true, barrageNo, url, videoId);
                    break;
                case "1"://n 阶
                    barrageHelper.getBarrageFragment().showLevel(true, barrageNo, url, videoId);
                    break;
                case "2"://自定义
                    barrageHelper.getBarrageFragment().showCustom(true, barrageNo, title);
                    break;
            }
        }
        else
        {
            // For visitors the login dialog is shown, but the request below still runs, since
            // there is no return.
            if(isVisitor){
                showVisitorLoginDialog();
            }
            // Set before the request completes, so a second call with the same id while the popup
            // is not yet showing still fetches again.
            currentRoomId = resId;
            NetRequest.getInstance().getBarrageData(resId, activity, new BaseResultCallback(activity) {
                        @Override
                        public void onSuccessMessage(String s) {
                            super.onSuccessMessage(s);
                            VideoPlayerActivity.setBarrageData(VideoPlayerActivity.this,
                                    SimpleActivity.gson.fromJson(s, BarrageDataBean.class));
                            // A negative index means the resource is not in the loaded details,
                            // and both titles stay null in the new popup.
                            int i = AppUtils2.indexOfResId(VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this), resId);
                            String detailContent = null;
                            String detailContentEn = null;
                            if (i >= 0) {
                                detailContent = VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this).reses.get(i).title;
                                detailContentEn = VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this).reses.get(i).titleEn;
                            }

                            // im_type falls back to "0" when liveInfo or its im_type is null.
                            VideoPlayerActivity.this.onBarrageFragmentShown(BarragePopupTypeListVPFragment.newInstanceFull(
                                    barrageType, resId, resType, false,
                                    VideoPlayerActivity.getBarrageData(VideoPlayerActivity.this), videoId, title, false,
                                    barrageNo, url,
                                    detailContent,
                                    detailContentEn,
                                    liveInfo != null && liveInfo.im_type != null ? liveInfo.im_type : "0"));
                        }
                    }
            );
        }
    }

    /**跳转详情*/
    public final void showDetailsWeb(String detailTitle, String detailTitleEn, String detailWebUrl,
                                List<DetailsBean.ResesBean> detailsData, String selectPosition, String detailsId, String topicsUrl, String topicTitleCN,
                                String topicTitleEN, String courseTitleEn, String courseTitleCn, boolean isRefresh) {
        try {
            Event.LiveWebEvent event = new Event.LiveWebEvent();
            event.detailTitle = detailTitle;
            event.detailTitleEn = detailTitleEn;
            event.detailWebUrl = detailWebUrl;
            event.detailsData = detailsData;
            event.selectPosition = Integer.parseInt(selectPosition);
            event.detailsId = detailsId;
            event.topicsUrl = topicsUrl;
            event.topicTitleCN = topicTitleCN;
            event.topicTitleEN = topicTitleEN;
            event.courseTitleEn = courseTitleEn;
            event.courseTitleCn = courseTitleCn;
            event.isWeb = false;
            event.isRefresh = isRefresh;
            EventBusUtils.post(event);
            mLiveViewPager.setCurrentItem(2);//换页处理
        } catch (Exception e) {
        }
    }

    /**
     * Builds a chat line from courseBundle. The name part is "_ " + nickname + " : "; for nickname
     * "Ann" that is "_ Ann : " with length 8, so chars 1 to 8 get the name color and char 0 is
     * made transparent, hiding the underscore while it keeps its width.
     */
    public final void sendChatMessage() {
        ChatBean chatBean = new ChatBean();
        UserBean userBean = new UserBean();
        userBean.setUid(courseBundle.getUid());
        userBean.setLevel(courseBundle.getLevel());
        userBean.setUser_nicename(courseBundle.getNickname());
        userBean.setAvatar(courseBundle.getAvatar());
        chatBean.setSimpleUserInfo(userBean);
        String nicename = "_ " + userBean.getUser_nicename() + " : ";
        SpannableStringBuilder sendChat = new SpannableStringBuilder(courseBundle.getContent());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(nicename);
        stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)), 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatBean.setSendChatMsg(sendChat);
        chatBean.setUserNick(stringBuilder);
        addChatMessage(chatBean, true);
    }

    /**
     * Static title taken from liveInfo.showid in initView2, shared by every instance of this
     * class.
     */
    public static String liveTitle = "";

    /**
     * A uid that is null, "0" or "10" is treated as a guest: currentUser is changed to uid "10"
     * with a fixed token before entering the room, so later code sees those values.
     */
    public final void joinRoom() {
        if (currentUser.getUid() == null || "0".equals(currentUser.getUid()) || "10".equals(currentUser.getUid())) {
            currentUser.setUid("10");
            currentUser.setToken("abcd");
        }
        // Entry uses the viewer's uid and token, the anchor's uid and stream from liveInfo, and
        // the app location; EnterRoomCallback handles the reply.
        NetRequest.getInstance().enterRoom(currentUser.getUid(), liveInfo.uid, currentUser.getToken(), App.location, liveInfo.stream,
                this,
                new EnterRoomCallback(this)
        );
    }

    /**
     * Works like handleBarrage, but for cards: the custom type passes the image instead of a
     * title, a new popup is opened only after a card fetch, and repeated fetches within 100 ms are
     * dropped.
     */
    public final void handleCards(String cardType, String resId, String resType,
                             String titleCn, String url, String image,
                             String videoId) {
        toggleImage(videoId, url);
        if (barrageHelper.getBarrageFragment() != null &&
                barrageHelper.isBarrageShowing() &&
                resId.equals(currentRoomId)) {

            switch (cardType) {//
                case "0"://标准
                    barrageHelper.getBarrageFragment().showStandard(true, titleCn, url, videoId);
                    break;
                case "1"://n 阶
                    barrageHelper.getBarrageFragment().showLevel(true, titleCn, url, videoId);
                    break;
                case "2"://自定义
                    barrageHelper.getBarrageFragment().showCustom(true, titleCn, image);
                    break;
            }
        }

        else {
            if(isVisitor){
                showVisitorLoginDialog();
            }
            // Taps within 100 ms of the last card request return here. currentRoomId is set only
            // after this check, so the skipped tap does not count as the current room. For
            // example, with requests at 5000 ms and 5080 ms, the second is dropped. startTime
            // starts at 0, so the first call always passes.
            if (System.currentTimeMillis() - startTime <= 100) return;
            startTime = System.currentTimeMillis();
            currentRoomId = resId;
            NetRequest.getInstance().getCard(resId, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess2(JSONObject data) {
                    super.onSuccess2(data);

                    int i = AppUtils2.indexOfResId(VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this), resId);
                    String detailContent = null;
                    String detailContentEn = null;
                    if (i >= 0) {
                        detailContent = VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this).reses.get(i).title;
                        detailContentEn = VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this).reses.get(i).titleEn;
                    }
                    AudioCardsRecorderBean audioCardsRecorderBean = null;
                    try {
                        // If data has no "info" key the JSONException is caught and the card popup
                        // is still opened, with a null recorder bean.
                        audioCardsRecorderBean = SimpleActivity.gson.fromJson(data.getString("info"),
                                AudioCardsRecorderBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    VideoPlayerActivity.this.onBarrageFragmentShown(
                            CardBarrageFragment.newInstanceWithSelect(
                                    cardType, resId, resType, false, audioCardsRecorderBean, image, false, titleCn,
                                    url, liveInfo != null && liveInfo.im_type != null ? liveInfo.im_type : "0"
                                    ));
                }

                @Override
                public void onSuccessMessage(String s) {
                    super.onSuccessMessage(s);
                    Logger.logMessage("jdoe", "getCards:" + s);
                }
            });
        }

    }

    /**
     * Builds a gift line from courseBundle, whose content is parsed as gift JSON. Nothing is shown
     * when the parse gives null; Gson returns null for empty input. evensend defaults to "n" when
     * the message lacks it.
     */
    public void sendGiftChat() {
        ChatBean bean = new ChatBean();
        UserBean user = new UserBean();
        user.setUid(courseBundle.getUid());
        user.setLevel(courseBundle.getLevel());
        user.setUser_nicename(courseBundle.getNickname());
        user.setAvatar(courseBundle.getAvatar());
        bean.setSimpleUserInfo(user);

        SendGiftBean giftBean = SimpleActivity.gson.fromJson(courseBundle.getContent(), SendGiftBean.class);
        if (giftBean != null) {
            giftBean.setAvatar(user.getAvatar());
            giftBean.setEvensend(courseBundle.getStringField("evensend", "n"));
            giftBean.setNicename(user.getUser_nicename());
            String nicename = "_ " + user.getUser_nicename() + " : ";
            SpannableStringBuilder giftString = new SpannableStringBuilder(UiUtils.getString(R.string.gift_send) + giftBean.getGiftname());
            SpannableStringBuilder nameString = new SpannableStringBuilder(nicename);
            nameString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)), 1, nameString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The whole gift text takes the main color, while the name text uses the same
            // hidden-underscore layout as sendChatMessage.
            giftString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)), 0, giftString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bean.setSendChatMsg(giftString);
            bean.setUserNick(nameString);
            // Both relays run on the UI thread, so this method can be called from a thread other
            // than the main one.
            runOnUiThread(() -> {
                        relayGiftDisplay(VideoPlayerActivity.this, giftBean);
                        relayChatSync(VideoPlayerActivity.this, bean, false);
                    }
            );
        }
    }

    /**
     * One handler for every bound button; visitor-only actions show the login dialog and return
     * before doing anything.
     */
    @OnClick({2131297097, 2131296911, 2131296916, 2131296904, 2131296917, 2131296915, 2131297240, 2131296902,
            2131296910, 2131296907, 2131296757, 2131296921, 2131296826, 2131296920, 2131296905, 2131296813, 2131296903,
            2131298582, 2131297104, 2131297103, 2131296945, 2131297213, 2131296882})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_attention:
                if(isVisitor) {
                    showVisitorLoginDialog();
                    return;
                }
                // After the follow, a system notice with the viewer's name is sent to the room,
                // but only when a room client exists.
                followAnchor();
                if (liveRoom != null) {
                    liveRoom.sendSystemNotice(currentUser.getUser_nicename() + " " +
                            UiUtils.getString(R.string.follow_mess), currentUser);
                }
                break;
            //显示头像信息
            case R.id.ll_live_room_info:
            case R.id.iv_live_emcee_head:
                ClassJumper.showNowClassInfo(this, liveInfo, backgrounded,classBean);
                break;

            case R.id.iv_jump_data:
                    mIvJumpData.setVisibility(View.GONE);
                    showJumpDataPopup();
                break;
            case R.id.iv_close:
            case R.id.iv_main_close:
                showFinishDialog();
                break;
            case R.id.iv_sync_mute:

                if (textureView != null) {
                    // Each tap flips the flag: true sets player mute 1 with the muted icon, false
                    // sets 0 with the normal icon. Taps do nothing while there is no player.
                    isNetworkLost = !isNetworkLost;
                    if (isNetworkLost) {
                        textureView.setPlayerMute(1);
                        mIvSyncMute.setImageResource(R.drawable.sync_mute_no);
                    } else {
                        textureView.setPlayerMute(0);
                        mIvSyncMute.setImageResource(R.drawable.sync_mute);
                    }
                }

                break;
            case R.id.iv_cource://点击跳转课程介绍
                if (liveInfo != null) {
                    // noCourse stops before isPaused is set, so a missing course leaves playback
                    // state unchanged.
                    if(noCourse){
                        UiUtils.showToast(UiUtils.getString(R.string.no_course_found));
                        return;
                    }
                    isPaused = true;
                    ClassJumper.openClassIntro(activity, liveInfo.course_intro, getAutoHideDelay());
                }
                break;

            case R.id.iv_live_clear://清屏弹幕模式
                // The setFullscreenPopup call inside the branch below runs last, so that call
                // decides the final popup mode.
                if (isAutoPlay) {
                    setFullscreenPopup(false);
                }else {setFullscreenPopup(true);}
                HashMap<String, String> param = new HashMap<>();
                // Selected means the screen is cleared: a tap on a selected button shows the gift
                // animation and font layer again and reports barrageState "0"; otherwise it hides
                // them and reports "1".
                if (mIvLiveClear.isSelected()) {
                    mIvLiveClear.setSelected(false);
                    mShowGiftAnimator.setVisibility(View.VISIBLE);
                    mFontLinearLayout.setVisibility(View.VISIBLE);
                    setFullscreenPopup(true);
                    param.put("barrageState", "0");

                } else {
                    mIvLiveClear.setSelected(true);
                    mShowGiftAnimator.setVisibility(View.GONE);
                    mFontLinearLayout.setVisibility(View.GONE);
                    setFullscreenPopup(false);
                    param.put("barrageState", "1");
                }
                //点击使用弹幕
                UmengHelper.trackEventWithParams("event_video_player_barrage", param);
                break;

            case R.id.iv_live_emcee_head_hide:
            case R.id.iv_sync_out:
            case R.id.view_click_return:
                // All three back-out controls run the same panel animation, from 1.0 to 0.0 with
                // no callback.
                animatePanels(1.0F, 0.0F, false, null, false);
                break;

            case R.id.iv_live_look_loading_bg:
                toggleInputDialog(false);
                break;
            case R.id.iv_live_chat:
                if(isVisitor)
                {
                    showVisitorLoginDialog();
                    return;
                }
                //弹出软键盘
                toggleInputDialog(true);
                UmengHelper.trackEvent("event_video_player_chat");
                break;
            case R.id.iv_live_gift:
                if(isVisitor)
                {
                    showVisitorLoginDialog();
                    return;
                }
                if (chatManager == null) {
                    chatManager = new GiftListDialogFragment();
                }
                // An already added dialog is not shown again; a show that throws, such as after
                // state was saved, is caught and not tracked.
                if (chatManager.isAdded()) {

                    return;
                }
                try {
                    chatManager.show(getSupportFragmentManager(), "GiftListDialogFragment");
                    UmengHelper.trackEvent("event_video_player_gift");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_live_shar:
                ShareUtils.showPopupWindow(this, view);
                UmengHelper.trackEvent("event_video_player_share");

                break;
            case R.id.iv_live_toSmall:
                // Each button only switches the requested orientation from its opposite, so a tap
                // in the current orientation does nothing.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.iv_live_tobig:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case R.id.ll_gotobuy:
                if(isVisitor)
                {
                    showVisitorLoginDialog();
                    return;
                }
                // Opens the purchase page for classBean with request code 303.
                ClassJumper.openGoPayDetailClass(this,classBean,303);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape shows the shrink button and portrait the enlarge button; portrait also sets a
        // black root background. The layout params built in both branches are not applied to any
        // view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLiveContent.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            toBigBtn.setVisibility(View.GONE);
            toSmallBtn.setVisibility(View.VISIBLE);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            toSmallBtn.setVisibility(View.GONE);
            toBigBtn.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(200));
            params.setMargins(0, UiUtils.dpToPx(120), 0, 0);
            // 设置activity的根视图的背景颜色为黑色
            mRoot.setBackgroundResource(R.color.black);
            mLiveContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logObject("check", "onDestroy");
        // Cancels the OkGo requests tagged with this activity, deletes the cache directory tree
        // and removes the pending hide-menu task.
        OkGo.getInstance().cancelTag(this);
        UiUtils.deleteRecursive(new File(FileUtils.getCachePath()));
        UiUtils.removeCallback(hideMenuTask);
        // Stops any countdown text animation and drops the view reference, so later code sees
        // null.
        if (mTvAnimText != null) {
            mTvAnimText.animate().cancel();
            mTvAnimText.clearAnimation();
            mTvAnimText = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // Back is consumed here and opens the finish dialog instead of closing the screen;
            // other keys go to the default handling.
            case KeyEvent.KEYCODE_BACK:
                showFinishDialog();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // When the root view's bottom edge moves down, the input dialog is closed.
        switch (v.getId()) {
            case R.id.rl_live_root:
                if (bottom > oldBottom) {
                    toggleInputDialog(false);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background handling runs after the base pause on every pause.
        enterBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textureView != null) {
            // The no-pay state is refreshed only after initialization. Playback is resumed and
            // the mute flag reapplied on every resume that has a player.
            if(initialized)
            updateNoPayState();
            textureView.runInForeground();
            textureView.setPlayerMute(isNetworkLost ? 1 : 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells any barrage popup to stop playing or recording whenever the screen is no longer
        // visible.
        EventBusUtils.post(new LiveDialogEvent.BarrageStopPlayOrRecord());
    }

    /** 点击视频区域左侧时点赞，500ms 内再次点击播放点赞动画 */
    public final void handleLikeTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mLiveContent.getLeft() <= 10) {
            // Random index from 0 to 2, shared by the heart and the light; the animation draws its
            // own index.
            int likeIndex = random.nextInt(3);
            if (mLastTouchTime != 0L && System.currentTimeMillis() - mLastTouchTime <= 500L) {
                showLikeAnimation(random.nextInt(3));
            } else {
                if (mLastTouchTime == 0L) {
                    ChatSocketClient liveRoom = this.liveRoom;
                    if (liveRoom != null) {
                        liveRoom.sendHeart(currentUser, likeIndex);
                    }
                }
                mLastTouchTime = System.currentTimeMillis();
                ChatSocketClient liveRoom = this.liveRoom;
                if (liveRoom != null) {
                    liveRoom.sendLight(likeIndex);
                }
            }
        }
    }
}
