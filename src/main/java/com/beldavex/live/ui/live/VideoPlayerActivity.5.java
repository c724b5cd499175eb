/*
 * Runs the viewer side of a live class room. EventBus handlers run on the main thread and react to
 * dialog, pager, video and pay events. handleCommand dispatches on a command code and reads its
 * parameters from courseBundle, which must be set first; while the graffiti overlay is open,
 * giftDialog can hold one message that command 98 replays when the overlay closes. showNextCorpse
 * and hideControlsTask share corpseIndex and mainHandler to add listed viewers to the user list at
 * timed gaps. Gifts and follows go out over the ChatSocketClient when one exists, and otherwise
 * through NetRequest with timing fields taken from enterTime and sendTime.
 */
package com.beldavex.live.ui.live;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import app.net.callback.BaseResultCallback;
import app.chat.ChatMessage;
import app.chat.ChatSocketClient;
import com.ichinese.live.R;
import com.ksyun.media.player.KSYTextureView;
import com.beldavex.live.App;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.FansBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.ui.follow.FollowPopup;
import com.beldavex.live.widget.MyFontLinearLayout;
import com.beldavex.live.widget.NoScrollViewPager;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;

import live.LivePagerAdapter;
import logger.Logger;
import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import app.util.EventBusUtils;
import app.util.LiveUtils;
import app.util.ToastUtils;
import app.util.UiUtils;
import app.widget.CachedImageSpan;

/**
 * Listens for layout changes and adds live-room behaviour on top of ShowLiveActivityBase, whose
 * fields (liveRoom, mainHandler, currentUser, mRvUserList and others) it reads and writes
 * directly.
 */
public class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {

    /**
     * Muted with setPlayerMute(1) when command 94 shows the follow popup.
     */
    public KSYTextureView textureView;

    /**
     * Compared with the selected page position in onLivePageSelected; when they differ and
     * courseStarted is true, the player is stopped.
     */
    public int retryCount;

    /**
     * While true, both resetChatState and a page selection with an action call stopPlayer.
     */
    public boolean courseStarted;

    public FollowPopup followPopup;

    public FrameLayout containerLayout;

    /**
     * Viewer entries that showNextCorpse replays in list order; each entry's time field is parsed
     * as whole seconds to work out the gap to the next entry.
     */
    public List<FansBean.DataBean.InfoBean.CorpseBean> corpseList;

    public LivePagerAdapter courseDetailsPanel;

    public float touchStartY;

    /**
     * liveInfo.uid is the anchor id used for follow, gift and socket calls, and liveInfo.stream is
     * passed to the socket connect.
     */
    public LiveJson liveInfo;   //直播间设置

    /**
     * Set from the ResId field each time command 85 runs.
     */
    public String currentCourseId;

    public View layoutView;

    public ClassBean classBean;

    public String bid;

    public String courseNameCn;

    public String pullUrl;

    /**
     * Set from the CourseID field by command 89, just before the panels are animated.
     */
    public String classId2;

    @BindView(R.id.ll_video_font)
    public MyFontLinearLayout mFontLinearLayout;

    @BindView(R.id.iv_attention)
    public ImageView mIvAttention;

    @BindView(R.id.iv_live_clear)
    public ImageView mIvLiveClear;

