/*
 * Runs a live room screen: a scrolling chat list, a viewer avatar row and counter, a join-room
 * ticker, up to two gift banners, floating hearts, a countdown number, beauty-filter controls, a
 * left sliding menu and the end-of-live flow. initView2 must run first, because it creates
 * mainHandler, the adapters, the dialogs and the message receiver that most other methods use.
 * Gifts pass from handleGift through processGift to updateGiftDisplay. That method shares giftMap,
 * giftViews and the two slot uids with createGiftView, showGiftAnimation and the one-second
 * isGiftStillShowing poll. The static ChatSocketClient.viewerCount feeds the counters and is reset
 * in onDestroy. Subclasses fill in empty hooks such as onLiveEnd, onPopupShown and
 * onNumberAnimationEnd.
 */
package com.beldavex.live.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ichinese.live.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.LiveEndBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.fragment.UserInfoDialogFragment;
import com.beldavex.live.ui.live.EndLiveStuTeacherDialog;
import com.beldavex.live.ui.live.barrage.BaseBarragePopupFragment;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeListVPFragment;
import com.beldavex.live.ui.live.barrage.CardBarrageFragment;
import com.beldavex.live.widget.AvatarView;

import app.adapter.ChatAdapter;
import app.adapter.LiveUserAdapter;

import app.widget.CachedImageSpan;
import app.widget.InputTextDialog;
import app.widget.ReportDialog;
import app.widget.SpacingDecoration;

import app.chat.ChatSocketClient;
import app.net.callback.BaseResultCallback;

import callback.StartLivePopupFragment;


import net.NetRequest;

import parser.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import android.animation.PropertyValuesHolder;

import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LiveUtils;
import app.util.Logger;
import app.util.StringUtils2;
import app.util.ToastUtils;
import app.util.UiUtils;

/**
 * Declared abstract but has no abstract methods; the empty public methods are hooks that this
 * class calls at fixed points and that subclasses override.
 */
public abstract class ShowLiveActivityBase extends SimpleActivity {
    public static final String TAG = "ShowLiveActivityBase";


    /**
     * Created once in initView2 and reused; toggleInputDialog only shows it when it is not already
     * added.
     */
    public InputTextDialog inputDialog;
    /**
     * Built lazily by the first registerMessageReceiver, registered again in onRestart and
     * unregistered in onStop, so the same instance goes through several register cycles.
     */
    public BroadcastReceiver messageReceiver;
    public View customView;
    /**
     * Holds the start-live popup fragment. It is hidden right after initStartLivePopup, shown by
     * onBarrageFragmentShown and hidden again by the BarrageTruePop event.
     */
    @BindView(R.id.fl_startLive_popup)
    public FrameLayout mFlStartLivePopup;
    public StartLivePopupFragment startLivePopup;

    /**
     * Dim overlay shown while the left sliding menu is open and hidden when it closes, driven by
     * the listeners set in setupLeftMenu.
     */
    @BindView(R.id.view_black)
    public View mViewBlack;

    @BindView(R.id.beauty_choose)
    public View mBeautyChooseView;
    @BindView(R.id.iv_live_meiyan)
    public ImageView mIvLiveMeiyan;
    @BindView(R.id.ll_meiyan)
    public LinearLayout mLinearLayout;

    @BindView(R.id.ll_bottom_menu)
    public RelativeLayout mButtonMenu;
    @BindView(R.id.fl_bottom_menu)
    public FrameLayout mButtonMenuFrame;


    @BindView(R.id.danmakuView)
    public IDanmakuView mDanmakuView;
    public LiveUserAdapter userListAdapter;
    public UserInfoDialogFragment userInfoDialog;
    public ChatAdapter chatAdapter;
    /**
     * May be null; sendChatMessage and setChatEnabled return early instead of using it.
     */
    public ChatSocketClient liveRoom;
    @BindView(R.id.hl_room_user_list)
    public RecyclerView mRvUserList;
    @BindView(R.id.ll_show_gift_animator)
    public LinearLayout mShowGiftAnimator;
    @BindView(R.id.tv_live_join_room_animation)
    public TextView mTvJoinRoomAnimation;
    @BindView(R.id.lv_live_room)
    public RecyclerView mLvChatList;
    @BindView(R.id.iv_live_emcee_head)
    public AvatarView mEmceeHead;
    @BindView(R.id.rl_live_root)
    public RelativeLayout mRoot;
    @BindView(R.id.iv_live_chat)
    public ImageView mLiveChat;
    @BindView(R.id.tv_live_num_hide)
    public TextView mTvLiveNumHide;
    /**
     * Found by id in initView rather than bound. loadZombieUsers checks it for null; in
     * updateUserList a null value throws inside the try and is only logged.
     */
    public TextView liveNumText;
    /**
     * Null until setupLeftMenu runs; closeMenu needs it set.
     */
    public SlidingMenu leftMenu;
    /**
     * Only the timer from the latest startChatExpireTimer call is kept here, and onDestroy cancels
     * that one.
     */
    public CountDownTimer chatExpireTimer;
    public int chatExpireCount;

    public String streamId;
    /**
     * Compared with the callback uid in RoomEndCallback to choose the teacher or student end
     * dialog, and sent to the user-info dialog as ROOMNUM.
     */
    public String roomNum;
    /**
     * Sender passed with every chat message and shown as MYUSERINFO in the user-info dialog.
     */
    public UserBean currentUser;
    public boolean isInitialized;
    public LinearLayout teacherHomeLayout;
    public LinearLayout endLiveLayout;
    public ImageView teacherHomeIcon;
    public ImageView endLiveIcon;
    public TextView endLiveText;
    public EndLiveStuTeacherDialog endLiveDialog;
    public AvatarView leftMenuAvatar;
    public TextView leftMenuName;
    public boolean isEndingLive;
    /**
     * The latest countdown animation, kept so onDestroy can cancel it.
     */
    public AnimatorSet numberAnimatorSet;
    /**
     * Created in initView2. The join ticker, the gift poll and the delayed finish after an error
     * all post through it and skip that work while it is null.
     */
    public Handler mainHandler;
    public float touchStartX;
    public float touchStartY;
    public float touchLastX;
    public float touchLastY;
    public float touchDeltaX;
    public float touchDeltaY;
    public CameraTouchHelper cameraTouchHelper;
    public boolean isCameraTouchEnabled;
    /**
     * Both sizes are 0 until initView2 reads them. The ticker start point and the heart positions
     * are derived from them.
     */
    public int screenWidth;
    public int screenHeight;
    public float scaleFactor = 0.0F;
    public float scaleOffset = 0.0F;
    public boolean isScaleEnabled = false;
    public int maxChatMessages = 30;
    public boolean isChatScrolling = false;
    public final String rtcAuthUrl = "http://rtc.vcloud.ks-live.com:6002/rtcauth";
    public final String rtcServerUrl = "https://rtc.vcloud.ks-live.com:6001";
    public final String authEnvironment = "apptest";

