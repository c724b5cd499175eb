/*
 * Lets the presenter drive a live class: it pushes group popups such as text, pictures, barrage
 * lists and web jumps to viewers through `liveRoom`, loads popup content from the server, and
 * shows the matching barrage fragment locally. The send methods post a zero-delay task that calls
 * a `liveRoom` sender and hands the returned string to `voteValue` with a numeric code and a
 * label. The load methods announce the popup with `pushPopupImage` and then fetch content through
 * `NetRequest`. Each one parses the response's "info" field with Gson and passes the result to
 * `showBarrageFragment`. Choosing a class runs through `selectClass`, which sets `classId` and the
 * titles, while `openNotebook` and `loadClassLearnStatus` fill the menus for the same position in
 * `classInfo.usersClassInfo.classX`.
 */
package com.beldavex.live.ui.live;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.beldavex.live.App;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.PassageBean;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioDialogueRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeDialogueFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeListVPFragment;
import com.beldavex.live.ui.live.barrage.BarragePopupTypePassageFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeStoryFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeTextPicFrag;
import com.beldavex.live.ui.live.barrage.CardBarrageFragment;
import com.beldavex.live.ui.live.barrage.ExerciseBarrageFragment;
import com.beldavex.live.widget.NoScrollViewPager;
import com.beldavex.live.widget.ShareLayout;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.BaseResultCallback;
import app.data.LanguageSwitcher;
import net.NetRequest;
import permission.PermissionRationale;
import app.util.CountdownUtils;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.StringUtils2;
import app.util.UiUtils;
import app.util.ViewAnimations;

public class StartLiveActivity extends ShowLiveActivityBase {