    @BindView(R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;

    @BindView(R.id.ll_course_content)
    public LinearLayout mLlCourseContent;

    @BindView(R.id.ll_nopay_content)
    public LinearLayout mLlNopayContent;

    @BindView(R.id.ll_top_menu)
    public LinearLayout mLlTopMenu;

    /**
     * openDetailsWeb sends this value as topicTitleCN, and sends coverUrl as topicTitleEN.
     */
    public String avatarUrl;

    public String coverUrl;

    public DetailsBean detailsBean;

    public String cachedUrl;

    public String currentDetailId;

    public float touchStartX;

    public String detailTitle;

    public String detailTitleEn;

    public int pageIndex;

    /**
     * Only the value "0" lets checkPlayCondition schedule anything or show the no-pay panel.
     */
    public String lastMessageId = "0";

    /**
     * When backgrounded is true, checkPlayCondition compares this with currentDetailId to choose
     * between scheduling and showing the no-pay panel.
     */
    public String currentState = "0";

    /**
     * Passed to updateUserList for each replayed viewer, and selects the branch in
     * checkPlayCondition.
     */
    public boolean backgrounded = false;

    /**
     * courseBundle holds the message whose fields handleCommand reads; giftDialog holds a message
     * kept aside and run by command 98 when the graffiti overlay closes.
     */
    public ChatMessage courseBundle = null;
    public ChatMessage giftDialog = null;

    /**
     * Epoch times in seconds, stored as strings. durationTime is sendTime minus enterTime; if
     * enterTime is still "0", the duration equals sendTime.
     */
    public String enterTime = "0";
    public String sendTime = "0";
    public String durationTime = "0";

    /**
     * Command 94 sets this to 1 when ClickCount is "1", and to 0 in every other case.
     */
    public int clickState = 0;

    public boolean hasOpenCommand = false;    //是否收到开启的命令

    public boolean isClearScreen = false;  //手签透明图层覆盖

    public int corpseIndex = 0;   //尸体位置
    /**
     * Gap in seconds between the shown entry and the next one, later multiplied by 1000 for
     * postDelayed.
     */
    public int delaySeconds = 0;

    /**
     * checkPlayCondition raises this from 0 to 1 before calling scheduleHide, so scheduleHide runs
     * at most once per activity instance.
     */
    public int startCount = 0;   //计数，只执行一次

    /**
     * resetChatState sets this to true before it tests it, so the second setFullscreenPopup(true)
     * there always runs.
     */
    public boolean isAutoPlay = true;

    /**
     * In commands 91 and 93, false sends the detail fields to setRoomParams and true opens them
     * with showDetailsWeb.
     */
    public boolean isCourseMode = false;

    /**
     * Posted by showNextCorpse after the gap to the next viewer entry; when it fires it calls the
     * static refreshLiveRoom with this activity.
     */
    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            VideoPlayerActivity.refreshLiveRoom(VideoPlayerActivity.this);
        }
    };

    /**
     * When a live dialog is dismissed, the room overlays are restored through resetChatState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDialogDismiss(LiveDialogEvent.LiveDiaDissmiss dissmiss) {
        resetChatState();
    }

    /**
     * 关注功能
     **/
    public final void followAnchor() {
        // On success the follow icon is hidden and a toast is shown; failures are left to
        // BaseResultCallback.
        NetRequest.getInstance().setAttention(currentUser.getUid(), liveInfo.uid, App.getInstance().getToken(), this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray array) {
                super.onSuccess(array);
                mIvAttention.setVisibility(View.GONE);
                UiUtils.showToast(UiUtils.getString(R.string.follow_success));
            }
        });
    }

    /**
     * A back key press inside a live dialog asks whether to leave the room, not just close the
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDialogKeyBackEvent(Event.LiveDialogKeyBackEvent eventLiveDialogKeyBack) {
        showFinishDialog();
    }

    /**
     * 在聊天列表中显示自己发送的消息
     *
     * @param message  消息内容
     * @param nickname 昵称
     */
    public final void addOwnChatMessage(String message, String nickname) {
        // The nickname text is "_ " + nickname + " : ". For "Ann" that is 8 characters: index 0
        // holds a level-coloured drawable, and indices 1 to 7 take the name colour.
        ChatBean chat = new ChatBean();
        chat.setSimpleUserInfo(currentUser);
        String nickText = "_ " + nickname + " : ";
        SpannableStringBuilder sendchatMessage = new SpannableStringBuilder(message);
        SpannableStringBuilder userNicknameWithColor = new SpannableStringBuilder(nickText);
        // The badge drawable is picked from the user's level and sized to 35 by 15 dp before it is
        // wrapped in a span.
        Drawable drawable = App.getInstance().getResources().getDrawable(LiveUtils.pickAvatarColor(currentUser.getLevel()));
        drawable.setBounds(0, 0, (int) UiUtils.dpToPx(35), (int) UiUtils.dpToPx(15));
        // The image span covers only the leading underscore, so the underscore works as a slot for
        // the badge.
        userNicknameWithColor.setSpan(new CachedImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        userNicknameWithColor
                .setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)),
                        1,
                        userNicknameWithColor.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 开头的占位字符设为透明
        userNicknameWithColor
                .setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        chat.setSendChatMsg(sendchatMessage);
        chat.setUserNick(userNicknameWithColor);
        addChatMessage(chat, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePageSelected(LiveDialogEvent.LivePageSelected event) {
        // An empty action hides the course panel and makes the user list INVISIBLE, so it keeps
        // its layout space. Any other action opens the page for that data type.
        if (TextUtils.isEmpty(event.action)) {
            mLlCourseContent.setVisibility(View.GONE);
            mRvUserList.setVisibility(View.INVISIBLE);
        } else {
            pageNavigator.getShared().openPage(event.dataType, event.action);
            // The player is stopped only when a course is running and the selected position
            // differs from retryCount.
            if (event.position != retryCount && courseStarted) {
                stopPlayer();
            }
        }
    }

    /**
     * 连接聊天室
     *
     * @param url 聊天服务地址
     */
    public final void connectWebSocket(String url) {

        try {
            // A malformed url throws URISyntaxException before connect, and the exception is only
            // printed.
            liveRoom = new ChatSocketClient(new LiveEventListener(null), this, url);
            liveRoom.connect(currentUser, liveInfo.stream, liveInfo.uid);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the entry at corpseIndex and raises the online count by one. Entries whose time equals
     * the next entry's time are shown right away through recursion; otherwise the task is posted
     * after the gap. For times "5","5","12": entries 0 and 1 show at once, corpseIndex becomes 2,
     * delaySeconds becomes 7, and hideControlsTask is posted for 7000 ms.
     */
    public final void showNextCorpse() {
        if (corpseList != null && corpseList.size() > corpseIndex) {
            UserBean userBean = new UserBean();
            FansBean.DataBean.InfoBean.CorpseBean corpseBean = corpseList.get(corpseIndex);
            userBean.setUid(corpseBean.id);
            userBean.setAvatar(corpseBean.image);
            userBean.setLevel(corpseBean.level);
            userBean.setUser_nicename(corpseBean.name);
            updateUserList(userBean, true, backgrounded);
            // The displayed count must be integer text, because Integer.parseInt throws
            // NumberFormatException on anything else.
            int onlineNum = Integer.parseInt(liveNumText.getText().toString().trim()) + 1;
            liveNumText.setText("" + onlineNum);
            // After the last entry nothing is posted, so the replay stops.
            if (corpseList.size() > corpseIndex + 1) {
                FansBean.DataBean.InfoBean.CorpseBean corpseNextBean = corpseList.get(corpseIndex + 1);
                int nextTime = Integer.parseInt(corpseNextBean.time);
                int currentTime = Integer.parseInt(corpseBean.time);
                if (nextTime == currentTime) {
                    corpseIndex++;
                    showNextCorpse();
                } else {
                    corpseIndex++;
                    delaySeconds = nextTime - currentTime;
                    if (mainHandler != null) {
                        mainHandler.postDelayed(hideControlsTask, delaySeconds * 1000);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveViewPagerEvent(Event.LiveViewPagerEvent liveViewPagerEvent) {
        // Only fragment positions 0, 1 and 2 move the pager; any other value is ignored.
        switch (liveViewPagerEvent.fragmentPosition) {
            case 0:
                mLiveViewPager.setCurrentItem(0);
                break;
            case 1:
                mLiveViewPager.setCurrentItem(1);
                break;
            case 2:
                mLiveViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Does nothing unless lastMessageId is "0". In the foreground, it calls scheduleHide on the
     * first call only. When backgrounded, it does the same only if currentState equals
     * currentDetailId; otherwise it shows the no-pay panel.
     */
    public final void checkPlayCondition() {
        if (backgrounded) {
            if ("0".equals(lastMessageId)) {
                if ((currentState != null && currentState.equals(currentDetailId))) {
                    if (startCount == 0) {
                        startCount++;
                        scheduleHide();
                    }
                } else {
                    //跳转到付费
                    if (lastMessageId.equals("0")) {
                        mLlNopayContent.setVisibility(View.VISIBLE);
                        Logger.debug("1111");
                    } else {
                        mLlNopayContent.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if ("0".equals(lastMessageId)) {
                if (startCount == 0) {
                    startCount++;
                    scheduleHide();
                }
            }
        }
    }

    /**
     * Makes the course panel, user list and container visible again, stops a running course player
     * and dismisses the page navigator. The two bound views are null-checked, but containerLayout
     * is not, so it must be assigned before this runs.
     */
    public void resetChatState() {
        if (mLlCourseContent != null) {
            mLlCourseContent.setVisibility(View.VISIBLE);
        }
        if (mRvUserList != null) {
            mRvUserList.setVisibility(View.VISIBLE);
        }
        setFullscreenPopup(true);
        isAutoPlay = true;
        containerLayout.setVisibility(View.VISIBLE);
        if (isAutoPlay) {
            setFullscreenPopup(true);
        }
        if (courseStarted) {
            stopPlayer();
        }
        pageNavigator.dismiss();
    }

    /**
     * Action 0 sends a gift and action 1 announces a follow. With a live socket both go through
     * liveRoom; without one, a gift goes through NetRequest and a follow only hides the icon. For
     * action 0, event.data must hold at least two entries: the gift content and the evensend
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(Event.VideoEvent event) {
        int action = event.action;
        if (action == 0 && liveRoom != null) {
            // The user is reloaded from App before a gift is sent, so the gift carries the latest
            // stored profile.
            UserBean user = currentUser = App.getInstance().loadUser();
            String[] data = event.data;
            liveRoom.sendGiftMessage(data[0], user, data[1]);
        } else {
            if (action == 1 && liveRoom != null) {
                liveRoom.sendSystemMessage(currentUser.getUser_nicename() + " " + UiUtils.getString(R.string.follow_mess), currentUser);
                mIvAttention.setVisibility(View.GONE);
                return;
            }
            if (action == 0) {
                currentUser = App.getInstance().loadUser();
                // Current time in whole seconds: 1700000060000 ms becomes "1700000060".
                sendTime = "" + new Date(System.currentTimeMillis()).getTime() / 1000L;
                // The gift payload is built as JSON with topic SendGift, code "0" and send type
                // "1", and it is passed to both the request and its callback.
                String giftJson = ChatMessage.builder().topic("SendGift").code("0").sendType("1").user(currentUser)
                        .param("uhead", currentUser.getAvatar_thumb())
                        .content(event.data[0]).param("evensend", event.data[1]).build().toJson();
                // With enterTime "1700000000" and sendTime "1700000060", durationTime becomes
                // "60".
                durationTime = "" + (Long.parseLong(sendTime) - Long.parseLong(enterTime));
                Activity context = activity;
                NetRequest.getInstance().sendGift(currentUser, liveInfo.uid, liveInfo.showid, enterTime, sendTime, durationTime,
                        giftJson, context, new SendGiftCallback(context, giftJson, event.data[1], giftJson));
            } else if (action == 1) {
                mIvAttention.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initLiveView() {
        super.initLiveView();
    }

    /**
     * 处理直播间收到的指令
     *
     * @param activity 当前页面
     * @param command  指令编号
     */
    public final void handleCommand(VideoPlayerActivity activity, String command) {
        // Every branch reads courseBundle fields, so a missing bundle or an empty code ends with a
        // retry toast.
        if (TextUtils.isEmpty(command) || this.courseBundle == null) {
            ToastUtils.showShortText("未获取到课程资料,  请刷新重试");
            return;
        }
        switch (command) {
            // Code "0" picks a chat send for category "2" or a gift chat for category "1"; other
            // categories do nothing.
            case "0": {
                String type = activity.courseBundle.getCategory();
                if ("2".equals(type)) {
                    activity.sendChatMessage();
                    break;
                }
                if ("1".equals(type)) {
                    activity.sendGiftChat();
                }
                break;
            }
            case "82":
                // Code 82 clears and hides a visible subtitle layout, then restores the room
                // overlays.
                if (this.mFontLinearLayout != null && this.mFontLinearLayout.isShown()) {
                    this.mFontLinearLayout.clearSubtitle();
                    this.mFontLinearLayout.setVisibility(View.GONE);
                }
                activity.resetChatState();
                break;
            case "83":
                activity.showTextPic(activity.courseBundle.getField("LivePicUrl"), activity.courseBundle.getField("IsHide"));
                break;
            case "84":
                activity.sendBarrage(activity.courseBundle.getField("Text"), activity.courseBundle.getField("TextSize"),
                        activity.courseBundle.getField("TextFace"), activity.courseBundle.getField("BoderColor"),
                        activity.courseBundle.getField("BoderStyle"), activity.courseBundle.getField("PopGravity"),
                        activity.courseBundle.getField("IsHide"));
                break;
            // Code 85 opens a course resource in a dialog chosen by DataType. A HybirdData value
            // that contains "jsdata" forces action "1".
            case "85": {
                String action = activity.courseBundle.getField("Action");
                String resId = activity.courseBundle.getField("ResId");
                this.currentCourseId = resId;
                String urlId = activity.courseBundle.getField("UrlId");
                String dataType = activity.courseBundle.getField("DataType");
                String pager = activity.courseBundle.getField("Pager");
                String isHide = activity.courseBundle.getField("IsHide");
                String exercisesCount = activity.courseBundle.getField("ExercisesCount");
                String hybirdData = activity.courseBundle.getField("HybirdData");
                String cardSelect = activity.courseBundle.getField("CardSelect");
                String hybirdUrl = "" + hybirdData.replaceAll("\\\\", "");
                if (!TextUtils.isEmpty(hybirdUrl) && hybirdUrl.contains("jsdata")) {
                    action = "1";
                }

                app.util.Logger.logObject("VideoPlayerActivity", "hybirdData_url" + hybirdUrl);
                // Each group of data type codes goes to its own handler; unknown types are
                // ignored.
                switch (dataType) {
                    case "104":
                    case "112":
                    case "122":
                    case "132":
                    case "134":
                        activity.showBarrageDialogue(action, resId, urlId, dataType, pager, isHide, exercisesCount, hybirdUrl);
                        break;
                    case "210":
                    case "250":
                        activity.openPassageDialog(action, resId, urlId, dataType, pager, isHide, hybirdUrl);
                        break;
                    case "220":
                    case "221":
                        activity.openAudioStory(action, resId, dataType, pager, isHide, hybirdUrl);
                        break;
                    case "230":
                    case "231":
                        activity.showDialogue(action, resId, urlId, dataType, pager, isHide, hybirdUrl);
                        break;
                    case "300":
                    case "301":
                        activity.handleCards(action, resId, dataType, pager, isHide, cardSelect, hybirdUrl);
                        break;
                    case "400":
                        activity.handleBarrage(action, resId, dataType, pager, isHide, hybirdUrl, cardSelect);
                        break;
                    default:
                        break;
                }
                break;
            }
            case "87": {
                String liveUrl = activity.courseBundle.getField("LiveUrl");
                activity.resetChatState();
                activity.showWebView(liveUrl);
                break;
            }
            case "88":
                restoreCourseState(activity);
                break;
            case "89":
                activity.classId2 = activity.courseBundle.getField("CourseID");
                activity.animatePanels(1.0F, 0.0F, false, null, false);
                break;
            case "90":
                //屏幕锁定
                activity.updateSyncLock(activity.courseBundle.getField("IsLock"));
                break;
            // Codes 91 and 93 differ only in their web content: 91 clears it with an empty string
            // and false, while 93 loads HyBridData with true. Both then route the details by
            // isCourseMode.
            case "91": {
                String detailTitleValue = activity.courseBundle.getField("DetailTitle");
                String detailTitleEnValue = activity.courseBundle.getField("DetailTitleEn");
                String jumpDetailUrl = activity.courseBundle.getField("JumpDetailUrl");
                String selectPosition = activity.courseBundle.getField("CurrSelectPosition");
                String detailsId = activity.courseBundle.getField("DetailsId");
                String jumpTopicsUrl = activity.courseBundle.getField("JumpTopicsUrl");
                String topicNameCn = activity.courseBundle.getField("TopicNameCN");
                String topicNameEn = activity.courseBundle.getField("TopicNameEN");
                String courseTitleEn = activity.courseBundle.getField("CourseTitleEn");
                String courseTitleCn = activity.courseBundle.getField("CourseTitleCn");
                activity.setSyncControls(true);
                // courseDetailsPanel must already be set, because its web fragment is reloaded
                // before the mode check.
                activity.courseDetailsPanel.getWebFragment().loadWebContent("", false);
                if (!activity.isCourseMode) {
                    activity.setRoomParams(detailsId, detailTitleValue, detailTitleEnValue, jumpDetailUrl, selectPosition, topicNameCn, topicNameEn);
                    break;
                }
                activity.showDetailsWeb(detailTitleValue, detailTitleEnValue, jumpDetailUrl, null, selectPosition, detailsId,
                        jumpTopicsUrl, topicNameCn, topicNameEn, courseTitleEn, courseTitleCn, true);
                break;
            }
            case "92":
                activity.handleEventSwitch(activity.courseBundle.getField("Position"), activity.courseBundle.getField("IsAnima"),
                        activity.courseBundle.getField("Source"));
                break;
            case "93": {
                String hybridData = activity.courseBundle.getField("HyBridData");
                String detailTitleValue = activity.courseBundle.getField("DetailTitle");
                String detailTitleEnValue = activity.courseBundle.getField("DetailTitleEn");
                String jumpDetailUrl = activity.courseBundle.getField("JumpDetailUrl");
                String selectPosition = activity.courseBundle.getField("CurrSelectPosition");
                String detailsId = activity.courseBundle.getField("DetailsId");
                String jumpTopicsUrl = activity.courseBundle.getField("JumpTopicsUrl");
                String topicNameCn = activity.courseBundle.getField("TopicNameCN");
                String topicNameEn = activity.courseBundle.getField("TopicNameEN");
                String courseTitleEn = activity.courseBundle.getField("CourseTitleEn");
                String courseTitleCn = activity.courseBundle.getField("CourseTitleCn");
                activity.setSyncControls(true);
                activity.courseDetailsPanel.getWebFragment().loadWebContent(hybridData, true);
                if (!activity.isCourseMode) {
                    activity.setRoomParams(detailsId, detailTitleValue, detailTitleEnValue, jumpDetailUrl, selectPosition, topicNameCn, topicNameEn);
                    break;
                }
                activity.showDetailsWeb(detailTitleValue, detailTitleEnValue, jumpDetailUrl, null, selectPosition, detailsId,
                        jumpTopicsUrl, topicNameCn, topicNameEn, courseTitleEn, courseTitleCn, true);
                break;
            }
            // Code 94: when hasVisitorLock is set, the visitor login dialog is shown and
            // processing still continues. ClickCount "1" only records clickState 1. Otherwise the
            // follow popup is shown if setTimerParams accepts the values, and the player is muted
            // until the popup closes.
            case "94": {
                if (hasVisitorLock) {
                    showVisitorLoginDialog();
                }
                String clickCount = activity.courseBundle.getField("ClickCount");
                String followTime = activity.courseBundle.getField("FollowTime");
                if ("1".equals(clickCount)) {
                    this.clickState = 1;
                    break;
                }
                this.clickState = 0;
                if (followPopup.setTimerParams(followTime, clickCount)) {
                    followPopup.setCloseListener(new FollowPopup.CloseListener() {
                        @Override
                        public void onClose() {
                            // The close listener unmutes through the static player accessor and
                            // checks it for null first.
                            if (VideoPlayerActivity.getPlayerView(VideoPlayerActivity.this) != null) {
                                VideoPlayerActivity.getPlayerView(VideoPlayerActivity.this).setPlayerMute(0);
                            }
                        }
                    });
                    followPopup.show();
                    if (textureView != null) {
                        textureView.setPlayerMute(1);
                    }
                }
                break;
            }
            case "95":
                showLiveRoomUi();
                break;
            // Code 98 marks that an open command arrived. The value "ISGRAFFITIOPEN" hides all
            // room overlays for graffiti; any other value shows them again and then runs a pending
            // message, if one was kept.
            case "98": {
                String isOpen = activity.courseBundle.getField("IsOpen");
                this.hasOpenCommand = true;
                if ("ISGRAFFITIOPEN".equals(isOpen)) {
                    //开启涂鸦
                    this.isClearScreen = true;
                    this.mFlStartLivePopup.setVisibility(View.GONE);
                    this.mLlTopMenu.setVisibility(View.GONE);
                    this.setFullscreenPopup(false);
                    this.mLlCourseContent.setVisibility(View.GONE);
                    this.mRvUserList.setVisibility(View.GONE);
                    this.containerLayout.setVisibility(View.GONE);
                    break;
                }

                isClearScreen = false;
                this.mFlStartLivePopup.setVisibility(View.VISIBLE);
                this.mLlTopMenu.setVisibility(View.VISIBLE);
                this.setFullscreenPopup(true);
                this.mLlCourseContent.setVisibility(View.VISIBLE);
                this.mRvUserList.setVisibility(View.VISIBLE);
                this.containerLayout.setVisibility(View.VISIBLE);
                // 执行涂鸦期间暂存的指令
                ChatMessage pending = this.giftDialog;
                if (pending != null) {
                    // giftDialog is cleared before the recursive call, so a replayed message that
                    // is itself a 98 finds nothing pending and cannot loop.
                    this.courseBundle = pending;
                    this.giftDialog = null;
                    this.handleCommand(this, pending.getCode());
                }
                break;
            }
            case "99": {
                String topicEn = activity.courseBundle.getField("TopicEN");
                String topicCn = activity.courseBundle.getField("TopicCN");
                String type = activity.courseBundle.getField("Type");
                // Only a TopicCount of "0" shows the open barrage, and it uses the course names
                // from classBean, which must be set.
                if ("0".equals(activity.courseBundle.getField("TopicCount"))) {
                    String name = this.classBean.name;
                    showLiveOpenBarrage(type, this.classBean.name_ch, name, topicCn, topicEn);
                }
                break;
            }
            // Code 200 shows a subtitle. The layout is made visible only if it is hidden and the
            // clear button is not selected, but showSubtitle runs in both cases; a missing
            // position defaults to 0.
            case "200": {
                //字幕
                String font = activity.courseBundle.getField("font");
                String fontSize = activity.courseBundle.getField("font_size");
                String color = activity.courseBundle.getField("color");
                String content = activity.courseBundle.getField("content");
                int position = activity.courseBundle.getIntField("position", 0);
                if (!this.mFontLinearLayout.isShown() && !this.mIvLiveClear.isSelected()) {
                    this.mFontLinearLayout.setVisibility(View.VISIBLE);
                }
                this.mFontLinearLayout.showSubtitle(content, font, fontSize, position, color);
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayToStopTimeEvent(Event.PayToStopTimeEvent noPayHandlerEvent) {
        // Both pending no-pay tasks are removed before the panel is hidden, so neither can show it
        // again after payment.
        mainHandler.removeCallbacks(noPayCheckTask);
        mainHandler.removeCallbacks(noPayHideTask);
        mLlNopayContent.setVisibility(View.GONE);
    }

    /**
     * Packs the cached detail fields into a LiveWebEvent, posts it and switches the pager to page
     * 2. If anything throws, for example when detailsBean is null, it calls loadDetails with
     * currentDetailId instead of the detailsId argument.
     */
    public final void openDetailsWeb(String detailsId, boolean isRefresh) {
        try {
            Event.LiveWebEvent liveWebEvent = new Event.LiveWebEvent();
            liveWebEvent.detailTitle = detailTitle;
            liveWebEvent.detailTitleEn = detailTitleEn;
            liveWebEvent.detailWebUrl = cachedUrl;
            liveWebEvent.detailsData = UiUtils.filterStudents(detailsBean.reses);
            liveWebEvent.selectPosition = pageIndex;
            liveWebEvent.detailsId = detailsId;
            // The cached fields are sent as they are: pullUrl as topicsUrl, avatarUrl as the
            // Chinese topic title, coverUrl as the English one, and bid as the English course
            // title.
            liveWebEvent.topicsUrl = pullUrl;
            liveWebEvent.topicTitleCN = avatarUrl;
            liveWebEvent.topicTitleEN = coverUrl;
            liveWebEvent.courseTitleEn = bid;
            liveWebEvent.courseTitleCn = courseNameCn;
            liveWebEvent.isWeb = false;
            liveWebEvent.isRefresh = isRefresh;
            EventBusUtils.post(liveWebEvent);
            // The pager switch happens after posting, so any exception from building the event
            // skips both the post and the switch.
            mLiveViewPager.setCurrentItem(2);
        } catch (Exception e) {
            loadDetails(currentDetailId);
        }
    }
}
