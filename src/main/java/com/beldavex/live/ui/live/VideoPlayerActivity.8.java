/*
 * Runs the viewer's screen for a live or recorded class. It shows the end-of-live panel and loads
 * the recorded event list, then restarts replay from the first event. It also opens barrage popups
 * and handles the callbacks for entering a room, sending gifts, auto-replies, welcome messages and
 * server chat events. The inner callbacks are non-static so they can reach the activity's fields
 * and the helper methods it inherits. Those helpers take this activity as their first argument.
 * The static fields recordInfoBeanList, pendingState and lastErrorCode are shared by every
 * instance of the activity. loadRoomHistory resets pendingState and lastErrorCode before its
 * request, and RecordEventsCallback refills the event list before scheduling playback.
 */
package com.beldavex.live.ui.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.AutoReplyBean;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.FansBean;
import com.beldavex.live.bean.GiftBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.RecorEvenBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeTextPicFrag;
import com.beldavex.live.widget.RoundedImageView;

import app.widget.CachedImageSpan;
import app.chat.ChatMessage;
import app.chat.LiveChatListener;
import app.net.callback.BaseResultCallback;
import logger.Logger;
import net.NetRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.CountdownUtils;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.LiveUtils;
import app.util.LocaleUtils;
import app.util.StringUtils2;
import app.util.UiUtils;

/**
 * Most UI changes are passed to helpers that take this activity as their first argument, such as
 * refreshLiveRoom, relayChatMessage and relayGiftSend, rather than being made directly on views.
 */
public class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {

    public static final String TAG13 = "VideoPlayerActivity";
    public static final String RECORD_INFO_KEY = "Record_Info";
    /**
     * EnterLiveCallback uses this key twice: liveInfo is stored in a Bundle under it, and that
     * Bundle is stored in the Intent under the same key, so a reader must unwrap both levels.
     */
    public static final String USER_INFO_KEY = "USER_INFO";
    public static final String IS_VISITOR_KEY = "isVisitor";
    public static final String IS_JUST_GO_LIVE_KEY = "isJustGoLive";
    public static String liveTitle = "";

    public boolean isPaused;
    /**
     * Static, so the list belongs to the class rather than to one screen and is shared by every
     * instance of the activity.
     */
    public static List<RecorEvenBean> recordInfoBeanList = new ArrayList<>();
    public static String eventType = "";
    public static int defaultLayoutMode = 0;
    public static boolean isMuted = false;
    /**
     * Set to 0 by loadRoomHistory before being sent as a request argument.
     */
    public static int pendingState = 0;
    /**
     * Starts at -1 and stays there until loadRoomHistory first sets it to 0.
     */
    public static int lastErrorCode = -1;
    /**
     * Must be non-null before showLiveEnd runs or a non-guest WelcomeMessageCallback succeeds,
     * because both dereference it without a check; only setAllowChat tests it for null.
     */
    public LiveJson liveInfo;
    public String currentCourseId;
    public View contentView;
    public String durationTime;
    public String courseTitle;
    public String playPosition = "0";


    /**
     * ButterKnife injects these views from activity_live_look; they are null until binding has
     * run.
     */
    @BindView(R.id.ll_livestop)
    public LinearLayout llLivestop;

    @BindView(R.id.ll_top_menu)
    public LinearLayout mLlTopMenu;
    @BindView(R.id.ll_live_room_info)
    public LinearLayout mLlLiveRoomInfo;
    @BindView(R.id.tv_course_title)
    public TextView mTvCourseTitle;

    @BindView(R.id.rl_end_text)
    public RelativeLayout mRlEndText;