    /**
     * ButterKnife assigns these views when binding runs; until then they are null, so every method
     * here that touches them must run after binding.
     */
    @BindView(com.ichinese.live.R.id.sl_sharp)
    public ShareLayout slSharp;
    @BindView(com.ichinese.live.R.id.iv_close_teacher_open)
    public ImageView ivCloseTeacherOpen;
    @BindView(com.ichinese.live.R.id.cv_open_text_teacher)
    public CardView cvOpenTextTeacher;
    @BindView(com.ichinese.live.R.id.iv_class_table)
    public ImageView ivClassTable;
    @BindView(com.ichinese.live.R.id.ll_menu_2)
    public LinearLayout llMenu2;
    @BindView(com.ichinese.live.R.id.tv_live_open_class_title_cn)
    public TextView tvLiveOpenClassTitleCN;
    @BindView(com.ichinese.live.R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    @BindView(com.ichinese.live.R.id.tv_class_name_en)
    public TextView tvClassNameEn;
    @BindView(com.ichinese.live.R.id.tv_class_name_cn)
    public TextView tvClassNameCn;
    @BindView(com.ichinese.live.R.id.tv_live_open_class_title_en)
    public TextView tvLiveOpenClassTitleEN;
    @BindView(com.ichinese.live.R.id.iv_open_img_teacher)
    public ImageView ivOpenImgTeacher;
    @BindView(com.ichinese.live.R.id.tv_open_text_teacher)
    public TextView tvOpenTextTeacher;
    @BindView(com.ichinese.live.R.id.tv_live_open_class_table_cn)
    public TextView tvLiveOpenClassTableCn;
    @BindView(com.ichinese.live.R.id.rl_menu1)
    public RelativeLayout rlMenu1;
    @BindView(com.ichinese.live.R.id.ll_menu_1)
    public LinearLayout llMenu1;
    @BindView(com.ichinese.live.R.id.ll_menu_3)
    public LinearLayout llMenu3;
    @BindView(com.ichinese.live.R.id.sv_live_open_class_title)
    public HorizontalScrollView svLiveOpenClassTitle;

    public int barrageLimit = 300;

    public String classNameCnSelected, classNameEnSelected;
    public boolean isCourseStarted;
    /**
     * Starts as "0" and is handed unchanged to `ExerciseBarrageFragment` by `showTextPopup`.
     */
    public String currentOverTime = "0";
    /**
     * Set by `selectClass` and read by `loadClassLearnStatus`, so the status request uses
     * whichever class was selected last.
     */
    public String classId;
    public PermissionRationale liveHelper;
    public boolean flagE3, flagE4 = false;
    // ----topic
    public String topicNameCn, topicNameEn;
    /**
     * Stays -1 until `selectClass` stores a position; the topic names and `classId` are then taken
     * from `classX` at this index.
     */
    public int selectedClassIndex = -1;
    public float alphaValue;
    public ReadyOpenBean.InfoBean classInfo;
    public ReadyTopicsBean pendingTopics;
    /**
     * Holds the `url` of the class passed to `loadClassLearnStatus`; an empty value skips the
     * request and hides the table-of-contents menu.
     */
    public String topicsUrl;
    public String lastDetailsId;
    public String courseSubject;
    public String courseTitle;
    public boolean topicsReady;
    /**
     * Cleared by `selectClass` whenever a class with a name is chosen.
     */
    public boolean hasCourseDetail;
    /**
     * Holds the `notebook_url` of the class passed to `openNotebook`.
     */
    public String courseTitle2;
    public DetailsBean detailsBean2;
    /**
     * Guard for the one-time layout change in `selectClass`: once it is true, the title scroller
     * and width adjustment are not applied again.
     */
    public boolean isShareEnabled = false;
    public BottomDetailsBarrageAdapter barrageAdapter;

    public List<String> messageList = new ArrayList<>();

    /**
     * Each run calls `handleHeartbeat` for this activity and then `exitPaintMode`, in that order.
     */
    public Runnable onHeartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.handleHeartbeat(StartLiveActivity.this);
            exitPaintMode();
        }
    };
    public static final String KEY_USERLIST_TIME = "userlist_time";

    public boolean barrageClosed = false;

    public StatsLogReport.OnLogEventListener logEventListener = new StatsLogReport.OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuilder builder) {}
    };

    /**
     * Runs as a separately posted task with zero delay rather than inside the caller. The string
     * returned by `liveRoom.sendBarrageList` goes to `voteValue` with code "85" and a label. The
     * other send methods follow the same pattern with their own codes.
     */
    public final void sendBarrageList(final String type, final String title2, final String subject2, final String flag, final String limitTime, final String limitTee, final String limitNum, final String isreply, final String isdm) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                String shareD = liveRoom.sendBarrageList(type, title2, subject2, flag, limitTime, limitTee, limitNum, isreply, isdm);
                StartLiveActivity.voteValue(StartLiveActivity.this, "85", "群发弹幕列表", shareD);
            }
        }, 0);
    }

    /**
     * Announces the popup before the request, with push type "0" and an empty fourth extra. The
     * list fragment is only built once the barrage data arrives.
     */
    public final void loadBarrageList(String type, String title2, String subject2, String flag, String isNext) {
        pushPopupImage("0", type, title2, subject2, "", "0");
        NetRequest.getInstance().getBarrageData(type, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccessMessage(String data2) {
                super.onSuccessMessage(data2);
                Logger.logMessage("StartLiveActivity", "getBarrageListData:" + data2.toString());
                // The parsed bean is stored and then read back through `getBarrageDataBeanCopy`,
                // and its end-live flag is copied from `isEndLive` before any fragment sees it.
                BarrageDataBean barrageDataBean = SimpleActivity.gson.fromJson(data2, BarrageDataBean.class);
                StartLiveActivity.setBarrageDataBeanCopy(StartLiveActivity.this, barrageDataBean);
                StartLiveActivity.getBarrageDataBeanCopy(StartLiveActivity.this).setEndLive(StartLiveActivity.isEndLive(StartLiveActivity.this));

                // Both branches build the same fragment. Only the fifth argument differs: it is
                // true when `progressValue` is true and false otherwise.
                if (StartLiveActivity.progressValue(StartLiveActivity.this)) {
                    StartLiveActivity.userToken(StartLiveActivity.this, BarragePopupTypeListVPFragment.newInstanceWithVpShow(type, subject2, true, StartLiveActivity.getBarrageDataBeanCopy(StartLiveActivity.this), true,
                            flag, isNext, StartLiveActivity.getCurrentUserId(StartLiveActivity.this)));
                } else {
                    StartLiveActivity.userToken(StartLiveActivity.this, BarragePopupTypeListVPFragment.newInstanceWithVpShow(type, subject2, true, StartLiveActivity.getBarrageDataBeanCopy(StartLiveActivity.this), false, flag, isNext, StartLiveActivity.getCurrentUserId(StartLiveActivity.this)));
                }
                // Runs after the fragment is handed to `userToken`, so details are shown on every
                // successful load.
                StartLiveActivity.this.showDetails(StartLiveActivity.getDetailsBean(StartLiveActivity.this));
            }
        });
    }

    /**
     * The only send method here that checks `liveRoom` first: when it is null the posted task
     * returns without sending and `voteValue` is not called.
     */
    public final void sendCloseBarrage() {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveRoom == null) {
                    return;
                }
                logger.Logger.debug("StartLiveActivitysendCloseBarrageSocket-------关闭弹幕");
                String shareH = liveRoom.sendCloseGroupPopup();
                StartLiveActivity.voteValue(StartLiveActivity.this, "82", "关闭群发的弹框", shareH);

            }
        }, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides `mBeautyChooseView` and clears `isChatScrolling` when a touch lands outside that
        // view while the flag is set. The event still goes to super afterwards, so normal dispatch
        // is never blocked.
        if (isChatScrolling && isTouchOutsideEditText(mBeautyChooseView, ev)) {
            isChatScrolling = false;
            mBeautyChooseView.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Announces the popup first, then fetches the cards for `type`. The parsed bean from "info"
     * goes to `CardBarrageFragment` together with the current user id.
     */
    public final void loadAudioCards(String type, String title2, String subject2, String flag) {
        pushPopupImage("0", type, title2, subject2, flag, "0");

        NetRequest.getInstance().getCard(type, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess2(JSONObject json) {
                super.onSuccess2(json);
                Logger.logMessage("tangshang", "getCards:" + json);
                AudioCardsRecorderBean audioCardsRecorderBean = null;
                // If "info" is missing, `getString` throws, the exception is only printed, and the
                // fragment is still created with a null bean.
                try {
                    audioCardsRecorderBean = SimpleActivity.gson.fromJson(json.getString("info"), AudioCardsRecorderBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showBarrageFragment(CardBarrageFragment.newInstance(title2, type, subject2, true, audioCardsRecorderBean, flag, StartLiveActivity.getCurrentUserId(StartLiveActivity.this)));
            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
            }
        });
    }

    public final void sendImageBarrage(final String title2, final String textContent2) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                String shareG = liveRoom.sendGroupPicture(title2, textContent2);
                StartLiveActivity.voteValue(StartLiveActivity.this, "83", "群发图片", shareG);

            }
        }, 0);
    }

    /**
     * Push type "1" is announced with `isNext` as its extra. `flag`, `limitTee` and `isNext` reach
     * the dialogue fragment, which is built even when parsing leaves the bean null.
     */
    public final void loadDialogue(String type, String title2, String subject2, String flag, String limitTee, String isNext) {
        pushPopupImage("1", type, title2, subject2, isNext, "0");

        NetRequest.getInstance().getDialogue(type, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess2(JSONObject json) {
                super.onSuccess2(json);
                Logger.logMessage("tangshang", "getDialogue:" + json);
                AudioDialogueRecorderBean audioDialogueRecorderBean = null;
                try {
                    audioDialogueRecorderBean = SimpleActivity.gson.fromJson(json.getString("info"), AudioDialogueRecorderBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                showBarrageFragment(BarragePopupTypeDialogueFrag.newInstanceWithTitle(type, title2, subject2, true, audioDialogueRecorderBean, flag, limitTee, isNext, StartLiveActivity.getCurrentUserId(StartLiveActivity.this)));
            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
            }
        });
    }

    /**
     * Only `eventContent` and `streamId` are sent to `setLiveLastEvent`. The connection-failure
     * callback is overridden with an empty body, so a failed request does not reach the base
     * callback's handling.
     */
    public final void sendEvent(String eventName, String eventTime, String eventContent) {
        Logger.logObject("StartLiveActivityeventContent", eventContent.toString());
        NetRequest.getInstance().setLiveLastEvent(streamId, eventContent, activity, new BaseResultCallback(activity) {
            @Override
            public void onConnectionFailed2(String msg) {
            }

        });

    }

    /**
     * Needs no network call: the popup is announced and the exercise fragment is shown at once
     * with the current `currentOverTime`.
     */
    public final void showTextPopup(String title2, String subject2, String flag, String limitTime, String limitTee, String limitNum, String isNext) {
        pushPopupImage("0", title2, subject2, flag, isNext, limitTime);
        showBarrageFragment(
                ExerciseBarrageFragment.newInstanceSimple(title2, subject2, flag, true, limitTime, limitTee, limitNum, isNext, currentOverTime));
    }

    /**
     * Posts `liveRoom.sendGroupText` with the seven values in the given order, and its result goes
     * to `voteValue` with code "84".
     */
    public final void sendTextBarrage(final String title2, final String subject2, final String flag, final String limitTime, final String limitTee, final String limitNum, final String isNext) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                String shareF = liveRoom.sendGroupText(title2, subject2, flag, limitTime, limitTee, limitNum, isNext);
                StartLiveActivity.voteValue(StartLiveActivity.this, "84", "群发文字", shareF);

            }
        }, 0);
    }

    @Override
    public void styleNumberView(TextView view) {
        super.styleNumberView(view);
    }

    /**
     * Fills the notebook menu (`llMenu3`) for the class at `position`. With no notebook URL, the
     * menu is hidden and `refreshCourseDetail` and `sendLiveSettings` run at once. Otherwise the
     * same follow-up runs from the network callbacks, through `updateCourseDetail` and
     * `updateLiveSettings`.
     */
    public void openNotebook(final int position) {
        courseTitle2 = classInfo.usersClassInfo.classX.get(position).notebook_url;
        if (!TextUtils.isEmpty(courseTitle2)) {
            NetRequest.getInstance().getTocByUrl(courseTitle2, this, new BaseResultCallback(activity) {
                @Override
                public void onSuccess2(JSONObject json) {
                    super.onSuccess2(json);
                    Logger.logMessage("tangshang", "mNotBookUrl:" + json);
                    try {
                        // The parsed topics replace the stored ones before the null or empty check
                        // below. If "info" is missing, the exception is printed and the check
                        // reads whatever was stored before.
                        StartLiveActivity.setReadyTopics(StartLiveActivity.this, SimpleActivity.gson.fromJson(json.getString("info"), ReadyTopicsBean.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With no tocs, the menu is hidden and `updateLiveSettings` runs here; the
                    // non-empty branch calls `loadTopics` instead.
                    if (StartLiveActivity.getReadyTopics(StartLiveActivity.this).tocs == null
                            || StartLiveActivity.getReadyTopics(StartLiveActivity.this).tocs.size() == 0) {
                        llMenu3.setVisibility(View.GONE);
                        slSharp.setVisibility(View.VISIBLE);
                        StartLiveActivity.updateLiveSettings(StartLiveActivity.this);
                    } else {
                        // the notebook's table of contents starts with a "none" entry
                        TocsEntity toc = new TocsEntity();
                        // Inserted at index 0, so a notebook with three tocs is shown as four
                        // entries, the first being this id-0 "none" choice.
                        toc.id = 0;
                        toc.title = "无";
                        toc.title_en = "none";
                        StartLiveActivity.getReadyTopics(StartLiveActivity.this).tocs.add(0, toc);
                        llMenu3.setVisibility(View.VISIBLE);
                        slSharp.setVisibility(View.VISIBLE);
                        // The class id is read through `getIndicateInfo` at the same position,
                        // with true passed as the third argument. `loadClassLearnStatus` passes
                        // false here.
                        StartLiveActivity.loadTopics(StartLiveActivity.this, StartLiveActivity.getIndicateInfo(StartLiveActivity.this).usersClassInfo.classX.get(position).id, true,
                                position);
                    }
                    // Runs after both branches, so the course detail refreshes on every successful
                    // response.
                    StartLiveActivity.updateCourseDetail(StartLiveActivity.this);
                }

                @Override
                public void onSuccessMessage(String msg) {
                    super.onSuccessMessage(msg);
                    Logger.logMessage("tangshang", "mNotBookUrl:" + msg);
                }

                @Override
                public void onError2(int statusCode, String msg, String msgShow) {
                    super.onError2(statusCode, msg, msgShow);
                    StartLiveActivity.updateCourseDetail(StartLiveActivity.this);
                    StartLiveActivity.updateLiveSettings(StartLiveActivity.this);
                }

                @Override
                public void onConnectionFailed2(String errorMessage) {
                    // An empty failure message shows a toast instead of the base failure handling;
                    // any other message goes to super.
                    if ("".equals(errorMessage)) {
                        UiUtils.showToast("您没有设置笔记！！！");
                    } else {
                        super.onConnectionFailed2(errorMessage);
                    }

                    StartLiveActivity.updateCourseDetail(StartLiveActivity.this);
                    StartLiveActivity.updateLiveSettings(StartLiveActivity.this);
                }
            });
        } else {
            llMenu3.setVisibility(View.GONE);
            slSharp.setVisibility(View.VISIBLE);
            refreshCourseDetail();
            sendLiveSettings();
        }
    }

    /**
     * Reads four barrage style settings with `getStringOrGlobal`, falling back to "0", "-1", "-1"
     * and "0". It sends the text to viewers before choosing the local fragment.
     */
    public final void showTextPicPopup(String title2, String subject2) {
        String isNext = SettingsPrefs.getStringOrGlobal("Barrage_TextFace", "0");
        String limitTime = SettingsPrefs.getStringOrGlobal("Barrage_BoderColor", "-1");
        String limitTee = SettingsPrefs.getStringOrGlobal("Barrage_BoderStyle", "-1");
        String flag = SettingsPrefs.getStringOrGlobal("Barrage_PopGravity", "0");

        sendTextBarrage(title2, subject2, isNext, limitTime, limitTee, flag, "0");
        // `subject2` values "0", "1" and "2" select fragment types 102, 103 and 104. Any other
        // value still sends the text but shows no local fragment.
        switch (subject2) {
            case "0":
                showBarrageFragment(BarragePopupTypeTextPicFrag.createFragment(102, true, title2,
                        isNext, limitTime, limitTee, flag, null, null, "0"));
                break;
            case "1":
                showBarrageFragment(BarragePopupTypeTextPicFrag.createFragment(103, true, title2,
                        isNext, limitTime, limitTee, flag, null, null, "0"));
                break;
            case "2":
                showBarrageFragment(BarragePopupTypeTextPicFrag.createFragment(104, true, title2,
                        isNext, limitTime, limitTee, flag, null, null, "0"));
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the card and dialogue loaders, this returns early when the bean is null, so nothing
     * is shown. The fragment receives the passage's `content.sents2` list.
     */
    public final void loadPassage(String type, String title2, String subject2, String flag, String limitTee, String isNext) {
        pushPopupImage("1", type, title2, subject2, isNext, "0");

        NetRequest.getInstance().getPassage(type, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess2(JSONObject json) {
                super.onSuccess2(json);
                Log.e("tangshang", json.toString());
                PassageBean passageBean = null;
                try {
                    passageBean = SimpleActivity.gson.fromJson(json.getString("info"), PassageBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (passageBean == null) {
                    return;
                }
                ArrayList infoBeans = (ArrayList) passageBean.content.sents2;
                showBarrageFragment(BarragePopupTypePassageFrag.newInstance(type, title2, subject2, true, infoBeans, flag, limitTee, isNext, StartLiveActivity.getCurrentUserId(StartLiveActivity.this)));

            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
            }
        });
    }

    /**
     * Order matters: course-started state and audio are turned off and any dialog dismissed before
     * the jump is broadcast. Then the sync buttons update, a `LiveWebEvent` with `isWeb` true and
     * the URL is posted on the event bus, and the pager moves to page 2 before the layout animates
     * from 0 to 1.
     */
    public final void openWebPage(String webUrl) {
        isCourseStarted = false;
        setAudioEnabled(false);
        dismissLiveDialog();
        sendJumpWebPage(webUrl);
        updateSyncButtons(false);
        Event.LiveWebEvent event = new Event.LiveWebEvent();
        event.isWeb = true;
        event.webUrl = webUrl;
        EventBusUtils.post(event);
        mLiveViewPager.setCurrentItem(2);
        animateLayout(0, 1, true, webUrl);
    }

    /**
     * The popup cannot be announced before the request, because its push type depends on the
     * story's `fullscreen` flag. A null bean therefore means nothing is pushed or shown.
     */
    public final void loadStory(String type, String title2, String subject2, String flag, String limitTee, String isNext) {
        NetRequest.getInstance().getStory(type, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess2(JSONObject json) {
                super.onSuccess2(json);
                Logger.logMessage("tangshang", "getStory:" + json);
                AudioStoryRecorderBean audioStoryRecorderBean = null;
                try {
                    audioStoryRecorderBean = SimpleActivity.gson.fromJson(json.getString("info"), AudioStoryRecorderBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (audioStoryRecorderBean == null) {
                    return;
                }
                // A fullscreen story is pushed as type "0" and any other as "1". The same value is
                // passed to the story fragment, so viewers and presenter use the same mode.
                String currentPushType = audioStoryRecorderBean.fullscreen ? "0" : "1";
                StartLiveActivity.sendPopupImage(StartLiveActivity.this, currentPushType, type, title2, subject2, isNext, "0");
                showBarrageFragment(BarragePopupTypeStoryFrag.createStoryFragmentWithUrl(currentPushType, type, subject2, true, audioStoryRecorderBean, flag, limitTee, isNext, StartLiveActivity.getCurrentUserId(StartLiveActivity.this)));

            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
                Logger.logMessage("tangshang", "getStory:" + msg);
            }
        });
    }

    /**
     * Posts `liveRoom.sendJumpWeb` for `webUrl` and passes its result to `voteValue` with code
     * "87". `openWebPage` calls it after clearing local state.
     */
    public final void sendJumpWebPage(final String webUrl) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                String shareA = liveRoom.sendJumpWeb(webUrl);
                StartLiveActivity.voteValue(StartLiveActivity.this, "87", "群发跳转网页", shareA);

            }
        }, 0);
    }

    /**
     * Shows or hides the class-table menu (`llMenu2` and `ivClassTable`) for the class at
     * `position`. The URL check uses `position`, but the request uses the `classId` field, so the
     * two match only when `selectClass` ran for the same position.
     */
    public void loadClassLearnStatus(final int position) {
        topicsUrl = classInfo.usersClassInfo.classX.get(position).url;
        if (!TextUtils.isEmpty(topicsUrl)) {
            NetRequest.getInstance().getClassLearnStatus(classId, App.getInstance().getUid(), this, new BaseResultCallback(activity) {
                @Override
                public void onSuccess3(JSONArray json) {
                    super.onSuccess3(json);
                    Logger.logMessage(getClass().getName() + "==", "getClassLearnStatus:" + json);

                    try {

                        // Only the first element of the returned array is parsed. An empty array
                        // makes `get(0)` throw, which the catch below absorbs, so visibility stays
                        // unchanged and `setBookUrlCallback` is skipped.
                        StartLiveActivity.setPendingTopics(StartLiveActivity.this, SimpleActivity.gson.fromJson(json.get(0).toString(), ReadyTopicsBean.class));

                        // Checks the value stored just above through `isLocked`; the menu is shown
                        // only when it holds a non-empty `tocs` list.
                        if (StartLiveActivity.isLocked(StartLiveActivity.this) != null && StartLiveActivity.isLocked(StartLiveActivity.this).tocs != null
                                && StartLiveActivity.isLocked(StartLiveActivity.this).tocs.size() != 0) {
                            llMenu2.setVisibility(View.VISIBLE);
                            ivClassTable.setVisibility(View.VISIBLE);
                            StartLiveActivity.loadTopics(StartLiveActivity.this, StartLiveActivity.getIndicateInfo(StartLiveActivity.this).usersClassInfo.classX.get(position).id, false,
                                    position);
                        } else {
                            llMenu2.setVisibility(View.GONE);
                            ivClassTable.setVisibility(View.GONE);
                        }
                        // Reached on every successful parse, whether or not tocs were found.
                        StartLiveActivity.setBookUrlCallback(StartLiveActivity.this, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError2(int statusCode, String msg, String msgShow) {
                    super.onError2(statusCode, msg, msgShow);
                }

                @Override
                public void onConnectionFailed2(String errorMessage) {
                    // An empty failure message shows a toast; any other message goes to the base
                    // failure handling, and the menu visibility is left as it was.
                    if ("".equals(errorMessage)) {
                        UiUtils.showToast("您没有设置目录！！！");
                    } else {
                        super.onConnectionFailed2(errorMessage);
                    }
                }
            });
        } else {
            llMenu2.setVisibility(View.GONE);
            ivClassTable.setVisibility(View.GONE);
        }
    }

    /**
     * Records the chosen position, copies the class's names, id and subject into fields and
     * `currentUser`, and updates the titles. It then sets up the start-screen image or text from
     * the same class entry.
     */
    public void selectClass(int position) {
        selectedClassIndex = position;
        topicNameEn = classInfo.usersClassInfo.classX.get(selectedClassIndex).name;
        topicNameCn = classInfo.usersClassInfo.classX.get(selectedClassIndex).name_ch;
        classNameEnSelected = topicNameEn;
        classNameCnSelected = topicNameCn;
        classId = classInfo.usersClassInfo.classX.get(selectedClassIndex).id;
        currentUser.setClassId(classId);
        currentUser.setSubject(classInfo.usersClassInfo.classX.get(selectedClassIndex).subject);
        Logger.logObject("2222", "3333");
        LanguageSwitcher.applyFont(tvLiveOpenClassTitleCN);
        LanguageSwitcher.applyFont(tvLiveOpenClassTableCn);
        // A class with neither an English nor a Chinese name counts as going live without a
        // course: the titles are cleared, the default strings are shown, and no course change is
        // sent to the room.
        if (TextUtils.isEmpty(topicNameEn) && TextUtils.isEmpty(topicNameCn)) {
            tvLiveOpenClassTitleCN.setText("");
            tvLiveOpenClassTitleEN.setText("");
            tvClassNameCn.setText(UiUtils.getString(com.ichinese.live.R.string.Just_go_live_cn));
            tvClassNameEn.setText(UiUtils.getString(com.ichinese.live.R.string.Just_go_live_en));
        } else {
            liveRoom.sendChangeCourse(classId);
            // Exactly one title view is shown when only one name exists; both are shown when both
            // exist.
            if (TextUtils.isEmpty(topicNameEn)) {
                tvLiveOpenClassTitleCN.setText(topicNameCn);
                tvLiveOpenClassTitleCN.setVisibility(View.VISIBLE);
                tvLiveOpenClassTitleEN.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(topicNameCn)) {
                tvLiveOpenClassTitleCN.setVisibility(View.GONE);
                tvLiveOpenClassTitleEN.setVisibility(View.VISIBLE);
                tvLiveOpenClassTitleEN.setText(topicNameEn);
            } else {
                tvLiveOpenClassTitleCN.setVisibility(View.VISIBLE);
                tvLiveOpenClassTitleEN.setVisibility(View.VISIBLE);
                tvLiveOpenClassTitleEN.setText(topicNameEn);
                tvLiveOpenClassTitleCN.setText(topicNameCn);
            }
            tvClassNameCn.setText(topicNameCn);
            tvClassNameEn.setText(topicNameEn);
            hasCourseDetail = false;
            // Runs only on the first named class: the title scroller appears and `rlMenu1` and
            // `llMenu1` are widened. The flag then stops it from repeating.
            if (!isShareEnabled) {
                svLiveOpenClassTitle.setVisibility(View.VISIBLE);
                ViewAnimations.setMatchParentWidth(rlMenu1, llMenu1);
                isShareEnabled = true;
            }
        }

        String who_show = classInfo.usersClassInfo.classX.get(position).who_show;
        String start_image = classInfo.usersClassInfo.classX.get(position).start_image;
        String start_pop_message = classInfo.usersClassInfo.classX.get(position).start_pop_message;
        // The comparison is written with the literal first, so a null `who_show` falls to the text
        // branch. The image branch shows a placeholder drawable when `start_image` is empty and
        // loads the image otherwise.
        if ("start_image".equals(who_show)) {
            cvOpenTextTeacher.setVisibility(View.GONE);
            ivOpenImgTeacher.setVisibility(View.VISIBLE);
            if (StringUtils2.isEmpty(start_image)) {
                ivOpenImgTeacher.setImageResource(com.ichinese.live.R.drawable.null_blacklist);
            } else {
                CountdownUtils.loadImage(App.getInstance(), ivOpenImgTeacher, start_image, 0);
            }
        } else {
            cvOpenTextTeacher.setVisibility(View.VISIBLE);
            ivOpenImgTeacher.setVisibility(View.GONE);
            ivCloseTeacherOpen.setVisibility(View.GONE);
            // The text card stays visible, but the message view inside it is hidden when there is
            // no start message.
            if (!TextUtils.isEmpty(start_pop_message)) {
                tvOpenTextTeacher.setVisibility(View.VISIBLE);
                tvOpenTextTeacher.setText(start_pop_message);
            } else {
                tvOpenTextTeacher.setVisibility(View.GONE);
            }
        }
    }
}
