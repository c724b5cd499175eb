/*
 * Extends the live-player screen base with the lesson-room logic. It loads course material and
 * class info from the network, stamps and sends chat messages with elapsed-time offsets, animates
 * the layout weights of three hideable panels, and opens or refreshes barrage popups for
 * dialogues, exercises, passages and text-picture cards. Network callbacks parse the "info" JSON
 * with the shared Gson instance and pass results to base-class helpers that take this activity
 * (setDetailsBean, setClassBean, setCorpseList and others). Those helpers are followed by
 * relayResumeState, refreshLayout or refreshLiveRoom. The public fields act as state shared
 * between these methods, and liveInfo must be set before most of them run, since several
 * dereference it directly.
 */
package com.beldavex.live.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import app.net.callback.BaseResultCallback;
import app.chat.ChatMessage;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.FansBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.PassageBean;
import com.beldavex.live.bean.MyBean.expand.AudioDialogueRecorderBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeDialogueFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypePassageFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeTextPicFrag;
import com.beldavex.live.ui.live.barrage.ExerciseBarrageFragment;
import com.beldavex.live.widget.AvatarView;
import app.data.LanguageSwitcher;
import net.NetRequest;
import app.util.AppUtils2;
import app.util.LiveUtils;
import app.util.Logger;
import app.util.ShareUtils;
import app.util.UiUtils;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {

    @BindView(R.id.iv_cource)
    public ImageView mIvCource;
    @BindView(R.id.iv_sync_out)
    public ImageView mIvSyncOut;
    @BindView(R.id.rl_detail_content)
    public RelativeLayout mRlDetailContent;
    @BindView(R.id.tv_topic_title)
    public TextView mTvTopicTitle;
    @BindView(R.id.rl_hide1)
    public RelativeLayout mRlHide1;
    @BindView(R.id.rl_hide2)
    public RelativeLayout mRlHide2;
    @BindView(R.id.rl_hide3)
    public RelativeLayout mRlHide3;
    @BindView(R.id.iv_jump_data)
    public ImageView mIvJumpData;
    @BindView(R.id.view_click_return)
    public View mViewClickReturn;
    @BindView(R.id.iv_sync_mute)
    public ImageView mIvSyncMute;
    @BindView(R.id.iv_live_emcee_head_hide)
    public AvatarView mIvLiveEmceeHeadHide;
    @BindView(R.id.tv_course_title)
    public TextView mTvCourseTitle;
    @BindView(R.id.iv_live_tobig)
    public ImageView toBigBtn;
    @BindView(R.id.tv_class_name_cn_stu)
    public TextView tvClassNameCStu;
    @BindView(R.id.tv_class_name_en_stu)
    public TextView tvClassNameEStu;
    /**
     * When true, animatePanels builds its animator but never starts it, so the panels keep their
     * current weights and neither the start nor the end listener runs; being static, the flag is
     * shared by every instance.
     */
    public static boolean isMuted = false;// 为true时不播放动画
    public boolean isHorizontalSwipe = false;
    public String bid;
    public String courseNameCn;
    public String lessonName;
    /**
     * Seconds between currentClassId and the most recent sent message, kept as a decimal string;
     * recomputed on every sendMessage call.
     */
    public String durationTime = "0";
    public DetailsBean detailsBean;
    public LiveJson liveInfo;

    public ClassBean classBean;
    public String cachedUrl;
    public String currentState = "0";
    public float scaleFactor3;
    public ValueAnimator animator;
    public static int delayMillis = 0;
    /**
     * Holds the runnable that schedulePreviewStop posts to fire 180 seconds later.
     */
    public Runnable hideMenuTask;
    /**
     * Chooses the share flag, the auto-hide delay (3000 or 300 ms) and whether startLiveSession
     * loads room history and class info.
     */
    public boolean backgrounded = false;
    public float panelRatio;
    /**
     * modelIndex of the last dialogue or passage requested; showDialogue and openPassageDialog
     * compare against it to decide between updating the open popup and fetching new data.
     */
    public String currentRoomId;
    /**
     * Session start in epoch seconds; stays "0" until startLiveSession sets it once, and is the
     * base that durationTime is measured from.
     */
    public String currentClassId = "0";
    /**
     * Epoch-second timestamp of the latest message sent through sendMessage.
     */
    public String currentSubjectId = "0";
    /**
     * Filtered view of detailsBean.reses built by filterResources; reassigned, not appended to.
     */
    public List<DetailsBean.ResesBean> resourceList = new ArrayList<>();

    public int elapsedCount = 0;
    /**
     * Guard that lets schedulePreviewStop post its timer at most once.
     */
    public boolean chatEnabled = false;
    public View contentView;

    /**
     * Requests resource info for the book with the "1" flag, stores the parsed DetailsBean and
     * sets LanguageSwitcher.bookParam to "&bookId=" plus its bookid; relayResumeState sits after
     * the try block, so it still runs when "info" is missing and nothing was stored.
     */
    public final void loadDetails(String bookid) {
        NetRequest.getInstance().getResInfo(bookid, "1", this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess2(JSONObject jo) {
                super.onSuccess2(jo);
                Logger.logMessage("VideoPlayerActivity", "getDetails" + ":公有课程全部资料：" + jo);
                try {
                    setDetailsBean(VideoPlayerActivity.this, SimpleActivity.gson.fromJson(jo.getString("info"), DetailsBean.class));
                    LanguageSwitcher.bookParam = "&bookId=" + getDetailsBean(VideoPlayerActivity.this).bookid;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                relayResumeState(VideoPlayerActivity.this);
            }

            @Override
            public void onSuccessMessage(String message) {
                super.onSuccessMessage(message);
            }
        });
    }



//====================直播间的方法======================================

    public final void sendMessage(Event.InputEvent msg, UserBean bean, boolean isPlaying, String course_no) {
        // new Date(now).getTime() is just the current millisecond count, and integer division by
        // 1000 truncates to whole seconds, e.g. 5999 ms becomes "5".
        currentSubjectId = "" + new Date(System.currentTimeMillis()).getTime() / 1000L;
        String content = ChatMessage.builder().topic("SendMsg").code("0").sendType("2").user(bean).content(msg.msg).build().toJson();
        // Elapsed seconds since the session start, e.g. start "1000" and message "1075" give "75";
        // if currentClassId is still "0" the result equals the full timestamp.
        durationTime = Long.parseLong(currentSubjectId) - Long.parseLong(currentClassId) + "";
        // While playing, the message is recorded even when its text is empty; otherwise empty text
        // is dropped. The boolean passed to WelcomeMessageCallback mirrors isPlaying.
        if (isPlaying) {
            NetRequest.getInstance().recordLiveMessage(bean, liveInfo.uid, liveInfo.showid, currentClassId, currentSubjectId, durationTime, content, activity, new WelcomeMessageCallback(activity, content, msg.msg, true, course_no));
        } else {
            if (!TextUtils.isEmpty(msg.msg)) {
                NetRequest.getInstance().recordLiveMessage(bean, liveInfo.uid, liveInfo.showid, currentClassId, currentSubjectId, durationTime, content, activity, new WelcomeMessageCallback(activity, content, msg.msg, false, course_no));
            }
        }
    }

    /**
     * Animates a factor from start to end over 1000 ms and scales the three panels' LinearLayout
     * weights by it; the listeners switch recording display, live-play flag and replay controls
     * around the run.
     */
    public final void animatePanels(float start, float end, final boolean isReplay, final String course_no, final boolean isTip) {
        animator = ValueAnimator.ofFloat(start, end).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Rounds to two decimals with US symbols so the string always uses a dot and
                // parseDouble accepts it on any device locale, e.g. 0.4567 becomes ".46" and then
                // 0.46.
                DecimalFormat decimalFormat = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
                String formats = decimalFormat.format(animatedValue);
                float formatFloat = (float) java.lang.Double.parseDouble(formats);
                // The last applied value is stored through setBrightness, so layout params are
                // only rebuilt when the rounded factor changes, giving at most 101 updates for a 0
                // to 1 run.
                if (formatFloat != getBrightness(VideoPlayerActivity.this)) {
                    // Weights 1.3, 3.2 and 3.5 times the factor; at 0.5 they are 0.65, 1.6 and
                    // 1.75, and at 0 all three panels collapse. mRlHide3 uses a zero height, so
                    // its weight acts vertically.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.3f * formatFloat);
                    mRlHide1.setLayoutParams(lp);

                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3.2f * formatFloat);
                    mRlHide2.setLayoutParams(lp2);

                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.5f * formatFloat);
                    mRlHide3.setLayoutParams(lp3);

                    setBrightness(VideoPlayerActivity.this, formatFloat);
                }
            }
        });
        // 动画监听设置
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Every run first turns on the recording display, clears the live-play flag and
                // resets chat; a replay also hides live content, shows the return view and locks
                // seeking.
                setRecordingDisplay(true);
                setLivePlayFlag(VideoPlayerActivity.this, false);
                resetChatState();
                if (isReplay) {
                    getLiveContent(VideoPlayerActivity.this).setVisibility(View.INVISIBLE);
                    mViewClickReturn.setVisibility(View.VISIBLE);
                    setSeekLocked(VideoPlayerActivity.this, true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // For a non-replay run the content is shown again, seeking unlocked, the paused
                // state toggled and the player unmuted with the matching mute icon.
                if (!isReplay) {
                    getLiveContentView(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                    mViewClickReturn.setVisibility(View.GONE);
                    setSeekLocked(VideoPlayerActivity.this, false);
                    setPaused(VideoPlayerActivity.this, !isPausedState(VideoPlayerActivity.this));
                    if (getPlayerView(VideoPlayerActivity.this) != null) {
                        getPlayerView(VideoPlayerActivity.this).setPlayerMute(0);//开启声音
                    }
                    mIvSyncMute.setImageResource(R.drawable.sync_mute);
                }
                setRecordingDisplay(false);
                setLivePlayFlag(VideoPlayerActivity.this, true);

                // isTip picks which of the two message codes is displayed once the run ends.
                if (isTip) {
                    displayMessage(VideoPlayerActivity.this, "1");
                } else {
                    displayMessage(VideoPlayerActivity.this, "0");
                }
            }
        });
        // Skipped when isMuted, so no listener callbacks happen for this animator.
        if (!isMuted) {
            animator.start();
        }
    }


    /**
     * Starts from UiUtils.filterTeachers on detailsBean.reses, so detailsBean must already be
     * loaded; a null result is tolerated by the size checks below.
     */
    public final void filterResources() {
        List<DetailsBean.ResesBean> unlistsResesBean = UiUtils.filterTeachers(detailsBean.reses);
        resourceList = unlistsResesBean;

        if (resourceList != null && resourceList.size() > 0) {
            DetailsBean.ResesBean resesBean = resourceList.get(0);
            // Only the first entry is tested as a header, matched by its Chinese title or an
            // English title of "title" in any case.
            if (resesBean.title.equals("标题") || resesBean.titleEn.toLowerCase().equals("title")) {
                resourceList.remove(0);
            }
        }
        if (resourceList != null && resourceList.size() > 0) {
            for (int i = 0; i < resourceList.size(); i++) {
                DetailsBean.ResesBean resesBean = resourceList.get(i);
                // Removes textbook-image and teaching-note entries, matched by Chinese title or
                // lower-cased English title, plus entries with restype 152 or 153.
                if (resesBean.title.equals("教材图片") || resesBean.titleEn.toLowerCase().equals("textbook image") || resesBean.title.equals("教学说明") || resesBean.titleEn.toLowerCase().equals("teaching note") || resesBean.restype == 152 || resesBean.restype == 153) {
                    resourceList.remove(i);
                    // Stepping back makes the loop revisit the slot just emptied; after removing
                    // index 2 the old index 3 now sits at 2 and would otherwise be skipped.
                    i--;
                }
            }
        }
    }

    public final void setControlsEnabled(boolean enabled) {

        // Returns early when views are not bound; only this one view is checked before all six are
        // touched.
        if (mIvLiveEmceeHeadHide == null) {
            return;
        }
        mIvLiveEmceeHeadHide.setEnabled(enabled);
        mTvTopicTitle.setEnabled(enabled);
        mIvCource.setEnabled(enabled);
        mIvSyncOut.setEnabled(enabled);
        mViewClickReturn.setEnabled(enabled);
        mRlDetailContent.setEnabled(enabled);
    }

    /**
     * If the popup is already showing the same question, course_no "0" leaves free mode and
     * refreshes it and "1" switches it; any other course_no does nothing. Otherwise the dialogue
     * is fetched and a new popup fragment is built.
     */
    public final void showDialogue(String course_no, String modelIndex, String logId, final String title, String titleEn, String audioUrl, String fanyi) {
        if (barrageHost.getPopup() != null && barrageHost.isPopupShowing() && modelIndex.equals(currentRoomId)) {
            switch (course_no) {
                case "0":
                    barrageHost.getPopup().setFreeMode(false);
                    barrageHost.getPopup().refreshDialogue(course_no, titleEn, audioUrl, fanyi);
                    break;
                case "1":
                    barrageHost.getPopup().switchDialogue(course_no, titleEn, audioUrl, fanyi);
                    break;
            }
        } else {
            // Visitors see the login dialog, but the request still goes ahead.
            if (isVisitor) {
                showVisitorLoginDialog();
            }
            // Set before the request so a repeat call for the same question while the popup shows
            // updates it in place.
            currentRoomId = modelIndex;//设置当前题号
            NetRequest.getInstance().getDialogue(modelIndex, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess2(JSONObject jo) {
                    super.onSuccess2(jo);
                    Logger.logMessage("devuser", "getDialogue" + ":" + jo);
                    // Looks the question up in the unfiltered detailsBean.reses; a negative
                    // position leaves both titles null.
                    int position = AppUtils2.indexOfResId(getDetailsBean(VideoPlayerActivity.this), modelIndex);//通过modelIndex得到当前题目
                    String cnTextbookTitle = null, cnDialogTitle = null;
                    if (position >= 0) {
                        DetailsBean.ResesBean resesBean = getDetailsBean(VideoPlayerActivity.this).reses.get(position);
                        cnTextbookTitle = resesBean.title;
                        cnDialogTitle = resesBean.titleEn;
                    }

                    // Falls back to "0" when liveInfo or its im_type is null.
                    String im_type = "0";
                    if (liveInfo != null && liveInfo.im_type != null) {
                        im_type = liveInfo.im_type;
                    }
                    AudioDialogueRecorderBean audioDialogueRecorderBean = null;
                    // A parse failure leaves the recorder bean null, and the fragment is still
                    // created with it.
                    try {
                        audioDialogueRecorderBean = SimpleActivity.gson.fromJson(jo.getString("info"), AudioDialogueRecorderBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onBarrageFragmentShown(BarragePopupTypeDialogueFrag.newInstance(modelIndex, logId, title, false, audioDialogueRecorderBean, course_no, fanyi, titleEn, audioUrl, cnTextbookTitle, cnDialogTitle, im_type));
                }

                @Override
                public void onSuccessMessage(String message) {
                    super.onSuccessMessage(message);
                }
            });
        }
    }

    /**
     * 分享视频
     */
    public void share(View v) {
        // Foreground sharing passes true; background sharing passes false and also requires
        // currentUser; when neither branch matches, nothing is shared.
        if (!backgrounded && liveInfo != null) {
            ShareUtils.shareByButton(this, v.getId(), LiveUtils.toUserBean(liveInfo), liveInfo.subject, true);
        } else if (backgrounded && currentUser != null && liveInfo != null) {
            ShareUtils.shareByButton(this, v.getId(), LiveUtils.toUserBean(liveInfo), liveInfo.subject, false);
        }
    }

    /**
     * Longer delay while backgrounded: 3000 ms versus 300 ms.
     */
    public final int getAutoHideDelay() {
        return backgrounded ? 3000 : 300;
    }

    public final void schedulePreviewStop(String course_no, boolean isGuest) {
        // Posts only for guests, while elapsedCount is 0 and no timer was posted yet; 180000 ms is
        // 180 seconds, after which the request sequence advances and chat is disabled.
        if (isGuest) {
            // 180 秒后执行一次
            if (elapsedCount == 0) {
                if (!chatEnabled) {
                    UiUtils.post(hideMenuTask = new Runnable() {
                                @Override
                                public void run() {
                                    nextRequestSequence(VideoPlayerActivity.this);
                                    setChatEnabled(VideoPlayerActivity.this, false);
                                }
                            }, 180000L);
                    // Set right after posting so later calls do not queue a second timer.
                    chatEnabled = true;
                }
            }
        }
    }

    /**
     * Unlike showDialogue, any showing popup is updated whatever its question, currentRoomId is
     * not touched, and the new fragment is built from local detailsBean without a network call.
     */
    public final void showBarrageDialogue(String course_no, String modelIndex, String size, final String title, String titleEn, String fanyi, String logId, String audioUrl) {
        if (barrageHost.getPopup() != null && barrageHost.isPopupShowing()) {
            switch (course_no) {
                case "0":
                    barrageHost.getPopup().setFreeMode(false);
                    barrageHost.getPopup().refreshExercise(true, titleEn, fanyi, audioUrl);
                    break;
                case "1":
                    barrageHost.getPopup().switchExercise(true, titleEn, fanyi, audioUrl);
                    break;
            }
        } else {
            if (isVisitor) {
                showVisitorLoginDialog();
            }
            String cnTextbookTitle = null, cnDialogTitle = null;

            int position = AppUtils2.indexOfResId(detailsBean, modelIndex);//通过modelIndex得到当前题目
            if (position >= 0) {
                DetailsBean.ResesBean resesBean = detailsBean.reses.get(position);
                cnTextbookTitle = resesBean.title;
                cnDialogTitle = resesBean.titleEn;
            }
            String im_type = "0";
            if (liveInfo != null && liveInfo.im_type != null) {
                im_type = liveInfo.im_type;
            }
            onBarrageFragmentShown(ExerciseBarrageFragment.newInstance(course_no, modelIndex, size, title, false, logId, audioUrl, true, titleEn, fanyi, cnTextbookTitle, cnDialogTitle, im_type));
        }
    }

    /**
     * An empty or null config turns the fullscreen popup and card selection on; a config
     * containing "show_image" follows state "1" for on and anything else for off; any other config
     * changes nothing.
     */
    public final void updateImageDisplay(String config, String state) {
        if (!TextUtils.isEmpty(config)) {
            if (config.contains("show_image")) {
                if (state.equals("1")) {
                    setFullscreenPopup(true);
                    onBarrageCardSelected(true);
                } else {
                    setFullscreenPopup(false);
                    onBarrageCardSelected(false);
                }
            }
        } else {
            setFullscreenPopup(true);
            onBarrageCardSelected(true);
        }
    }

    public final void openPassageDialog(String course_no, String modelIndex, String time, final String title, String titleEn, String datas, String logId) {
        // The Java literal is the regex for one backslash, so every backslash is stripped, e.g.
        // a\/b becomes a/b.
        String cleanLogId = logId.replaceAll("\\\\", "");
        if (barrageHost.getPopup() != null && barrageHost.isPopupShowing() && modelIndex.equals(currentRoomId)) {
            switch (course_no) {
                case "0":
                    barrageHost.getPopup().setFreeMode(false);
                    barrageHost.getPopup().refreshPassage(course_no, titleEn, datas, cleanLogId);
                    break;
                case "1":
                    barrageHost.getPopup().switchPassage(course_no, titleEn, datas, cleanLogId);
                    break;
            }
        } else {
            if (isVisitor) {
                showVisitorLoginDialog();
            }
            currentRoomId = modelIndex;
            NetRequest.getInstance().getPassage(modelIndex, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess2(JSONObject jo) {
                    super.onSuccess2(jo);
                    Logger.logMessage("devuser", "段落阅读的数据" + " result=" + jo);
                    PassageBean passageBean = null;
                    try {
                        passageBean = SimpleActivity.gson.fromJson(jo.getString("info"), PassageBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // When the passage cannot be parsed no popup is shown.
                    if (passageBean == null) {
                        return;
                    }
                    // Titles come from the passage response itself rather than from detailsBean.
                    String cnTextbookTitle = passageBean.title;
                    String cnDialogTitle = passageBean.titleEn;
                    String im_type = "0";
                    if (liveInfo != null && liveInfo.im_type != null) {
                        im_type = liveInfo.im_type;
                    }
                    onBarrageFragmentShown(BarragePopupTypePassageFrag.newInstance(modelIndex, time, title, false, (ArrayList) passageBean.content.sents2, course_no, cleanLogId, titleEn, datas, cnTextbookTitle, cnDialogTitle, im_type));
                }

                @Override
                public void onSuccessMessage(String message) {
                    super.onSuccessMessage(message);
                }
            });

        }
    }


    /**
     * A showing popup only gets the new size; otherwise a text-picture fragment is created with
     * fixed arguments and this course_no and size.
     */
    public final void showTextPic(String course_no, String size) {
        if (barrageHost.getPopup() != null && barrageHost.isPopupShowing()) {
            barrageHost.getPopup().updateTextPic(size);
        } else {
            onBarrageFragmentShown(BarragePopupTypeTextPicFrag.newInstance(101, false, "", "-1", "-1", "-1", null, null, course_no, size));
        }
    }


    /**
     * Only acts when liveInfo exists and the activity is backgrounded; the session start time is
     * set once and kept on later calls.
     */
    public final void startLiveSession() {
        if (liveInfo != null) {
            if (backgrounded) {
                if ("0".equals(currentClassId)) {
                    currentClassId = "" + new Date(System.currentTimeMillis()).getTime() / 1000L;
                }
                loadRoomHistory(liveInfo.uid, liveInfo.showid, this);
                loadClassInfo();
            }
        }
    }

    public void loadClassInfo() {
        // The result is handled by CorpseListCallback.
        NetRequest.getInstance().getCorpseRule(this, new CorpseListCallback(this));
    }

    /**
     * Parses the raw success message into FansBean, takes the corpse list of its first info entry,
     * stores and sorts it, then refreshes the live room.
     */
    public class CorpseListCallback extends BaseResultCallback {

        public CorpseListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccessMessage(String msg) {
            super.onSuccessMessage(msg);
            FansBean fansBean = SimpleActivity.gson.fromJson(msg, FansBean.class);
            // An empty info list makes get(0) throw, so the list is neither stored nor sorted.
            List<FansBean.DataBean.InfoBean.CorpseBean> corpse = fansBean.data.info.get(0).corpse;
            setCorpseList(VideoPlayerActivity.this, corpse);
            // Sorts the stored list in place by numeric time, ascending, so "5" comes before "30";
            // a time that is not an integer string throws NumberFormatException.
            Collections.sort(getCorpseList(VideoPlayerActivity.this), new Comparator<FansBean.DataBean.InfoBean.CorpseBean>() {
                @Override
                public int compare(FansBean.DataBean.InfoBean.CorpseBean o1, FansBean.DataBean.InfoBean.CorpseBean o2) {
                    int i = Integer.parseInt(o1.time) - Integer.parseInt(o2.time);//升序
                    return i;
                }
            });
            refreshLiveRoom(VideoPlayerActivity.this);
        }
    }


    public final void adjustPortraitLayout() {
        // Only for live_type "1" in portrait: the root gets a black background and the enlarge
        // button is shown.
        if ("1".equals(liveInfo.live_type)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(200));
                layoutParams.setMargins(0, UiUtils.dpToPx(120), 0, 0);
                mRoot.setBackgroundResource(R.color.black);
                toBigBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void loadClassDetail(boolean isAnim, String modelIndex, boolean isClearScreen) {
        String schoolId;
        // Visitors, and users whose school id is "0", query with school id "10".
        if (isVisitor) {
            schoolId = "10";
        } else {
            schoolId = App.getInstance().getSchoolId();
        }
        if ("0".equals(schoolId)) {
            schoolId = "10";
        }
        NetRequest.getInstance().showClass(schoolId, modelIndex, liveInfo.topic_id + "", activity, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                // A failed request clears the stored class bean.
                setClassBean(VideoPlayerActivity.this, null);
            }

            @Override
            public void onSuccess2(JSONObject jo) {
                super.onSuccess2(jo);
                try {
                    /*加载详情*/
                    setClassBean(VideoPlayerActivity.this, SimpleActivity.gson.fromJson(jo.getJSONObject("info").getString("class"), ClassBean.class));
                    // Room type comes from sample_lesson and the topic id from the class url.
                    setRoomType(VideoPlayerActivity.this, getClassBean(VideoPlayerActivity.this).sample_lesson);//当前页面是否为样课
                    setTopicId(VideoPlayerActivity.this, getClassBean(VideoPlayerActivity.this).url);

                    // With a bid on liveInfo its own payment flag is used; otherwise the class's
                    // flag is used and copied back into liveInfo.is_pay.
                    if (liveInfo.bid != null) {
                        setLastMessageId(VideoPlayerActivity.this, liveInfo.is_pay);
                    } else {
                        setLastMessageId(VideoPlayerActivity.this, getClassBean(VideoPlayerActivity.this).is_pay);

                        liveInfo.is_pay = getClassBean(VideoPlayerActivity.this).is_pay;

                    }

                    // After the layout refresh, isAnim replays the panel transition from 0 to 1
                    // with the current topic id.
                    refreshLayout(VideoPlayerActivity.this);
                    //处理动画
                    if (isAnim) {
                        // 放动画
                        relayLayoutChange(VideoPlayerActivity.this, 0f, 1f, true, getTopicId(VideoPlayerActivity.this), false);
                    }
                    // A live session never goes fullscreen; otherwise is_res_change "1" shows the
                    // jump-data button and goes fullscreen, and any other value hides it.
                    if ("1".equals(liveInfo.is_live)) {
                        setFullscreen(VideoPlayerActivity.this, false);
                    } else {
                        if ("1".equals(getClassBean(VideoPlayerActivity.this).is_res_change)) {
                            mIvJumpData.setVisibility(View.VISIBLE);
                            setFullscreen(VideoPlayerActivity.this, true);
                        } else {
                            mIvJumpData.setVisibility(View.GONE);
                            setFullscreen(VideoPlayerActivity.this, false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires classBean to be loaded; bid is overwritten with the class's English name, and the
     * course title joins Chinese name, English name and lessonName with spaces.
     */
    public final void updateCourseTitle() {
        bid = classBean.name;
        courseNameCn = classBean.name_ch;
        LanguageSwitcher.applyFont(mTvCourseTitle);
        LanguageSwitcher.applyFont(tvClassNameCStu);
        mTvCourseTitle.setText(courseNameCn + " " + bid + " " + lessonName);
        tvClassNameCStu.setText(classBean.name_ch);//课程中文名字
        tvClassNameEStu.setText(classBean.name);//课程英文名字
        UiUtils.setBold(tvClassNameEStu, true);
        UiUtils.setBold(tvClassNameCStu, true);
    }
}