    /**
     * Maps a sender uid to its inflated gift banner. createGiftView adds entries and
     * isGiftStillShowing removes them.
     */
    public Map<Integer, View> giftViews = new HashMap<>();
    /**
     * Maps a sender uid to that sender's current gift record, which holds the running count and
     * the last send time. A sender can have a record here while waiting for a free banner slot.
     */
    public Map<Integer, SendGiftBean> giftMap = new HashMap<>();
    /**
     * Queue of users for the join ticker. The head is the user being shown and is removed only
     * after its animation and hold time end.
     */
    public List<UserBean> joinQueue = new ArrayList<>();
    /**
     * handleGift appends gifts with certain ids here; nothing in this class reads it.
     */
    public List<SendGiftBean> highlightGifts = new ArrayList<>();
    public boolean isFirstGift = true;
    /**
     * Uids in banner slot 1 and slot 2; 0 marks a free slot.
     */
    public int firstGiftUid = 0;
    public int secondGiftUid = 0;

    /**
     * Starts false and only setChatEnabled(true) changes it; until then sendChatMessage drops
     * every message.
     */
    public boolean isChatEnabled = false;
    public List<ChatBean> chatList = new ArrayList<>();
    public List<UserBean> userList = new ArrayList<>();
    /**
     * Sent with each chat message and reset to 0 whenever the input dialog is hidden through
     * toggleInputDialog(false).
     */
    public int chatSendType = 0;
    public Random random = new Random();
    public boolean isLiveStarted = false;
    /**
     * Handed to the input dialog as its "show_Type" argument.
     */
    public String showType = "1";

    /**
     * Hook run when the end-live item in the left menu is tapped, right after the menu is toggled.
     */
    public void onLiveEnd() {
    }