    @BindView(R.id.av_head)
    public RoundedImageView avHead;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    @BindView(R.id.tv_open_text_teacher_stu)
    public TextView tvEndText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_live_look;
    }

    public float ps;

    public boolean isFullscreen;

    public boolean isControlsEnabled = true;

    /**
     * Every touch calls setControlsVisibleNow with false, and returning false leaves the event
     * unconsumed, so the touched view still handles it normally.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            setControlsVisibleNow(VideoPlayerActivity.this, false);
            return false;
        }
    };

    /**
     * When run it calls refreshLiveRoom; keeping it in a field gives one Runnable instance that
     * can be posted and later removed by the same reference.
     */
    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            refreshLiveRoom(VideoPlayerActivity.this);
        }
    };

    /**
     * Switches the screen to the ended state. INVISIBLE is used for the top menu and room info so
     * they keep their layout space, while the title uses GONE and gives up its space.
     */
    public final void showLiveEnd() {
        llLivestop.setVisibility(View.VISIBLE);
        mLlTopMenu.setVisibility(View.INVISIBLE);
        mLlLiveRoomInfo.setVisibility(View.INVISIBLE);
        setFullscreenPopup(false);
        mTvCourseTitle.setVisibility(View.GONE);
        // An empty or null avatar falls back to the null_blacklist drawable; otherwise the image
        // is loaded into avHead through CountdownUtils.loadImage.
        if (StringUtils2.isEmpty(liveInfo.avatar))
            avHead.setImageResource(R.drawable.null_blacklist);
        else
            CountdownUtils.loadImage(App.getInstance(), avHead, liveInfo.avatar, 0);
        tvUserName.setText(liveInfo.user_nicename);
        // Calling equals on the constant avoids a NullPointerException when who_show is null. When
        // who_show is "start_image" but start_image is empty, neither text view is touched and
        // both keep their previous visibility.
        if ("start_image".equals(liveInfo.who_show)) {
            if (!TextUtils.isEmpty(liveInfo.start_image)) {
                mRlEndText.setVisibility(View.INVISIBLE);
            }
        } else {
            // Any non-empty pop message is shown in bold; a null or empty one hides the text view
            // with GONE.
            if (!TextUtils.isEmpty(liveInfo.start_pop_message) && liveInfo.start_pop_message.length() > 0) {
                tvEndText.setVisibility(View.VISIBLE);
                tvEndText.setText(liveInfo.start_pop_message);
                UiUtils.setBold(tvEndText, true);
            } else {
                tvEndText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both static counters are reset to 0 before the request and are then sent with the room and
     * show ids. The response reaches a RecordEventsCallback bound to the same context.
     */
    public final void loadRoomHistory(String realRoomID, String showid, Context context) {
        pendingState = 0;
        lastErrorCode = 0;
        NetRequest.getInstance().getLiveRecordEvents(realRoomID, showid, pendingState, lastErrorCode, context, new RecordEventsCallback(context));
    }



    public class RecordEventsCallback extends BaseResultCallback {
        public Context context;

        public RecordEventsCallback(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Parses the array into RecorEvenBean objects; the TypeToken carries the generic list
         * type, which a plain class literal cannot express. The list from getRecordEvents is
         * emptied and refilled in place, so it ends up holding only the new events. For example, 5
         * old events and a 3-item response leave 3 events. The play counter is then set back to 0
         * before scheduleCurrentEvent, so replay starts from the first event.
         */
        @Override
        public void onSuccess3(JSONArray jsonArray) {
            super.onSuccess3(jsonArray);
            List<RecorEvenBean> temp = SimpleActivity.gson.fromJson(jsonArray.toString(), new TypeToken<List<RecorEvenBean>>() {
            }.getType());
            if (getRecordEvents() != null && getRecordEvents().size() > 0) {
                getRecordEvents().clear();
            }
            getRecordEvents().addAll(temp);
            if (getRecordEvents() == null || getRecordEvents().size() < 0) {
                return;
            }
            setPlayCounter(0);
            VideoPlayerActivity.this.scheduleCurrentEvent();
        }

        /**
         * Error code 1132 is not passed to the base handler; the record events are set to a new
         * empty list instead. Every other code goes to the base class handling.
         */
        @Override
        public void onError2(int errorCode, String errorMessage, String errorDetail) {
            if (errorCode == 1132)
                setRecordEvents(new ArrayList<>());
            else
                super.onError2(errorCode, errorMessage, errorDetail);
        }
    }


    /**
     * If a barrage popup is already active and visible, the new message is handed to it through
     * onSwitchUrl and no fragment is created. Otherwise type_barrage "0", "1" and "2" map to
     * fragment types 102, 103 and 104; for example "1" builds type 103 with the same user fields.
     * Any other value shows nothing.
     */
    public final void sendBarrage(String uid, String type_barrage, String user_nicename, String avatar, String avatar_thumb, String level, String msg) {
        if (barrageManager.getActivePopup() != null && barrageManager.isPopupVisible()) {
            barrageManager.getActivePopup().onSwitchUrl(msg);
        } else {
            switch (type_barrage) {
                case "0":
                    onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(102, false, uid, user_nicename, avatar, avatar_thumb, level, null, null, msg));
                    break;
                case "1":
                    onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(103, false, uid, user_nicename, avatar, avatar_thumb, level, null, null, msg));
                    break;
                case "2":
                    onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(104, false, uid, user_nicename, avatar, avatar_thumb, level, null, null, msg));
                    break;
                default:
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWeb(Event.LiveWebEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopics(Event.LiveTopicsEvent event) {

    }

    /**
     * Static, so it holds no reference to an activity instance and can be used from any context
     * that wants to open this screen.
     */
    public static class EnterLiveCallback extends BaseResultCallback {

        public Context context2;
        public boolean isJustGoLive;
        public LiveJson liveInfo;
        public boolean closeVisitorLogin;

        public EnterLiveCallback(Context context, boolean isJustGoLive, LiveJson liveInfo, boolean closeVisitorLogin) {
            super(context);
            this.context2 = context;
            this.isJustGoLive = isJustGoLive;
            this.liveInfo = liveInfo;
            this.closeVisitorLogin = closeVisitorLogin;
        }

        @Override
        public void onSuccess3(JSONArray jsonArray) {
            super.onSuccess3(jsonArray);
            try {
                // The closeVisitorLogin event is posted before the new screen starts, and only
                // when the flag is set.
                if (closeVisitorLogin) {
                    EventBusUtils.post(new Event.closeVisitorLogin());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(USER_INFO_KEY, liveInfo);
                Intent intent_audience_main = new Intent(context2, VideoPlayerActivity.class);
                intent_audience_main.putExtra(USER_INFO_KEY, bundle);
                // The launched screen is always marked as not a visitor; only isJustGoLive comes
                // from the caller.
                intent_audience_main.putExtra(IS_VISITOR_KEY, false);
                intent_audience_main.putExtra(IS_JUST_GO_LIVE_KEY, isJustGoLive);
                context2.startActivity(intent_audience_main);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class GiftSendCallback extends BaseResultCallback {

        public String giftKey;
        public String eventCode;
        public String giftExtra;
        public Context context4;

        public GiftSendCallback(Context context, String giftKey, String eventCode, String giftExtra) {
            super(context);
            this.context4 = context;
            this.giftKey = giftKey;
            this.eventCode = eventCode;
            this.giftExtra = giftExtra;
        }

        @Override
        public void onSuccess3(JSONArray jsonArray) {
            super.onSuccess3(jsonArray);
            SendGiftBean sendGiftBean = new SendGiftBean();
            // When no gift is selected, the name, icon, id and count are left unset, and the chat
            // text below appends getGiftname of that empty bean.
            GiftBean giftBean = getChatRoom(VideoPlayerActivity.this).selectedGift;
            if (giftBean != null) {
                sendGiftBean.setGiftname(giftBean.getGiftname());
                sendGiftBean.setGifticon(giftBean.getGifticon());
                sendGiftBean.setUid(giftBean.getId());
                sendGiftBean.setGiftcount(1);
            }
            sendGiftBean.setAvatar(getLoggedUser(VideoPlayerActivity.this).getAvatar());
            sendGiftBean.setEvensend(eventCode);
            sendGiftBean.setNicename(getViewerUser(VideoPlayerActivity.this).getUser_nicename());
            // The leading "_" is colored transparent over range 0 to 1, so it takes up space
            // without showing. The rest is given the name color. For example, nickname "Ann" gives
            // "_ Ann : ", 8 characters, with the name color on 1 to 8.
            String send_message = "_ " + getSessionUser(VideoPlayerActivity.this).getUser_nicename() + " : ";
            SpannableStringBuilder send_message_fin;
            // The gift_send string plus the gift name, all in maincolor, forms the message body.
            String send_message_text = UiUtils.getString(R.string.gift_send) + sendGiftBean.getGiftname();
            send_message_fin = new SpannableStringBuilder(send_message_text);
            final ChatBean chatBean = new ChatBean();
            chatBean.setSimpleUserInfo(getHostUser(VideoPlayerActivity.this));
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(send_message);
            stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)),
                    1, stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            send_message_fin.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)), 0, send_message_fin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            chatBean.setSendChatMsg(send_message_fin);
            chatBean.setUserNick(stringBuilder);
            // Both updates go through runOnUiThread so the views are changed on the main thread
            // whatever thread delivers the callback; the gift is relayed before its chat line.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    relayGiftSend(VideoPlayerActivity.this, sendGiftBean);
                    relayChatMessage(VideoPlayerActivity.this, chatBean, false);
                }
            });
        }

        @Override
        public void onError2(int errorCode, String errorMessage, String errorDetail) {
            if (errorCode == 1132)
                setRecordEvents(new ArrayList<>());
            else
                super.onError2(errorCode, errorMessage, errorDetail);
        }
    }

    public class AutoReplyCallback extends BaseResultCallback {

        public AutoReplyCallback(Context context) {
            super(context);
        }

        /**
         * When the system language is "zh", the server's errorMessage is kept; any other language
         * replaces it with errorDetail. The result is shown as a dialog under a fixed sender name,
         * and the base error handling is not called.
         */
        @Override
        public void onError2(int errorCode, String errorMessage, String errorDetail) {
            String sysLanaguage = LocaleUtils.getSystemLanguage(getHostActivity(VideoPlayerActivity.this));
            switch (sysLanaguage) {
                case "zh"://中文
                    break;
                default:
                    errorMessage = errorDetail;

                    break;
            }
            relayDialog(VideoPlayerActivity.this, errorMessage, "助教小Q");
        }

        /**
         * Reads the "info" object into an AutoReplyBean and relays its standard reply as an input
         * event. The sender is a UserBean built with the fixed uid and token shown and the reply
         * nickname. If "info" is missing, the JSONException is printed and nothing is relayed.
         */
        @Override
        public void onSuccess2(JSONObject jsonObject) {
            super.onSuccess2(jsonObject);
            Logger.debug("自动回复result" + jsonObject.toString());
            try {
                JSONObject info = jsonObject.getJSONObject("info");
                AutoReplyBean replyBean = new Gson().fromJson(info.toString(), AutoReplyBean.class);

                Event.InputEvent inputEvent = new Event.InputEvent();
                inputEvent.msg = replyBean.getStandard_reply();

                UserBean userBean = new UserBean();
                userBean.setUid("31732");
                userBean.setUser_nicename(replyBean.getReply_nickname());
                userBean.setToken("000000");
                relayInputEvent(VideoPlayerActivity.this, inputEvent, userBean, true, replyBean.getReply_nickname());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public class CorpseListCallback extends BaseResultCallback {
        public CorpseListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccessMessage(String result) {
            super.onSuccessMessage(result);
            // Takes the corpse list of the first info entry, so data.info must not be empty.
            FansBean fansBean = gson.fromJson(result, FansBean.class);
            setCorpseList(VideoPlayerActivity.this, fansBean.data.info.get(0).corpse);
            // Sorts in place, ascending by time parsed as an int; times "30", "5" and "12" end up
            // as 5, 12, 30. Every time must be an integer string, or parseInt throws.
            Collections.sort(getCorpseList(VideoPlayerActivity.this), new Comparator<FansBean.DataBean.InfoBean.CorpseBean>() {
                @Override
                public int compare(FansBean.DataBean.InfoBean.CorpseBean o1, FansBean.DataBean.InfoBean.CorpseBean o2) {
                    return Integer.parseInt(o1.time) - Integer.parseInt(o2.time);
                }
            });
            refreshLiveRoom(VideoPlayerActivity.this);
        }
    }

    public class WelcomeMessageCallback extends BaseResultCallback {
        public Context context5;
        public String message;
        public String nickname;
        public boolean isGuest;
        public String visitorName;

        public WelcomeMessageCallback(Context context, String msg, String nickname, boolean isguest, String visitorName) {
            super(context);
            this.context5 = context;
            this.message = msg;
            this.nickname = nickname;
            this.isGuest = isguest;
            this.visitorName = visitorName;
        }

        /**
         * A guest gets a placeholder UserBean named visitorName, and the welcome is delayed by
         * 2000 ms. A signed-in user is taken from getLocalUser and gets no delay. Before that, if
         * the nickname field passes UiUtils.isQuestion, it is also submitted as a question, and
         * the answer arrives through AutoReplyCallback.
         */
        @Override
        public void onSuccess3(JSONArray jsonArray) {
            super.onSuccess3(jsonArray);
            UserBean userBean = new UserBean();

            long delayMillis;
            if (isGuest) {
                userBean.setUid("31732");
                userBean.setUser_nicename(visitorName);
                userBean.setToken("000000");
                delayMillis = 2000;
            } else {
                // The question request carries the class and show ids, the member uid, and the
                // current media duration and play position.
                if (UiUtils.isQuestion(nickname)) {
                    NetRequest
                            .getInstance()
                            .submitQuestion(nickname,
                                    liveInfo.classid, liveInfo.showid,
                                    getMemberUser(VideoPlayerActivity.this).getUid(),
                                    getMediaDuration(VideoPlayerActivity.this),
                                    getPlayPosition(VideoPlayerActivity.this),
                                    getContextActivity(VideoPlayerActivity.this), new AutoReplyCallback(getRootActivity(VideoPlayerActivity.this))

                            );

                }
                userBean = getLocalUser(VideoPlayerActivity.this);
                delayMillis = 0;

            }

            // The delayed welcome is posted only when getMessageHandler returns non-null; the post
            // itself goes through getUiHandler.
            if (getMessageHandler(VideoPlayerActivity.this) != null) {
                // A final copy is needed because the anonymous Runnable can only capture
                // effectively final locals, and userBean is assigned in two branches.
                final UserBean finalUserBean = userBean;
                getUiHandler(VideoPlayerActivity.this).postDelayed(new Runnable() {//延迟发送欢迎
                    @Override
                    public void run() {
                        final ChatBean chatBean = new ChatBean();
                        chatBean.setSimpleUserInfo(finalUserBean);
                        // The chat content comes from the message field, while the visible message
                        // text below is built from the nickname field.
                        chatBean.setContent(WelcomeMessageCallback.this.message);
                        String send_message = "_ " + finalUserBean.getUser_nicename() + " : ";
                        SpannableStringBuilder send_message_fin;
                        send_message_fin = new SpannableStringBuilder(WelcomeMessageCallback.this.nickname);
                        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(send_message);
                        Drawable d = context5.getResources().getDrawable(LiveUtils.pickAvatarColor(finalUserBean.getLevel()));
                        d.setBounds(0, 0, (int) UiUtils.dpToPx(35), (int) UiUtils.dpToPx(15));
                        final CachedImageSpan span = new CachedImageSpan(d);
                        // Uses the same transparent first character and name-color range as the
                        // gift chat line.
                        stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)),
                                1, stringBuilder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        chatBean.setSendChatMsg(send_message_fin);
                        chatBean.setUserNick(stringBuilder);
                        relayChatFeed(VideoPlayerActivity.this, chatBean, true);

                    }
                }, delayMillis);

            }
        }

        @Override
        public void onError2(int errorCode, String errorMessage, String errorDetail) {
            if (errorCode == 1132)
                setRecordEvents(new ArrayList<>());
            else
                super.onError2(errorCode, errorMessage, errorDetail);
        }
    }

    public final void handleNotice(String message) {
    }

    /**
     * Turns chat-server callbacks into UI actions; each one moves its work onto the main thread
     * before touching views.
     */
    public class LiveEventListener implements LiveChatListener {

        public LiveEventListener() {
        }

        @Override
        public void onBarrageChat(final ChatMessage msg, final ChatBean chatBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg.getUserId().equals(getActiveUser(VideoPlayerActivity.this).getUid())) {
                        if (msg.getCode().equals("1")) {
                            relayWindowMode(VideoPlayerActivity.this, false);
                        } else if (msg.getCode().equals("2")) {
                            relayPlayerControl(VideoPlayerActivity.this, true);
                            DialogUtils
                                    .createMessageBuilder(getParentActivity(VideoPlayerActivity.this),
                                            UiUtils.getString(R.string.kickout_room),
                                            false
                                    )
                                    .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        } else if (msg.getCode().equals("13")) {
                            DialogUtils.createMessageBuilder(getOwnerActivity(VideoPlayerActivity.this), msg.getContent(), true).show();
                        }
                    }
                    relayChatEcho(VideoPlayerActivity.this, chatBean, false);
                    // The expire timer is started only when chatExpireCount is 0.
                    if (chatExpireCount == 0) {
                        VideoPlayerActivity.this.startChatExpireTimer();
                    }
                }
            });
        }

        @Override
        public void setAllowChat(final boolean always) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setChatActive(always);
                    if (liveInfo != null)
                        NetRequest.getInstance().getLiveLastEvent(liveInfo.stream, getHostActivity2(VideoPlayerActivity.this), new BaseResultCallback(getActivityContext(VideoPlayerActivity.this)) {
                            @Override
                            public void onSuccess2(JSONObject jsonObject) {
                                super.onSuccess2(jsonObject);
                                try {
                                    JSONObject info = jsonObject.getJSONObject("info");
                                    setPrimaryDialog(VideoPlayerActivity.this, ChatMessage.parse(info.getString("eventContent")));
                                    // relayPlayerError runs with the primary code before the "98"
                                    // check, so the secondary dialog is set only after that relay.
                                    relayPlayerError(VideoPlayerActivity.this, VideoPlayerActivity.this, getPrimaryDialog(VideoPlayerActivity.this).getCode());
                                    if (getPrimaryDialog(VideoPlayerActivity.this).getCode().equals("98")) {
                                        setSecondaryDialog(VideoPlayerActivity.this, ChatMessage.parse(info.getString("eventContent1")));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError2(int errorCode, String errorMessage, String errorDetail) {

                            }
                        });
                }
            });
        }


        @Override
        public void onNoticeReceived(final String title, final String message) {
            UiUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (isVisitor(VideoPlayerActivity.this)) {
                        relayRecordState(VideoPlayerActivity.this);
                    }
                    updateTopicInfo(VideoPlayerActivity.this, title, message);
                }
            });
        }

        @Override
        public void onTopicChanged(String topicId) {
            UiUtils.post(new Runnable() {

                @Override
                public void run() {
                    UiUtils.showToast("课程不存在!");
                    relayVisibility(VideoPlayerActivity.this, true);
                    Intent m_Intent = new Intent(VideoPlayerActivity.this, MainActivity.class);
                    startActivity(m_Intent);
                }
            });
        }

        @Override
        public void onLiveStarted() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UiUtils.showToastById(R.string.service_connect_error);
                }
            });
        }

        @Override
        public void onCourseChanged(String lastCourseId, String currentCourseId, String eventContent) {
            UiUtils.post(new Runnable() {
                @Override
                public void run() {
                    setInitialized(VideoPlayerActivity.this, true);
                    try {
                        relayDismiss(VideoPlayerActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    relayStartAnimation(VideoPlayerActivity.this);
                }
            });
        }
    }
}
