/*
 * Runs the host's side of a live lesson: it lets the host pick a class, a topic or a resource from
 * bottom-sheet dialogs, and it reacts to main-thread EventBus events that close the screen, route
 * input, toggle overlay views or forward page actions. Picks made in the resource dialog go out
 * over the chat socket as console messages sent by "TEACHER". The fields pendingActionType and
 * barrageCount record which picker dialog is open and the count it shows, so updateBarrageCount
 * can refresh that dialog. The fields detailFocusIndex, pendingCount2, isAutoStart and isCameraOn2
 * drive focus movement in the resource dialog. Each picker method dismisses its previous dialog
 * before building a new one, so a second call replaces the first dialog.
 */
package com.beldavex.live.ui.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ichinese.live.R;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.BarrageBasicInfo;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.ui.follow.FollowView;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;

import app.adapter.ReadyTopicAdapter;
import app.adapter.TocsAdapter;
import app.chat.ChatSocketClient;
import app.widget.BottomDetailsBarrageDialog;
import app.widget.BottomNoCourseDialog;
import app.widget.BottomTocsDialog;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import live.LivePagerAdapter;
import app.util.DialogUtils;
import app.util.UmengHelper;
import app.util.Logger;
import app.util.UiUtils;

/**
 * Live host screen built on ShowLiveActivityBase. Most of its state is public mutable fields that
 * the dialog callbacks below read back through static accessors such as getConsoleMessage and
 * getNoCourseDialog.
 */