    /**
     * Bounds are strict, so a point on an edge counts as outside: with left 0 and right 100, x = 0
     * or x = 100 returns false. A disabled check always returns false.
     */
    public boolean isPointInside(float x, float y, int left, int right, int top, int bottom, boolean isEnabled) {
        if (!isEnabled) return false;
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Hook run when the countdown scale ends (or at once in debug mode), just before both views
     * are removed from mRoot.
     */
    public void onNumberAnimationEnd(int number, TextView view, final TextView parentView) {
    }

    /**
     * Hook that styles the second TextView in showNumberAnimation; this class does not add that
     * view to mRoot.
     */
    public void styleNumberView(TextView view) {
    }

    public void onBarrageCardSelected(boolean selected) {
    }

    public void setFullscreenPopup(boolean isFullscreen) {
    }

    public void onPopupShown() {
    }

    /**
     * Trims one old entry before appending. From 31 entries the list drops to 30 and then grows
     * back to 31, so it settles at 31 rows.
     */
    public void addChatMessage(ChatBean message, boolean isHaveBack) {
        // Trimming is skipped while the list view is null, so the list can grow without limit
        // then.
        if (mLvChatList != null && chatList.size() > 30) {
            chatList.remove(0);
            // The removal is announced before the insert, so the adapter sees index 0 go away
            // before the new last index is reported.
            chatAdapter.notifyItemRemoved(0);
        }

        // Stored on the message for the chat adapter to read when it binds the row.
        message.isHaveBack = isHaveBack;
        chatList.add(message);
        chatAdapter.notifyItemInserted(chatList.size() - 1);

        if (mLvChatList != null) {
            // Scrolls so the new message, now at the last index, is visible.
            mLvChatList.smoothScrollToPosition(chatList.size() - 1);
        }
    }

    public void onChatMessageAdded(ChatBean message) {
    }

    public void clearChatList() {
        chatList.clear();
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes both viewer counters from the static count, then updates the avatar row. An
     * existing entry with the same uid is always dropped first. The user is put back only when
     * joining, so a leave only removes. Any exception, such as liveNumText being null, is logged
     * and the rest of the update is skipped.
     */
    public void updateUserList(UserBean user, boolean isJoining, boolean skipNumberUpdate) {
        try {
            if (!skipNumberUpdate) {
                // skipNumberUpdate hides only the visible counter; the hidden counter below is
                // always written.
                liveNumText.setText("" + ChatSocketClient.viewerCount);
            }
            mTvLiveNumHide.setText("" + ChatSocketClient.viewerCount);
            if (user == null) return;

            // Matching on uid lets a rejoining user replace their older bean instead of showing
            // twice.
            for (int i = 0; i < userList.size(); i++) {
                if (user.getUid().equals(userList.get(i).getUid())) {
                    userList.remove(i);
                    break;
                }
            }

            // Each accepted join also posts an enter-room line to the chat; contains relies on
            // UserBean equality.
            if (isJoining && !userList.contains(user)) {
                userList.add(user);
                addEnterRoomMessage(user);
            }

            // Sorted by level before being handed to the adapter, so the row order follows level
            // rather than join time.
            LiveUtils.sortByLevel(userList);
            userListAdapter.setUsers(userList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty text is ignored. A null message throws from equals, but only while chat is enabled.
     */
    public void sendChatMessage(String message) {
        if (isChatEnabled && !message.equals("")) {
            if (liveRoom == null) return;
            liveRoom.sendMessage(message, currentUser, chatSendType);
        }
    }

    /**
     * Starts the ticker only when the queue goes from empty to one entry. Later entries wait, and
     * the running ticker chain shows them one at a time.
     */
    public final void enqueueJoinUser(UserBean user) {
        joinQueue.add(user);
        if (joinQueue.size() == 1) {
            showJoinRoomAnimation();
        }
    }

    /**
     * Expects a JSON array whose first object holds a "list" of user objects and a "nums" count.
     * The log line is written in every case, but nothing is parsed when skipNumberUpdate is true.
     */
    public void loadZombieUsers(String zombieData, boolean skipNumberUpdate) {
        Logger.logMessage(TAG, "Zombie:" + zombieData);

        if (skipNumberUpdate) return;

        // A null result from the parser skips the whole update.
        JSONArray arr = JsonParser.parseArray(zombieData);
        if (arr != null) {
            try {
                JSONObject obj = arr.getJSONObject(0);
                JSONArray userArr = obj.getJSONArray("list");

                // The size check happens once, before the loop, so 19 users plus a list of 10
                // gives 29. No uid check is made, so entries already shown can be added again.
                if (userList.size() < 20 && userArr.length() > 0) {
                    for (int i = 0; i < userArr.length(); i++) {
                        UserBean user = gson.fromJson(userArr.getString(i), UserBean.class);
                        userList.add(user);
                    }
                    LiveUtils.sortByLevel(userList);
                    userListAdapter.setUsers(userList);
                }

                if (userArr.length() > 0) {
                    // The count is replaced, not added to, and only when the list is non-empty; 0
                    // is passed to parseInt as its fallback.
                    ChatSocketClient.viewerCount = StringUtils2.parseInt(obj.getString("nums"), 0);
                    if (!skipNumberUpdate) {
                        if (liveNumText != null) {
                            liveNumText.setText(String.valueOf(ChatSocketClient.viewerCount));
                        }
                    }
                    // The hidden counter assumes mTvLiveNumHide is bound, unlike liveNumText
                    // above.
                    mTvLiveNumHide.setText(String.valueOf(ChatSocketClient.viewerCount));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the number centred in mRoot, shrinking from 5x to normal size over one second. The end
     * listener then runs the hook and removes the views.
     */
    public void showNumberAnimation(final int number) {
        final TextView currentView;
        final TextView previousView;
        ObjectAnimator scaleX;
        ObjectAnimator scaleY;

        // A suppressed call clears the flag, so suppressNumberAnimation skips exactly one later
        // call. A null mRoot also clears it.
        if (mRoot == null || isNumberAnimationSuppressed) {
            isNumberAnimationSuppressed = false;
            return;
        }

        currentView = new TextView(this);
        currentView.setTextColor(getResources().getColor(numberColor));
        currentView.setText("" + number);
        currentView.setTextSize(35.0F);
        mRoot.addView(currentView);
        // Must come after addView: mRoot creates RelativeLayout params for the child, and
        // centerView casts to that type.
        centerView(currentView);

        previousView = new TextView(this);
        styleNumberView(previousView);

        scaleX = ObjectAnimator.ofFloat(currentView, "scaleX", new float[]{5.0F, 1.0F});
        scaleY = ObjectAnimator.ofFloat(currentView, "scaleY", new float[]{5.0F, 1.0F});
        numberAnimatorSet = new AnimatorSet();
        numberAnimatorSet.playTogether(new Animator[]{scaleX, scaleY});
        numberAnimatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                if (mRoot == null) {
                    logger.Logger.debug("ShowLiveActivityBaseonAnimationEnd_before");
                } else {
                    onNumberAnimationEnd(number, currentView, previousView);
                    mRoot.removeView(currentView);
                    mRoot.removeView(previousView);
                    logger.Logger.debug("ShowLiveActivityBaseonAnimationEnd_after");
                }
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        numberAnimatorSet.setDuration(1000L);
        // In static debug mode the scale is skipped and the end steps run at once, before the set
        // is ended.
        if (isDebugMode) {
            if (mRoot == null) {
                return;
            }

            onNumberAnimationEnd(number, currentView, previousView);
            mRoot.removeView(currentView);
            mRoot.removeView(previousView);
            numberAnimatorSet.end();
        } else {
            numberAnimatorSet.start();
        }
    }

    /**
     * Static, so it is shared by every instance of every subclass.
     */
    public static boolean isDebugMode = false;
    public boolean isNumberAnimationSuppressed = false;
    /**
     * Holds a colour resource id, which showNumberAnimation resolves with getColor; setNumberColor
     * must be given an id, not a colour value.
     */
    public int numberColor = R.color.white;

    public void suppressNumberAnimation() {
        isNumberAnimationSuppressed = true;
    }

    /**
     * Text is two spaces, the nickname, a space and the suffix. For nickname "Ann" the name colour
     * covers [1, 5) and the suffix colour starts at 5.
     */
    public final void addEnterRoomMessage(UserBean user) {
        String enterName = "  " + user.getUser_nicename();
        String enterSuffix = " " + UiUtils.getString(R.string.into_room);
        ChatBean enterMessage = new ChatBean();
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder(enterName + enterSuffix);
        // The level icon is chosen from the user's level and fixed at 35 by 15 dp before it
        // replaces the first space.
        Drawable levelDrawable = getResources().getDrawable(LiveUtils.getLevelIcon(user.getLevel()));
        levelDrawable.setBounds(0, 0, (int) UiUtils.dpToPx(35), (int) UiUtils.dpToPx(15));
        // The image span covers index 0, the first of the two leading spaces, so the icon takes
        // that character's place.
        messageBuilder.setSpan(new CachedImageSpan(levelDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)),
                1, enterName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)),
                enterName.length(), messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        enterMessage.setUserNick(messageBuilder);
        enterMessage.setSimpleUserInfo(user);
        // Passes isHaveBack as false for enter-room lines.
        addChatMessage(enterMessage, false);
    }

    /**
     * Reads the queue head without removing it, so the queue must not be empty. Each user stays on
     * screen about three seconds: 1.5 s to slide in and 1.5 s of hold before the next one starts.
     */
    public final void showJoinRoomAnimation() {
        UserBean user = joinQueue.get(0);
        String userBuilder = "  " + user.getUser_nicename();
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder(userBuilder);
        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor));
        ForegroundColorSpan transparentColorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.transparent));

        messageBuilder.setSpan(nameColorSpan, 1, messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Index 0 gets the transparent colour and the name colour starts at 1. Both spans are
        // exclusive, so the suffix appended next inherits neither colour.
        messageBuilder.setSpan(transparentColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.append(" " + UiUtils.getString(R.string.into_room));

        mTvJoinRoomAnimation.setText(messageBuilder);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(mTvJoinRoomAnimation,
                "translationX", screenWidth, 0.0F);
        translateAnimator.setDuration(1500L);
        translateAnimator.start();

        // The listener is added after start(); the end callback still arrives, because the
        // animation finishes on a later frame.
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Handler handler = mainHandler;
                if (handler == null) return;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves the ticker back off screen during the gap before the next user
                        // slides in.
                        mTvJoinRoomAnimation.setX((float) screenWidth);
                        // The head is removed only here. After that the next queued user, if any,
                        // starts at once and the chain continues until the queue empties.
                        joinQueue.remove(0);
                        if (joinQueue.size() != 0) {
                            showJoinRoomAnimation();
                        }

                    }
                }, 1500L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void startChatExpireTimer() {
        try {
            // Counts calls; onDestroy sets it back to 0.
            chatExpireCount++;
            // A 15-second countdown whose ticks do nothing; only the finish matters.
            chatExpireTimer = new CountDownTimer(15000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    UiUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (chatList != null) {
                                    // Drops the oldest chat row. On an empty list remove(0)
                                    // throws, and the empty catch swallows it.
                                    chatList.remove(0);
                                    chatAdapter.notifyItemRemoved(0);
                                }
                            } catch (Exception e) {
                            }

                        }
                    });
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One receiver instance is reused across calls. Any broadcast with action "com.beldavex.live"
     * shows the new-private-message indicator.
     */
    public void registerMessageReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.beldavex.live");
        // The receiver is reused, so onRestart can register the same instance again after onStop
        // unregistered it.
        if (this.messageReceiver == null) {
            this.messageReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (ShowLiveActivityBase.this.mIvNewPrivateChat != null) {
                        ShowLiveActivityBase.this.mIvNewPrivateChat.setVisibility(View.VISIBLE);
                    }
                }
            };
        }
        registerReceiver(messageReceiver, myIntentFilter);
    }

    /**
     * Fills the filter spinner and wires it to the streamer. Position 0 clears the filter, and
     * positions 1 to 5 set filter id pos + 15 (position 2 gives 17). Later positions leave the
     * streamer as it is but still refresh the sliders from its current filter.
     */
    public void setupBeautyFilter(final KSYStreamer streamer) {
        String[] filterArrays = new String[]{"DISABLE", "BEAUTY_SOFT", "SKIN_WHITEN", "BEAUTY_ILLUSION",
                "BEAUTY_DENOISE", "BEAUTY_SMOOTH", "BEAUTY_PRO", "DEMO_FILTER", "GROUP_FILTER", "ToneCurve", "复古", "胶片"};

        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, filterArrays);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBeautySpinner.setAdapter(adapter);
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Child 0 is the spinner's visible selected row, recoloured on every selection.
                TextView tv = (TextView) parent.getChildAt(0);
                if (tv != null) {
                    tv.setTextColor(ShowLiveActivityBase.this.getResources().getColor(R.color.font_color_35));
                }

                if (pos == 0) {
                    streamer.getImgTexFilterMgt().setFilter((ImgFilterBase) null);
                } else if (pos <= 5) {
                    streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), pos + 15);
                }

                // Only the first filter in the manager's list drives the sliders. With no filter
                // all three rows are hidden.
                List<ImgFilterBase> list = streamer.getImgTexFilterMgt().getFilter();
                if (list != null && !list.isEmpty()) {
                    final ImgFilterBase filter = list.get(0);
                    mBeautyGrindLayout.setVisibility(filter.isGrindRatioSupported() ? View.VISIBLE : View.GONE);
                    mBeautyWhitenLayout.setVisibility(filter.isWhitenRatioSupported() ? View.VISIBLE : View.GONE);
                    mBeautyRuddyLayout.setVisibility(filter.isRuddyRatioSupported() ? View.VISIBLE : View.GONE);
                    // One listener serves all three bars and tells them apart by identity.
                    SeekBar.OnSeekBarChangeListener l = new SeekBar.OnSeekBarChangeListener() {
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Ignores non-user changes, so the setProgress calls below only show
                            // values and do not write them back.
                            if (!fromUser) {
                                return;
                            }

                            // Progress is divided by 100, so a bar at 40 sets a ratio of 0.4.
                            float value = (float) progress;
                            value /= 100.0F;
                            if (seekBar == mGrindSeekBar) {
                                filter.setGrindRatio(value);
                            } else if (seekBar == mWhitenSeekBar) {
                                filter.setWhitenRatio(value);
                            } else if (seekBar == mRuddySeekBar) {
                                if (filter instanceof ImgBeautyProFilter) {
                                    // For the pro filter the ruddy bar maps to -1..1 instead:
                                    // progress 75 gives 75 / 50 - 1 = 0.5, and 0 gives -1.
                                    value = (float) progress / 50.0F - 1.0F;
                                }
                                filter.setRuddyRatio(value);
                            }

                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    };
                    mGrindSeekBar.setOnSeekBarChangeListener(l);
                    mWhitenSeekBar.setOnSeekBarChangeListener(l);
                    mRuddySeekBar.setOnSeekBarChangeListener(l);
                    mGrindSeekBar.setProgress((int) (filter.getGrindRatio() * 100.0F));
                    mWhitenSeekBar.setProgress((int) (filter.getWhitenRatio() * 100.0F));
                    // Reverse of the mapping above: for the pro filter a ratio of 0.5 gives 0.5 *
                    // 50 + 50 = 75.
                    int progress = (int) (filter.getRuddyRatio() * 100.0F);
                    if (filter instanceof ImgBeautyProFilter) {
                        progress = (int) (filter.getRuddyRatio() * 50.0F + 50.0F);
                    }

                    mRuddySeekBar.setProgress(progress);
                } else {
                    mBeautyGrindLayout.setVisibility(View.GONE);
                    mBeautyWhitenLayout.setVisibility(View.GONE);
                    mBeautyRuddyLayout.setVisibility(View.GONE);
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        mBeautySpinner.setOnItemSelectedListener(listener);
        // Selects position 5, which sets filter id 20 and runs the listener to show the matching
        // sliders.
        mBeautySpinner.setSelection(5);
    }

    @BindView(R.id.grind_seek_bar)
    public AppCompatSeekBar mGrindSeekBar;
    @BindView(R.id.whiten_seek_bar)
    public AppCompatSeekBar mWhitenSeekBar;
    @BindView(R.id.ruddy_seek_bar)
    public AppCompatSeekBar mRuddySeekBar;
    @BindView(R.id.beauty_whiten)
    public LinearLayout mBeautyWhitenLayout;
    @BindView(R.id.beauty_ruddy)
    public LinearLayout mBeautyRuddyLayout;

    @BindView(R.id.beauty_grind)
    public LinearLayout mBeautyGrindLayout;

    @BindView(R.id.beauty_spin)
    public AppCompatSpinner mBeautySpinner;

    @BindView(R.id.iv_live_rtc)
    public ImageView mRtcView;
    @BindView(R.id.view_live_content)
    public RelativeLayout mLiveContent;
    @BindView(R.id.iv_live_camera_control)
    public ImageView mIvCameraControl;

    @BindView(R.id.iv_live_new_message)
    public ImageView mIvNewPrivateChat;


    public void setNumberColor(int color) {
        numberColor = color;
    }

    /**
     * The view must already sit in a RelativeLayout.
     */
    public void centerView(TextView view) {
        // The cast fails if the view is not in a RelativeLayout. The params are assigned back so
        // the new rule takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(layoutParams);
    }

    public void toggleInputDialog(boolean isShow) {
        if (isShow) {
            // Showing is skipped while the dialog is already added. A failing show, such as after
            // the state is saved, is only logged.
            if (!inputDialog.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putString("show_Type", showType);
                inputDialog.setArguments(bundle);
                try {
                    inputDialog.show(getSupportFragmentManager(), "LiveeditText");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Hiding only closes the keyboard and resets the send type; the dialog itself is not
            // dismissed here.
            UiUtils.hideKeyboard(this);
            chatSendType = 0;
        }
    }

    public void setChatEnabled(boolean isActive) {
        // false does nothing, so chat stays enabled once turned on; true also asks the socket for
        // fans when one exists.
        if (isActive) {
            isChatEnabled = true;
            if (liveRoom == null) {
                return;
            }
            liveRoom.requestFans();
        }
    }

    public void setupLeftMenu(boolean isTeacher, String avatarUrl, String userName, String uid) {
        // Builds a left menu attached over the activity content and wires the dim overlay to its
        // open and close events.
        leftMenu = new SlidingMenu(this);
        leftMenu.setMode(SlidingMenu.LEFT);
        leftMenu.setTouchModeAbove(2);
        leftMenu.setFadeDegree(0.35F);
        leftMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // Width is in pixels.
        leftMenu.setBehindWidth(800);

        // Scales the menu horizontally from its left edge by how far it is open, so at half open
        // it is drawn at half width.
        leftMenu.setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
            public void transformCanvas(Canvas canvas, float percentOpen) {
                canvas.scale(percentOpen, 1.0F, 0.0F, 0.0F);
            }
        });
        leftMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            public void onClosed() {
                mViewBlack.setVisibility(View.GONE);
            }
        });
        leftMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            public void onOpened() {
                mViewBlack.setVisibility(View.VISIBLE);
            }
        });

        // The menu layout must be set before the findViewById calls below, or they find nothing.
        leftMenu.setMenu(R.layout.view_left_menu);
        leftMenuAvatar = leftMenu.findViewById(R.id.iv_left_menu_user);
        leftMenuName = leftMenu.findViewById(R.id.tv_user_name);
        teacherHomeLayout = leftMenu.findViewById(R.id.ll_menu_teacher_home);
        endLiveLayout = leftMenu.findViewById(R.id.ll_menu_end_live);
        teacherHomeIcon = leftMenu.findViewById(R.id.iv_teacher_home);
        endLiveIcon = leftMenu.findViewById(R.id.iv_end_live);
        endLiveText = leftMenu.findViewById(R.id.tv_end_live);

        leftMenuAvatar.setAvatarUrl(avatarUrl);
        leftMenuName.setText(userName);


        teacherHomeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                leftMenu.toggle();
                ClassJumper.openHomePage(ShowLiveActivityBase.this, uid, 401);

            }
        });
        // Closes the menu and then calls the onLiveEnd hook, which is empty in this class.
        endLiveLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                leftMenu.toggle();
                onLiveEnd();
            }
        });


        // A tap on the menu itself toggles it, which closes it while it is open.
        leftMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                leftMenu.toggle();
            }
        });

    }

    /**
     * toggle flips the state, so this opens the menu if it is closed; setupLeftMenu must have run.
     */
    public void closeMenu() {
        leftMenu.toggle();
    }

    /**
     * The popup fragment is loaded into its container while the container is hidden;
     * onBarrageFragmentShown reveals it later.
     */
    public void initStartLivePopup() {
        startLivePopup = StartLivePopupFragment.newInstance();
        loadRootFragment(R.id.fl_startLive_popup, startLivePopup);
        this.mFlStartLivePopup.setVisibility(View.GONE);
    }

    /**
     * Adds a 30 dp heart that drifts and fades over 5 seconds, then removes it. The index selects
     * the icon, must be valid for HEART_ICONS and is returned as given.
     */
    public int addFloatingHeart(final int index) {
        final ImageView floatingHeart = new ImageView(this);
        floatingHeart.setTag("heart");

        floatingHeart.setBackgroundResource(ChatSocketClient.HEART_ICONS[index]);
        floatingHeart.setLayoutParams(new RelativeLayout.LayoutParams((int) UiUtils.dpToPx(30), (int) UiUtils.dpToPx(30)));

        // setX and setY set translation here. With width 1080 and height 1920 the heart starts at
        // x 720, y 1720.
        floatingHeart.setX(screenWidth - screenWidth / 3);
        floatingHeart.setY(screenHeight - 200);

        mLiveContent.addView(floatingHeart);
        // The target x is random: with width 1080 it is 1080 - 200 - 360 plus 0..499, so 520 to
        // 1019.
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(floatingHeart, "translationX", new float[]{
                random.nextInt(500) + (screenWidth - 200) - screenWidth / 3});
        // The target y is 200 plus 0..height/2; with height 1920 the heart rises from 1720 to
        // somewhere between 200 and 1159. nextInt needs a positive bound, so screenHeight must be
        // 2 or more.
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(floatingHeart, "translationY", new float[]{
                random.nextInt(screenHeight / 2) + 200});
        // A single value animates from the current alpha to 0, so the heart fades out while it
        // moves.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(floatingHeart, "alpha", new float[]{0.0F});
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(floatingHeart, "scaleX", new float[]{0.8F, 1.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(floatingHeart, "scaleY", new float[]{0.8F, 1.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{translateXAnimator, translateYAnimator, alphaAnimator, scaleXAnimator, scaleYAnimator});
        animatorSet.setDuration(5000L);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // Removal runs only on normal end; mLiveContent is null-checked because the activity
            // may be torn down first.
            public void onAnimationEnd(Animator animation) {
                if (mLiveContent != null) {
                    mLiveContent.removeView(floatingHeart);
                }
            }

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
        return index;
    }

    public void handleGift(SendGiftBean sendGiftBean){
        int giftid = sendGiftBean.getGiftid();
        // Gifts with the listed ids are also appended to highlightGifts; every gift is then
        // processed below.
        if (giftid == 19 || giftid == 21 || giftid == 22 || giftid == 9 || giftid == 19){
            highlightGifts.add(sendGiftBean);
        }
        processGift(sendGiftBean);
    }
    /**
     * Tracks one record and at most one banner per sender. A first gift from uid 7 is stored, and
     * if a slot is free it gets a banner shown with its count. A repeat of the same gift adds 1 to
     * the count and pulses the banner. A different gift resets the banner to X1 and replaces the
     * record. A sender without a slot still gets a record and waits.
     */
    public void updateGiftDisplay(SendGiftBean sendGiftBean) {
        final View giftView = giftViews.get(sendGiftBean.getUid());
        // The incoming bean gets the current time. For a repeat the stored record keeps its old
        // time until pulseGiftCount refreshes it.
        sendGiftBean.setSendTime(System.currentTimeMillis());
        boolean isNewUser = false;
        // A new sender is stored before the comparison below, so a first gift compares with itself
        // and never counts as changed.
        if (giftMap.get(sendGiftBean.getUid()) == null) {
            isNewUser = true;
            giftMap.put(sendGiftBean.getUid(), sendGiftBean);
        }
        boolean isChangedGift = false;
        if (sendGiftBean.getGiftid() != giftMap.get(sendGiftBean.getUid()).getGiftid()) {
            isChangedGift = true;
        }

        boolean hasBanner = false;
        View finalView = giftView;
        // A banner is created only for a uid that has none while fewer than two exist. hasBanner
        // is true exactly when the sender ends up with a banner.
        if (giftViews.size() < 2 && giftView == null) {
            hasBanner = true;
            finalView = createGiftView(sendGiftBean);
        } else if (giftView != null) {
            hasBanner = true;
        }
        else {
            hasBanner = false;
        }

        // A changed gift overwrites the icon, name and count on the existing banner, and its bean
        // replaces the stored record.
        if (hasBanner == true && isChangedGift == true) {
            final AvatarView giftIconView = finalView.findViewById(R.id.av_gift_icon);
            giftIconView.setAvatarUrl(sendGiftBean.getGifticon());
            TextView giftCountView = finalView.findViewById(R.id.tv_show_gift_num);
            giftCountView.setText("X" + 1);
            TextView giftNameView = finalView.findViewById(R.id.tv_gift_gname);
            giftNameView.setText(sendGiftBean.getGiftname());
            giftMap.put(sendGiftBean.getUid(), sendGiftBean);
        }

        // A repeat from a waiting sender still raises the count, but it is not pulsed because that
        // sender has no banner.
        if (isNewUser == false && isChangedGift == false) {
            giftMap.get(sendGiftBean.getUid()).setGiftcount(giftMap.get(sendGiftBean.getUid()).getGiftcount() + 1);
        }

        if (hasBanner == true && isNewUser == true) {
            showGiftAnimation(finalView, sendGiftBean, 1);
        } else if (hasBanner == true && isChangedGift == false) {
            // The pulse shows the new count and restarts the 4-second idle timer.
            TextView finalCountView = finalView.findViewById(R.id.tv_show_gift_num);
            pulseGiftCount(finalCountView, sendGiftBean.getUid());
        }

    }

    public void processGift(SendGiftBean sendGiftBean) {
        sendGiftBean.getGiftid();
        updateGiftDisplay(sendGiftBean);
    }

    // Removes a gift banner idle for over 4 seconds and shows the next waiting sender in its slot
    public boolean isGiftStillShowing(int positionIndex) {
       // Slot 1 reads firstGiftUid and any other index reads secondGiftUid. An empty slot (uid 0)
       // has no record, so the method returns true.
       final int showUID = positionIndex == 1 ? this.firstGiftUid : secondGiftUid;
        final SendGiftBean giftRecord = this.giftMap.get(showUID);
        // A banner expires once more than 4000 ms pass since its record's last send time, which
        // each pulse refreshes.
        if (giftRecord != null && System.currentTimeMillis() - giftRecord.getSendTime() > 4000) {

            if (this.mShowGiftAnimator != null) {
                final View giftView = this.giftViews.get(showUID);
                // The banner, record and view entry all go, and the slot is freed before a waiting
                // sender is looked for.
                this.mShowGiftAnimator.removeView(giftView);
               this.giftMap.remove(showUID);
               this.giftViews.remove(showUID);
                if (positionIndex == 1) {
                    this.firstGiftUid = 0;
                } else {
                    this.secondGiftUid = 0;
                }
                // Takes the first record in HashMap order, not arrival order, whose uid is in
                // neither slot; createGiftView gives it the freed slot.
                if (this.giftMap.size() != 0) {
                    for (Map.Entry<Integer, SendGiftBean> entry : this.giftMap.entrySet()) {
                        final SendGiftBean waitingGift = entry.getValue();
                        if (this.firstGiftUid != waitingGift.getUid() && this.secondGiftUid != waitingGift.getUid()) {
                            final View newGiftView = this.createGiftView(waitingGift);
                            this.showGiftAnimation(newGiftView, waitingGift, 1);
                            break;
                        }
                    }
                }
                // Returns false only when a banner was removed, which ends that banner's poll. In
                // every other case the poll keeps running.
                return false;
            }
        }
        return true;
    }
    /**
     * Delivered on the main thread through EventBus, registered in initView2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarragePopEvent(LiveDialogEvent.BarrageTruePop barTrue) {
        this.mFlStartLivePopup.setVisibility(View.GONE);
    }

    public View createGiftView(SendGiftBean sendGiftBean) {
        // Inflated with no parent, so layout params come from mShowGiftAnimator when
        // showGiftAnimation adds the view.
        View giftView = getLayoutInflater().inflate(R.layout.item_show_gift_animator, null);
        // Takes slot 1 when it is free and otherwise writes slot 2.
        if (firstGiftUid == 0) {
            firstGiftUid = sendGiftBean.getUid();
        } else {
            secondGiftUid = sendGiftBean.getUid();
        }
        giftViews.put(sendGiftBean.getUid(), giftView);
        return giftView;
    }

    /**
     * Fills the banner from the bean, adds it to the gift column and slides it in from -340 px
     * over 300 ms. On arrival it pulses the count, flies the gift icon across and starts the poll
     * that removes the banner once idle.
     */
    public void showGiftAnimation(final View giftView, final SendGiftBean giftBean, int delaySeconds) {
        final AvatarView giftIconView = giftView.findViewById(R.id.av_gift_icon);
        final TextView giftCountView = giftView.findViewById(R.id.tv_show_gift_num);
        AvatarView giftUserHeadView = giftView.findViewById(R.id.av_gift_uhead);
        giftUserHeadView.setAvatarUrl(giftBean.getAvatar());
        TextView giftUserNameView = giftView.findViewById(R.id.tv_gift_uname);
        giftUserNameView.setText(giftBean.getNicename());
        TextView textView = giftView.findViewById(R.id.tv_gift_gname);
        textView.setText(giftBean.getGiftname());
        giftIconView.setAvatarUrl(giftBean.getGifticon());

        if (mShowGiftAnimator != null) {
            mShowGiftAnimator.addView(giftView);
        }

        final ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(giftView, "translationX",
                new float[]{-340.0F, 0.0F});
        slideInAnimator.setDuration(300L);
        slideInAnimator.start();
        slideInAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // This first pulse also refreshes the record's send time, so a waiting sender
                // shown late still gets a full 4 seconds.
                pulseGiftCount(giftCountView, giftBean.getUid());
                ObjectAnimator iconTranslateAnimator = ObjectAnimator.ofFloat(giftIconView, "translationX", new float[]{-40.0F, UiUtils.dpToPx(190)});
                iconTranslateAnimator.setDuration(500L);
                iconTranslateAnimator.start();
                // The slot is worked out when the slide ends: a uid matching slot 1 polls slot 1,
                // and any other uid polls slot 2.
                int index = firstGiftUid == giftBean.getUid() ? 1 : 2;
                if (mainHandler != null) {

                    // Reposts itself every second while the banner is still active and stops once
                    // isGiftStillShowing removes it.
                    Runnable checkerRunnable = new Runnable() {
                        @Override
                        public void run () {
                            if (isGiftStillShowing(index)) {
                                Handler handler = mainHandler;
                                if (handler != null) {
                                    handler.postDelayed(this, 1000L);
                                }
                            } else {
                                mainHandler.removeCallbacks(this);
                            }

                        }
                    };
                    mainHandler.postDelayed(checkerRunnable, 1000L);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Needs a record for the uid in giftMap. It shows "X" plus the count, squashes the text from
     * 1.5x to 0.2x and back to 1x in 200 ms, and resets the idle timer.
     */
    public void pulseGiftCount(final TextView view, int uid) {
        view.setText("X" + this.giftMap.get(uid).getGiftcount());
        final ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1.0f));
        pulseAnimator.setDuration(200L).start();
        this.giftMap.get(uid).setSendTime(System.currentTimeMillis());
    }

    /**
     * The arguments reach RoomEndCallback under the same names. Passing false, false means the
     * success handler always takes the dialog path and never closes the room.
     */
    public void joinRoomWithUser(UserBean userBean, final boolean justLive, final String stream, boolean visitor, boolean officialLive, boolean record, boolean bClass, String bid) {
        // Asks the server for the stream's stop information with no loading shown. The callback
        // shows the end dialog because isEndRequest is false.
        NetRequest.getInstance().getStopInfo(stream, userBean.getUid(), bid, this, new RoomEndCallback(activity, userBean, stream, justLive, visitor, officialLive, record, bClass, bid, false, false));
    }

    /**
     * Same as joinRoomWithUser, with isEndRequest and hasSuccess passed on. The loading shown here
     * is hidden in every branch of RoomEndCallback except the two dialog branches.
     */
    public void joinRoomWithUserAndShow(UserBean userBean, final boolean justLive, final String stream, boolean visitor, boolean officialLive, boolean record, boolean bClass, String bid, boolean isEndRequest, boolean hasSuccess) {
        // The loading must be shown before the request, since RoomEndCallback dismisses it on
        // error and on the close paths.
        showLoading();
        NetRequest.getInstance().getStopInfo(stream, userBean.getUid(), bid, this, new RoomEndCallback(activity, userBean, stream, justLive, visitor, officialLive, record, bClass, bid, isEndRequest, hasSuccess));
    }

    /**
     * An inner class, so it reads roomNum and sets endLiveDialog on the enclosing activity.
     */
    public class RoomEndCallback extends BaseResultCallback {
        /**
         * Starts as an empty bean, so the dialog branches still have something to pass if parsing
         * fails.
         */
        public LiveEndBean liveEnd = new LiveEndBean();
        public String uid;
        public String stream;
        public String avatar;
        public String userName;
        public boolean justLive;
        public boolean visitor;
        public boolean officialLive;
        public boolean record;
        public boolean bClass;
        public String bid;
        public boolean isEndRequest;
        public boolean hasSuccess;

        /**
         * Each parameter fills the field of the same name.
         */
        public RoomEndCallback(Context context, UserBean userBean, String stream, boolean justLive, boolean visitor, boolean officialLive, boolean record, boolean bClass, String bid, boolean isEndRequest, boolean hasSuccess) {
            super(context);
            this.uid = userBean.getUid();
            this.stream = stream;
            this.avatar = userBean.getAvatar_thumb();
            this.userName = userBean.getUser_nicename();
            this.justLive = justLive;
            this.visitor = visitor;
            this.officialLive = officialLive;
            this.record = record;
            this.bClass = bClass;
            this.bid = bid;
            this.isEndRequest = isEndRequest;
            this.hasSuccess = hasSuccess;
        }

        /**
         * Parses the first result object into a LiveEndBean and copies in the fields the caller
         * already knew. It then shows an end dialog, or closes the live screen, depending on the
         * flags.
         */
        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            try {
                JSONObject jsonObject = result.getJSONObject(0);
                LiveEndBean bean = gson.fromJson(jsonObject.toString(), LiveEndBean.class);
                this.liveEnd = bean;
                bean.avatar_thumb = this.avatar;
                bean.user_nicename = this.userName;
                bean.mIsJustLive = this.justLive;
                bean.isVisitor = this.visitor;
                bean.isOfficialLive = this.officialLive;
                bean.isRecord = this.record;
                bean.isBClass = this.bClass;
                bean.bid = this.bid;
            } catch (Exception ex) {
                // On a parse failure the default bean is kept without the caller's fields, and the
                // result handling below still runs.
                ex.printStackTrace();
            }

            // Labelled block; break showResult skips the close path once a dialog has been added.
            showResult:
            {
                if (!this.isEndRequest) {
                    // A uid that differs from roomNum gets the student dialog, which also carries
                    // roomnum. With roomNum "1001" and uid "2002" this branch runs. A null uid or
                    // a matching one falls through to the teacher dialog.
                    if (this.uid != null && !this.uid.equals(ShowLiveActivityBase.this.roomNum)) {
                        this.liveEnd.isTeacher = false;
                        ShowLiveActivityBase.this.endLiveDialog = new EndLiveStuTeacherDialog();
                        Bundle arguments = new Bundle();
                        arguments.putString("roomnum", ShowLiveActivityBase.this.roomNum);
                        arguments.putString("uid", this.uid);
                        arguments.putString("stream", this.stream);
                        arguments.putSerializable(MessageBean.STOP_VIDEO_PAGE, this.liveEnd);
                        ShowLiveActivityBase.this.endLiveDialog.setArguments(arguments);
                        FragmentTransaction beginTransaction = ShowLiveActivityBase.this.getSupportFragmentManager().beginTransaction();
                        beginTransaction.add(ShowLiveActivityBase.this.endLiveDialog, "liveEndFragmentDialog");
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // state is saved.
                        beginTransaction.commitAllowingStateLoss();
                        break showResult;
                    }

                    this.liveEnd.isTeacher = true;
                    ShowLiveActivityBase.this.endLiveDialog = new EndLiveStuTeacherDialog();
                    Bundle arguments = new Bundle();
                    arguments.putString("uid", this.uid);
                    arguments.putString("stream", this.stream);
                    arguments.putSerializable(MessageBean.STOP_VIDEO_PAGE, this.liveEnd);
                    ShowLiveActivityBase.this.endLiveDialog.setArguments(arguments);
                    FragmentTransaction beginTransaction = ShowLiveActivityBase.this.getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(ShowLiveActivityBase.this.endLiveDialog, "LiveEmceeEndFragmentDialog");
                    beginTransaction.commitAllowingStateLoss();
                    break showResult;
                }

                // For end requests the live screen always closes through the closeLiveAct event.
                // With hasSuccess it first calls setTopicRecordView and closes on success, error
                // or connection failure alike.
                if (this.hasSuccess) {
                    NetRequest.getInstance().setTopicRecordView(App.getInstance().getUid(), this.stream, App.getInstance().getToken(), this, new BaseResultCallback(ShowLiveActivityBase.this) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            super.onSuccess(result);
                            UiUtils.showToast(UiUtils.getString(R.string.set_success));
                            EventBusUtils.post(new Event.closeLiveAct());
                            ShowLiveActivityBase.this.dismissProgressDialog();
                        }

                        @Override
                        public void onError(int error, String msg, String rawData) {
                            super.onError(error, msg, rawData);
                            UiUtils.showToast(msg);
                            EventBusUtils.post(new Event.closeLiveAct());
                            ShowLiveActivityBase.this.dismissProgressDialog();
                        }

                        @Override
                        public void onConnectionFailed(String msg) {
                            super.onConnectionFailed(msg);
                            EventBusUtils.post(new Event.closeLiveAct());
                            ShowLiveActivityBase.this.dismissProgressDialog();
                        }
                    });
                } else {
                    EventBusUtils.post(new Event.closeLiveAct());
                    ShowLiveActivityBase.this.dismissProgressDialog();
                }
            }

        }

        /**
         * Any error dismisses the progress and, when mainHandler exists, finishes the activity
         * after 3 seconds; only code 500 also shows the message with a fixed notice appended.
         */
        @Override
        public void onError(int code, String msg, String rawResponse) {
            super.onError(code, msg, rawResponse);
            ShowLiveActivityBase.this.dismissProgressDialog();
            if (code == 500) {
                ToastUtils.showShortText(msg + "," + "三秒后关闭直播间");
            }

            if (ShowLiveActivityBase.this.mainHandler != null) {
                ShowLiveActivityBase.this.mainHandler.postDelayed(new Runnable() {
                    public void run() {
                        ShowLiveActivityBase.this.finish();
                    }
                }, 3000L);
            }

        }
    }

    /**
     * onPopupShown and setFullscreenPopup(true) run for every fragment. onBarrageCardSelected is
     * true only for the type-list pager or card barrage fragments.
     */
    public void onBarrageFragmentShown(BaseBarragePopupFragment fragment) {
        // the popup shown before goes first (its onDestroy hides the area), then the area shows
        startLivePopup.showFragment(fragment);
        mFlStartLivePopup.setVisibility(View.VISIBLE);

        onPopupShown();
        setFullscreenPopup(true);
        if (fragment instanceof BarragePopupTypeListVPFragment || fragment instanceof CardBarrageFragment) {
            Logger.logMessage(ShowLiveActivityBase.this.getClass().getName() + "==", "点击在线词卡 或 弹幕资料");
            onBarrageCardSelected(true);
        }
        else {
            Logger.logMessage(ShowLiveActivityBase.this.getClass().getName() + "==", "不是点击在线词卡 或 弹幕资料");
            onBarrageCardSelected(false);
        }
    }

    /**
     * Reuses one fragment and skips the call while it is already added. It passes both users and
     * the room number, and logs any failure from show.
     */
    public void showUserInfoDialog(UserBean user) {
        try {
            if (!userInfoDialog.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("MYUSERINFO", currentUser);
                bundle.putSerializable("TOUSERINFO", user);
                bundle.putString("ROOMNUM", roomNum);
                userInfoDialog.setArguments(bundle);
                userInfoDialog.show(getSupportFragmentManager(), "UserInfoDialogFragment");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Subclasses may override this; initView2 calls it before any other setup.
     */
    public void initView() {

        liveNumText = findViewById(R.id.tv_live_num);

    }
    /**
     * Order matters: views are found, EventBus and the handler are set up, then the receiver,
     * dialogs, popup and both lists. The screen size is read last, just before the ticker is
     * placed off screen. Later methods rely on every object created here.
     */
    @Override
    public void initView2() {
        initView();

        EventBusUtils.register(this);
        Logger.logObject("Use-time--进入基类", new DateTime());

        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.mainHandler = new Handler();
        Logger.logObject("Use-time--屏幕常量-handler", new DateTime());
        // Registers the private-message receiver for the first time; onRestart registers it again
        // after each onStop.
        registerMessageReceiver();
        Logger.logObject("Use-time--私信广播", new DateTime());
        userInfoDialog = new UserInfoDialogFragment();
        inputDialog = new InputTextDialog();
        initStartLivePopup();
        Logger.logObject("Use-time--直播popup-dialog", new DateTime());
        chatAdapter = new ChatAdapter(this);
        // The adapter is given the same list object, so changes made through addChatMessage show
        // once it is notified.
        chatAdapter.setMessages(chatList);
        mLvChatList.setLayoutManager(new LinearLayoutManager(this));
        mLvChatList.setAdapter(chatAdapter);
        Logger.logObject("Use-time--聊天集合", new DateTime());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        mRvUserList.setLayoutManager(layoutManager);
        final int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_5);
        mRvUserList.addItemDecoration(new SpacingDecoration(spacingInPixels));
        userListAdapter = new LiveUserAdapter(getLayoutInflater());
        mRvUserList.setAdapter(userListAdapter);
        // The sizes must be read before the ticker is placed and before any heart is added.
        screenWidth = (int) UiUtils.getScreenWidth();
        screenHeight = (int) UiUtils.getScreenHeight();
        Logger.logObject("Use-time--mRvUserList", new DateTime());
        // Parks the ticker just past the right edge until the first join animation.
        mTvJoinRoomAnimation.setX(screenWidth);
        userListAdapter.setItemClickListener(new LiveUserAdapter.OnUserClickListener() {
            @Override
            public void onItemClick(final View view, int position) {
            }
        });
        Logger.logObject("Use-time--设置监听事件", new DateTime());
        chatAdapter.setOnChatClickListener(new ChatAdapter.ChatClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChatBean chatBean = chatList.get(position);
                // Rows without send-chat content and rows of type 13 open nothing; every other row
                // opens a report dialog.
                if (chatBean.getSendChatMsg() == null || chatBean.getType() == 13) {
                    return;
                }
                Logger.logObject(TAG, chatBean.toString());
                new ReportDialog().show(getSupportFragmentManager());
            }
        });
        Logger.logObject("Use-time--加载弹幕", new DateTime());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Needed because onStop unregisters the receiver; otherwise the new-message indicator
        // would stop after the user returns.
        registerMessageReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here.
            this.unregisterReceiver(this.messageReceiver);
        } catch (final Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The count is static, so it is cleared here so the next room does not start with this
        // room's number.
        ChatSocketClient.viewerCount = 0;

        EventBusUtils.unregister(this);
        chatExpireCount = 0;
        // Cancels and forgets the latest expiry timer, dismisses any end dialog and cancels the
        // countdown animation.
        if (chatExpireTimer != null) {
            chatExpireTimer.cancel();
            chatExpireTimer = null;
        }

        if (endLiveDialog != null) {
            endLiveDialog.dismiss();
        }

        if (numberAnimatorSet != null) {
            numberAnimatorSet.cancel();
        }
    }

}