public class StartLiveActivity extends ShowLiveActivityBase {
    /**
     * Static, so every instance shares it; handleKeyBack resets it to 30 each time the host closes
     * the live.
     */
    public static int barrageFee = 30;
    public BottomTocsDialog liveRoomHelper;
    /**
     * Compared with the page position in onLivePageSelected to decide whether the sound track may
     * need disabling.
     */
    public int clickPosition;
    public boolean isBarrageShown;
    public boolean isPaused;
    /**
     * Delay in milliseconds before onStartRunnable runs, posted from showBarrage.
     */
    public long closeDelayMillis;
    public boolean getLoggedIn;
    public String barrageText;
    public String barrageSubText;
    /**
     * Network error dialog; once created it stays non-null, so showNetErrorDialog builds and shows
     * it at most once per instance.
     */
    public AlertDialog pendingDialog;
    public LivePagerAdapter courseDataManager;
    public BarragePopupTypeLiveOpenFrag barrageFragment;
    public boolean isLiveEnding;
    public boolean isInitialized;
    @BindView(R.id.fv_follow_sound)
    public FollowView fvFollowSound;
    public ReadyOpenBean.InfoBean readyOpenInfo;
    @BindView(R.id.iv_live_open_look_class)
    public ImageView ivLiveOpenLookClass;
    public String lastDetailsId;
    public BottomDetailsBarrageDialog liveStatusHelper;
    public String currentResId;
    @BindView(R.id.fl_bottom_menu)
    public FrameLayout mFlBottomMenu;
    @BindView(R.id.iv_main_close)
    public ImageView mIvMainClose;
    @BindView(R.id.iv_popup_draw)
    public ImageView mIvPopupDraw;
    @BindView(R.id.ll_course_content)
    public LinearLayout mLlCourseContent;
    @BindView(R.id.rl_detail_content)
    public RelativeLayout mRlDetailContent;
    @BindView(R.id.tv_live_time)
    public Chronometer mTvLiveTime;
    public BottomNoCourseDialog eventHelper;
    public String topicNameCn;
    public String topicNameEn;
    public String classNameEn;
    public String classNameCn;
    public boolean hasCourseDetail;
    public ReadyTopicsBean readyTopics;
    public DetailsBean detailsBean;
    public BottomDetailsBarrageAdapter barrageAdapter;
    public ReadyTopicsBean pendingTopics;
    public DetailsBean detailsBean2;
    public BottomDetailsBarrageAdapter detailsBarrageAdapterAlt;
    public String currentComClassCn;
    /**
     * Focused row in the resource dialog; setMicState resets it to 0 and updateCountByAction moves
     * it.
     */
    public int detailFocusIndex;
    public String currentComClassEn;
    /**
     * Parity counter for list switching: odd values focus the note list, even values focus the
     * data list.
     */
    public int pendingCount2;
    public String currentTopicCn;
    /**
     * True when the filtered data resource list has at least one row after setMicState filters it.
     */
    public boolean isAutoStart;
    /**
     * Set when the note resource list has rows; list toggling in updateCountByAction needs both
     * this and isAutoStart.
     */
    public boolean isCameraOn2;
    public String uploadClassCn;
    public List<DetailsBean.ResesBean> pendingResList;
    public String uploadClassEn;
    public List<DetailsBean.ResesBean> noteResList;
    public String uploadContent;
    public String followStateOn = "1";
    public String followStateOff = "0";
    /**
     * Compared with followStateOn ("1") to decide whether the follow-sound view appears in
     * onBarragePriceShow.
     */
    public String followState = "0";
    public boolean isEnabled = true;
    public UiHandler uiHandler = new UiHandler(this);
    /**
     * One console message object, reused and overwritten for every send in setMicState and its
     * dismiss listener.
     */
    public ConsoleSocketBean consoleMessage = new ConsoleSocketBean();
    public int selectedResPosition = 0;
    public boolean isDestroyed = false;
    public String barrageFee2 = "0";
    public String currentOverTime = "0";
    public boolean isEndLive = false;
    public int menuPage = 1;
    public boolean isCurrentState = true;
    /**
     * Which picker is open for count refreshes: 0 none, 1 class dialog (eventHelper), 2 topic
     * list, 3 note topic list (both liveRoomHelper).
     */
    public int pendingActionType = 0;
    /**
     * Count shown in the open picker; reset to 0 whenever a picker opens and adjusted by
     * updateBarrageCount.
     */
    public int barrageCount = 0;
    public Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            // Delegates to the static runPendingTask so the runnable holds only the activity
            // reference.
            StartLiveActivity.runPendingTask(StartLiveActivity.this);
        }
    };
    public boolean isForeground = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageSetEvent(Event.BarrageSetEvent event) {
        Logger.logMessage("StartLiveActivity", "onBarrageSetEvent:" + event.isGoTobarrageSet);
    }

    /**
     * Opens the class picker from readyOpenInfo.usersClassInfo.classX after clearing the chosen
     * class, topic and upload texts. It falls back to a toast when the data is missing or empty.
     */
    public final void endLive() {
        //清除已选中的课程信息
        currentComClassCn = "";
        currentTopicCn = "";
        currentComClassEn = "";
        uploadClassCn = "";
        uploadContent = "";
        uploadClassEn = "";

        Log.i("currentComNoteId1", "");
        if (readyOpenInfo != null) {
            if (readyOpenInfo.usersClassInfo != null) {
                // Info loaded but no classes: only a toast, and the look-class button stays as it
                // is.
                if (readyOpenInfo.usersClassInfo.classX.size() == 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.no_course_found));
                } else {
                    // The previous class picker is marked and dismissed before a new one replaces
                    // it.
                    if (eventHelper != null) {
                        eventHelper.markSkipDismiss();
                        eventHelper.dismiss();
                    }
                    eventHelper = new BottomNoCourseDialog();
                    // Whenever the picker closes, the click type and shown-course flags return to
                    // 0.
                    eventHelper.setDismissListener(new BottomNoCourseDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            setCurrentClickType(StartLiveActivity.this, 0);
                            setCurrentShowCourse(StartLiveActivity.this, 0);
                        }
                    });
                    // Lets updateBarrageCount route later count changes to this class dialog,
                    // starting from 0.
                    pendingActionType = 1;
                    barrageCount = 0;
                    eventHelper.initAdapter(StartLiveActivity.this, readyOpenInfo.usersClassInfo.classX)
                            .setOnItemClickListener(new ReadyTopicAdapter.TopicItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // A tap selects the class, loads its learn status, then closes
                                    // the picker through the accessor.
                                    selectClass(position);
                                    loadClassLearnStatus(position);
                                    getNoCourseDialog(StartLiveActivity.this).dismiss();
                                }
                            });
                    // A failed show, for example after state saving, is only printed; the screen
                    // carries on without the picker.
                    try {
                        eventHelper.show(getSupportFragmentManager());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // usersClassInfo not loaded yet: the host is asked to wait and the look-class
                // button is hidden.
                UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
                ivLiveOpenLookClass.setVisibility(View.GONE);
            }
        } else {
            UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
            ivLiveOpenLookClass.setVisibility(View.GONE);
        }
    }

    /**
     * Back-key handling. Closing runs only while the live is not already ending and the screen is
     * in its current state; in debug mode a non-current state is first switched back to current so
     * back can close.
     */
    public final void handleKeyBack() {
        if (ShowLiveActivityBase.isDebugMode) {
            //非当前进行时，按back按钮切换为当前进行时
            if (!isCurrentState) {
                isCurrentState = true;
            }
        }
        if (isForeground) {
            // In the foreground, number animations are allowed again.
            isNumberAnimationSuppressed = false;
        }

        if (!isEndLive) {
            if (isCurrentState) {
                isLiveEnding = false;
                // Drops pending message 110 and restores the shared fee to 30 before closeLive, so
                // no queued message fires after closing.
                uiHandler.removeMessages(110);
                barrageFee = 30;
                closeLive();
            }
        }
    }

    /**
     * Opens the topic picker. With isNote false and readyTopics loaded, it lists readyTopics.tocs
     * as type 2. With isNote true and pendingTopics loaded, it lists pendingTopics.tocs as type 3.
     * Otherwise it shows a toast.
     */
    public final void setCameraState(final boolean isNote) {
        if (isNote == false && readyTopics != null) {
            //清除已选中的课程信息
            currentComClassCn = "";
            currentTopicCn = "";
            currentComClassEn = "";

            List<TocsEntity> tocs = readyTopics.tocs;
            // A null or empty table of contents shows the no-topic toast, and no dialog opens.
            if (tocs == null || tocs.size() == 0) {
                UiUtils.showToast(UiUtils.getString(R.string.no_topic));
            } else {
                if (liveRoomHelper != null) {
                    liveRoomHelper.markSkipDismiss();
                    liveRoomHelper.dismiss();
                }
                liveRoomHelper = new BottomTocsDialog();
                liveRoomHelper.setDismissListener(new BottomTocsDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        setCurrentClickType(StartLiveActivity.this, 0);
                        setCurrentShowCourse(StartLiveActivity.this, 0);
                    }
                });
                // The third argument is true for course topics and false for the note topics
                // below, so the adapter can tell the two kinds apart.
                TocsAdapter tocsAdapter = liveRoomHelper.initAdapter(this, readyTopics.tocs, true);
                pendingActionType = 2;
                barrageCount = 0;
                tocsAdapter.setOnItemClickListener(new TocsAdapter.TocsItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The -1 is passed as the last argument of onTocSelected; the picker then
                        // closes itself through the accessor.
                        onTocSelected(StartLiveActivity.this, position, isNote, -1);
                        getTocsDialog(StartLiveActivity.this).dismiss();
                    }
                });
                try {
                    liveRoomHelper.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (pendingTopics != null && isNote == true) {
            //清除已选中的课程信息
            uploadClassCn = "";
            // The note branch clears only the upload fields and keeps the class and topic
            // selection.
            uploadContent = "";
            uploadClassEn = "";
            Log.i("currentComNoteId3", "");
            if (pendingTopics.tocs == null || pendingTopics.tocs.size() == 0) {
                UiUtils.showToast(UiUtils.getString(R.string.no_topic));
            } else {
                if (liveRoomHelper != null) {
                    liveRoomHelper.markSkipDismiss();
                    liveRoomHelper.dismiss();
                }
                liveRoomHelper = new BottomTocsDialog();
                liveRoomHelper.setDismissListener(new BottomTocsDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        setCurrentClickType(StartLiveActivity.this, 0);
                        setCurrentShowCourse(StartLiveActivity.this, 0);
                    }
                });
                // Same dialog and flow as above, built from pendingTopics.tocs and tagged as type
                // 3.
                TocsAdapter tocsAdapter = liveRoomHelper.initAdapter(this, pendingTopics.tocs, false);
                pendingActionType = 3;
                barrageCount = 0;
                tocsAdapter.setOnItemClickListener(new TocsAdapter.TocsItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onTocSelected(StartLiveActivity.this, position, isNote, -1);
                        getTocsDialog(StartLiveActivity.this).dismiss();
                    }
                });
                try {
                    liveRoomHelper.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Neither topic set matches: with readyOpenInfo present the data is still loading;
            // without it the host must choose a course first.
            if (readyOpenInfo != null) {
                UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.select_course_first));
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAct(Event.closeLiveAct act) {
        // A close event simply finishes the activity.
        finish();
    }

    /**
     * Opens the resource dialog. It replaces any previous one, sends a 1001 console message with
     * the selected resource position, and fills two lists from detailsBean and detailsBean2. With
     * neither bean loaded, it asks for the course detail instead.
     */
    public final void setMicState(boolean isClick) {
        if (liveStatusHelper != null) {
            try {
                // Dismissed without saving state so replacement works even after
                // onSaveInstanceState; a failure is only printed.
                liveStatusHelper.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        liveStatusHelper = new BottomDetailsBarrageDialog();
        liveStatusHelper.setDismissListener(new BottomDetailsBarrageDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // Item clicks set the close flag first; the dismiss that follows a click then only
                // clears the flag. Only a dismiss with no click sends the 1001 message with
                // position "-1".
                if (isClose(StartLiveActivity.this)) {
                    setClose(StartLiveActivity.this, false);
                    return;
                }
                if (getConsoleMessage(StartLiveActivity.this) != null) {
                    getConsoleMessage(StartLiveActivity.this).type = "1001";
                    getConsoleMessage(StartLiveActivity.this).sendBy = "TEACHER";
                    getConsoleMessage(StartLiveActivity.this).position = "-1";
                    StartLiveActivity activity = StartLiveActivity.this;
                    ChatSocketClient client = activity.liveRoom;
                    if (client != null) {
                        client.sendConsole(getConsoleMessage(activity));
                    }
                }
            }
        });
        consoleMessage.type = "1001";
        consoleMessage.sendBy = "TEACHER";
        // For example, selectedResPosition 2 goes out as position "2".
        consoleMessage.position = String.valueOf(selectedResPosition);
        if (liveRoom != null) {
            liveRoom.sendConsole(consoleMessage);
        }
        if (detailsBean != null || detailsBean2 != null) {
            if (detailsBean != null) {
                pendingResList = UiUtils.filterTeachers(detailsBean.reses);
                if (pendingResList != null && pendingResList.size() > 0) {
                    DetailsBean.ResesBean firstDetailBean = pendingResList.get(0);
                    // Drops a leading header row titled 标题, or titled "title" in English in any
                    // case.
                    if (firstDetailBean.title.equals("标题") || firstDetailBean.titleEn.toLowerCase().equals("title")) {
                        pendingResList.remove(0);
                    }
                }
                if (pendingResList != null && pendingResList.size() > 0) {
                    // Removes textbook-image and teaching-note rows (by Chinese or English title)
                    // and rows of restype 152 or 153. The i-- keeps the index on the row that
                    // shifted in: [A, textbook image, teaching note, B] ends as [A, B].
                    for (int i = 0; i < pendingResList.size(); i++) {
                        DetailsBean.ResesBean detailBean = pendingResList.get(i);
                        if (detailBean.title.equals("教材图片") || detailBean.titleEn.toLowerCase().equals("textbook image")
                                || detailBean.title.equals("教学说明") || detailBean.titleEn.toLowerCase().equals("teaching note")
                                || detailBean.restype == 152 || detailBean.restype == 153) {
                            pendingResList.remove(i);
                            i--;
                        }
                    }
                }
                // Computed before the note list is built, so the note branch below can tell
                // whether the data list has rows.
                isAutoStart = pendingResList != null && pendingResList.size() > 0;
                barrageAdapter = liveStatusHelper.createDataAdapter(this, pendingResList);
                if (pendingResList != null && pendingResList.size() > 0)
                    barrageAdapter.setSelectedPosition(selectedResPosition);
                barrageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The close flag is set before anything else so the dialog's dismiss
                        // listener skips its "-1" message.
                        setClose(StartLiveActivity.this, true);
                        updateSelectedPosition(StartLiveActivity.this, position);
                        StartLiveActivity activity = StartLiveActivity.this;
                        onResItemClick(activity, false, position, getDataResList(activity));
                    }
                });
            }

            if (detailsBean2 != null) {
                // noteResList is filtered the same way but gets none of the title or restype
                // removal applied to the data list.
                List list = noteResList = UiUtils.filterTeachers(detailsBean2.reses);
                detailsBarrageAdapterAlt = liveStatusHelper.createNoteAdapter(this, list);
                if (noteResList != null && noteResList.size() > 0) {
                    isCameraOn2 = true;
                    // The note list gets row 0 selected only when the data list did not get items.
                    // isAutoStart is set above from the current data list.
                    if (!isAutoStart)
                        detailsBarrageAdapterAlt.setSelectedPosition(0);
                }

                detailsBarrageAdapterAlt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        setClose(StartLiveActivity.this, true);
                        StartLiveActivity activity = StartLiveActivity.this;
                        onResItemClick(activity, true, position, getNoteResList(activity));
                    }
                });
            }
            // A fresh dialog starts focus at row 0 and on the data list parity.
            detailFocusIndex = 0;
            pendingCount2 = 0;
            try {
                liveStatusHelper.show(getSupportFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Neither detail bean is loaded: unless a course detail is already marked present, a
            // wait toast shows and a detail refresh starts.
            if (!hasCourseDetail) {
                UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
                refreshCourseDetail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAndEvent(Event.closeLiveAndEvent event) {
        // The flag is set before refreshLiveData and finish, so both run with it already true.
        getLoggedIn = true;
        refreshLiveData();
        finish();
    }

    /**
     * Builds and shows a network-lost dialog that cannot be cancelled. Its OK button releases the
     * live, records a tracking event and finishes the screen.
     */
    public final void showNetErrorDialog() {
        if (pendingDialog == null) {
            Logger.logMessage("StartLiveActivity", "showNetErrorDialog");
            pendingDialog = DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.no_network_hint_mess), false)
                    .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            releaseLive(StartLiveActivity.this);
                            UmengHelper.trackEvent("event_start_live_network_disconnected");
                            StartLiveActivity.this.finish();
                        }
                    })
                    .create();
            // Shown only while the activity is not finishing; the dialog object is kept either
            // way.
            if (!isFinishing()) {
                pendingDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHybird(Event.Hybird hybird) {
        Logger.logMessage("StartLiveActivity", "onHybird:" + hybird.hybirdType);
        Logger.logMessage("StartLiveActivity", "onHybird:" + hybird.HybirdData);
        // Only type 100 is handled: the web fragment processes the JS data with the chat client,
        // and its result is sent as event "93".
        if (100 == hybird.hybirdType) {
            sendEvent("93", "JS\u8c03\u7528",
                    courseDataManager.getWebFragment().handleJsCall(liveRoom, hybird.HybirdData)
            );
        }
    }


    /**
     * Builds the opening barrage fragment from the current class and topic names, styles and end
     * flag. When its countdown ends, the live closes through closeLive2; onStartRunnable runs
     * after closeDelayMillis, and the default style goes out over the socket.
     */
    public void showBarrage(boolean isCloseHide, boolean isCountDowHide) {
        BarrageBasicInfo info = new BarrageBasicInfo();
        info.classCN = classNameCn;
        info.classEN = classNameEn;
        info.topicCN = topicNameCn;
        info.topicEN = topicNameEn;
        info.isCloseHide = isCloseHide;
        info.isCountDowHide = isCountDowHide;
        info.barrageBGStyle = barrageFee2;
        info.barrageTitleStyle = currentOverTime;
        info.isEndLive = isEndLive;
        logger.Logger.debug("StartLiveActivity" + "isEndLive==" + isEndLive);
        this.barrageFragment = BarragePopupTypeLiveOpenFrag.newInstance(info);
        onBarrageFragmentShown(barrageFragment);
        this.barrageFragment.setCountDownListener(new BarragePopupTypeLiveOpenFrag.CountDownListener() {
            @Override
            public void onClose() {
                logger.Logger.debug("关闭直播的倒计时结束_onClose");
                StartLiveActivity.this.closeLive2();
            }

            @Override
            public void onShowClass() {
            }
        });

        uiHandler.postDelayed(onStartRunnable, closeDelayMillis);

        isBarrageShown = true;
        // Sent as "1" when the countdown is hidden, else "0".
        String flagCo = isCountDowHide ? "1" : "0";
        ChatSocketClient client = liveRoom;
        // Without a socket client nothing is sent, and the sendEvent call is skipped as well.
        if (client != null)
            sendEvent("99",
                "开场弹幕默认样式",
                client.sendDefaultBarrageStyle(barrageFee2, topicNameEn, topicNameCn, flagCo)
            );
    }

    @Override
    public void onChatMessageAdded(ChatBean bean) {
        // Messages of type 13 never open the user info dialog.
        if (bean.getType() != 13) {
            showUserInfoDialog(bean.mSimpleUserInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputEvent(Event.InputEvent inputEvent) {
        Logger.logMessage("StartLiveActivity", "onInputEvent:" + inputEvent.sendType);
        // 100 sends chat and 105 opens a web page. 102, 103 and 104 close the live dialog and show
        // the text-picture popup with sub text "0", "1" or "2"; for example 103 gives "1".
        switch (inputEvent.sendType) {
            case 100:
                sendChatMessage(inputEvent.msg);
                break;
            case 102:
                dismissLiveDialog();
                barrageText = inputEvent.msg;
                barrageSubText = "0";
                showTextPicPopup(barrageText, barrageSubText);
                break;
            case 103:
                dismissLiveDialog();
                barrageText = inputEvent.msg;
                barrageSubText = "1";
                showTextPicPopup(barrageText, barrageSubText);
                break;
            case 104:
                dismissLiveDialog();
                barrageText = inputEvent.msg;
                barrageSubText = "2";
                showTextPicPopup(barrageText, barrageSubText);
                break;
            case 105:
                openWebPage(inputEvent.msg);
                break;
            default:
                break;
        }
    }

    public final void showSearchMusicDialog() {

        SearchMusicDialog dialog = new SearchMusicDialog();
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default theme.
        dialog.setStyle(1, 0);
        try {
            dialog.show(getSupportFragmentManager(), "SearchMusicDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setListener(new SearchMusicDialog.OnMusicSelectListener() {
            @Override
            public void onMusicSelected(String musicUrl) {
                // The chosen URL is stored, then played with false passed as the last argument.
                setSelectedMusic(StartLiveActivity.this, musicUrl);
                playMusic(StartLiveActivity.this, musicUrl, false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarragePriceShow(LiveDialogEvent.BarragePriceShow barragePriceShow) {
        // Hiding also hides the close button; showing restores only the draw button and, when
        // following is on, the follow-sound view.
        if (!barragePriceShow.isShow) {
            fvFollowSound.setVisibility(View.GONE);
            mIvPopupDraw.setVisibility(View.GONE);
            mIvMainClose.setVisibility(View.GONE);
        } else {
            if (followState.equals(followStateOn)) {
                fvFollowSound.setVisibility(View.VISIBLE);
            } else {
                fvFollowSound.setVisibility(View.GONE);
            }
            mIvPopupDraw.setVisibility(View.VISIBLE);

        }
    }

    public final void pulseView(View view) {
        if (view == null) return;
        // Fades from full opacity to 0.8 over 200 ms on a linear curve.
        Animation alpha = new AlphaAnimation(1.0f, 0.8f);
        alpha.setDuration(200);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alpha);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDiaDissmiss(LiveDialogEvent.LiveDiaDissmiss liveDiaDissmiss) {
        // NORMAL dismissals are ignored; other types restore the live UI, passing the event's
        // endLive flag.
        if (liveDiaDissmiss.type != LiveDialogEvent.LiveDiaDissmiss.NORMAL) {
            restoreLiveUi(liveDiaDissmiss.endLive);
            logger.Logger.debug("onLiveDiaDissmiss----" + liveDiaDissmiss.endLive);
        }
    }

    public final void pickImage() {
        // Below API 19, any content provider of images is offered; from 19 on, the shared image
        // store is picked directly. Both use request code 0.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
        }
    }


    /**
     * Adjusts the count in the open picker: "1" adds one, and "2" subtracts one but never goes
     * below 0. The picker is then refreshed, so count 0 with "2" still refreshes with 0. Any other
     * state value refreshes without a change.
     */
    public final void updateBarrageCount(String resstate) {
        // No picker has been opened yet, so there is no dialog to refresh.
        if (pendingActionType == 0) return;
        switch (resstate) {
            case "1":
                barrageCount++;
                break;
            case "2":
                if (barrageCount != 0) {
                    barrageCount--;
                }
                break;
        }
        switch (pendingActionType) {
            case 1:
                eventHelper.refreshItem(barrageCount);
                break;
            case 2:
            case 3:
                liveRoomHelper.refreshItem(barrageCount);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDialogKeyBack(Event.LiveDialogKeyBackEvent event) {
        // Back pressed inside a live dialog runs the same path as the activity's back key.
        handleKeyBack();
    }

    public final void connectSocket() {
        ChatSocketClient client = liveRoom;
        UserBean user = currentUser;
        // liveRoom and currentUser are dereferenced directly, so both must be set before this is
        // called.
        client.connect(user, streamId, user.getUid());
    }

    /**
     * Moves focus in the resource dialog. "1" moves to the next row, and "2" moves to the previous
     * one but stops at 0. "3" and "4" swap between the data and note lists, resetting focus to row
     * 0.
     */
    public final void updateCountByAction(String type) {
        if (liveStatusHelper == null) return;
        switch (type) {
            case "1":
                liveStatusHelper.setFocusPosition(++detailFocusIndex);
                break;
            case "2":
                if (detailFocusIndex <= 0) {
                    return;
                }
                liveStatusHelper.setFocusPosition(--detailFocusIndex);
                break;
            case "3":
            case "4":
                // alternates between the two lists, only when both have items
                if (isCameraOn2 && isAutoStart) {
                    pendingCount2++;
                    if (pendingCount2 % 2 == 0) {
                        detailFocusIndex = 0;
                        liveStatusHelper.switchToDataList(0);
                        liveStatusHelper.setFocusPosition(detailFocusIndex);
                        break;
                    }
                    if (pendingCount2 % 2 == 1) {
                        detailFocusIndex = 0;
                        liveStatusHelper.switchToNoteList(0);
                        liveStatusHelper.setFocusPosition(detailFocusIndex);
                    }
                    break;
                }
                // With only one list filled, a switch request does nothing.
                return;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePageSelected(LiveDialogEvent.LivePageSelected livePageSelected) {
        // An empty action hides the detail, course, timer, user list and close views.
        if (TextUtils.isEmpty(livePageSelected.action)) {
            mRlDetailContent.setVisibility(View.GONE);
            mLlCourseContent.setVisibility(View.GONE);
            mTvLiveTime.setVisibility(View.GONE);
            mRvUserList.setVisibility(View.INVISIBLE);
            mIvMainClose.setVisibility(View.INVISIBLE);
        } else {
            String hybirdData = livePageSelected.hybirdData;
            String isHide = livePageSelected.isHide;
            // Payloads containing "op" and "show_image" hide the bottom menu and chat list, only
            // while the menu is shown.
            if (hybirdData != null && hybirdData.contains("op")) {
                Logger.logMessage(getClass().getName() + "==", "shobuttom = " + hybirdData + "--mIsHide=" + isHide);
                if (hybirdData.contains("show_image")) {
                    if (mFlBottomMenu.isShown()) {
                        mFlBottomMenu.setVisibility(View.INVISIBLE);
                        setChatListVisible(false);
                    }
                }
            }
            // Refresh clicks are not echoed to the web bridge; the barrage list message is sent in
            // both cases.
            if (!livePageSelected.clickRefresh)
                webHelper.getBridge().notifyPageAction(livePageSelected.dataType, livePageSelected.action);
            sendBarrageList(livePageSelected.action, livePageSelected.resId, livePageSelected.urlId, livePageSelected.dataType, String.valueOf(livePageSelected.position), isHide, livePageSelected.exercisesCount, hybirdData, livePageSelected.cardSelect);
            Logger.logMessage("StartLiveActivity", "po1:" + livePageSelected.position);
            Logger.logMessage("StartLiveActivity", "po2:" + clickPosition);
            // Moving to a page other than the clicked one while paused disables the sound track.
            if (livePageSelected.position != clickPosition) {
                if (isPaused) {
                    disableSoundTrack();
                }
            }
        }
    }
}
