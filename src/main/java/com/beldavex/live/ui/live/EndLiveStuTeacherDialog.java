/*
 * Shows the screen that appears when a live session ends, with different panels for teachers,
 * buyers, other logged-in students and visitors. onCreateDialog binds the views and reads the
 * arguments, then initView chooses which panels are visible from the LiveEndBean flags. For buyers
 * on a locked class it also starts a countdown that a star rating cancels. The back key and the
 * back and "no record" buttons share one exit rule. Non-official lives close at once, teachers and
 * visitors go through finishLive, and students go through handleStudentExit, which can lead
 * through playUnlockAndComment and saveComment before finishLive. Login and payment events reload
 * the stop info, and LoadLiveInfoCallback then swaps the bean and runs initView again.
 */
package com.beldavex.live.ui.live;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveEndBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.widget.MyRatingBar;

import androidx.fragment.app.DialogFragment;

import app.net.callback.BaseResultCallback;

import androidx.annotation.NonNull;

import app.data.LanguageSwitcher;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UiUtils;

import app.widget.RecordConfirmDialog;

/**
 * Implements OnKeyListener so that onCreateDialog can route the back key through onKey, applying
 * the same exit logic as the back buttons instead of simply dismissing the dialog.
 */
public class EndLiveStuTeacherDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Comes from the arguments and is replaced wholesale by LoadLiveInfoCallback; nearly every
     * method reads it, so it must be set before initView runs.
     */
    public LiveEndBean liveEndBean;
    public String roomNum = null;
    public String stream;
    /**
     * The teacher's id from the arguments, used only for following; methods that need the current
     * user read App.getInstance().getUid() into a local instead.
     */
    public String uid;
    public static final String TAG = "EndLiveStuTeacherDialog";
    /**
     * initView sets this to false on every path, and only the confirm dialog's onConfirm sets it
     * to true; finishLive reads it to decide between closing at once and first sending the record
     * setting.
     */
    public boolean recordEnabled = true;
    /**
     * Decremented once per tick by countdownRunnable and never reset, so a later initView call
     * restarts the display from whatever value is left.
     */
    public int countdown = 30;//默认是30秒

    @BindView(R.id.mrb_star_live)
    public MyRatingBar mrbStarLive;
    @BindView(R.id.tv_record_yes)
    public TextView mTvRecordYes;
    @BindView(R.id.tv_record_not)
    public TextView mTvRecordNot;
    @BindView(R.id.bt_back_index)
    public Button btBackIndex;
    @BindView(R.id.iv_follow_teacher)
    public ImageView ivFollowTeacher;
    @BindView(R.id.iv_lock_time)
    public ImageView ivLockTime;
    @BindView(R.id.iv_lock_time2)
    public ImageView ivLockTime2;
    @BindView(R.id.ll_no_pay)
    public LinearLayout llNoPay;
    @BindView(R.id.ll_not_login)
    public LinearLayout llNotLogin;
    @BindView(R.id.ll_set_star)
    public LinearLayout llSetStar;
    @BindView(R.id.ll_studengt_follow)
    public LinearLayout llStudengtFollow;
    @BindView(R.id.ll_teacher_set_live)
    public LinearLayout llTeacherSetLive;
    @BindView(R.id.ll_teacher_text)
    public LinearLayout llTeacherText;
    @BindView(R.id.ll_teacher_time)
    public LinearLayout llTeacherTime;
    @BindView(R.id.rl_lock)
    public RelativeLayout rlLock;
    @BindView(R.id.rl_not_login)
    public RelativeLayout rlNotLogin;
    @BindView(R.id.rl_student_bootem)
    public RelativeLayout rlStudentBootem;
    @BindView(R.id.tv_class_name_cn)
    public TextView tvClassNameCn;
    @BindView(R.id.tv_class_name_en)
    public TextView tvClassNameEn;
    @BindView(R.id.tv_class_topic_name)
    public TextView tvClassTopicName;
    @BindView(R.id.tv_feedback_text)
    public TextView tvFeedBackText;
    @BindView(R.id.tv_follow_teacher)
    public TextView tvFollowTeacher;
    @BindView(R.id.tv_live_end_time)
    public TextView tvLiveEndTime;
    @BindView(R.id.tv_lock_time)
    public TextView tvLockTime;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_next_class)
    public TextView tvNextClass;


    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.ll_set_text)
    public LinearLayout llSetText;
    /**
     * Created on the thread that builds the fragment. It carries the countdown ticks and the
     * delayed unlock and comment runnables, and saveComment, onDestroyView and onDestroy clear it.
     */
    public Handler handler = new Handler();
    //是否已显示解锁动画
    public boolean lockAnimShown;
    /**
     * Last value from the rating bar, sent by saveComment as a string; it stays 0 if the user
     * never rates.
     */
    public int starCount = 0;
    public Gson gson = new Gson();
    /**
     * Created lazily by showProgressDialog and set back to null when dismissed, so the next show
     * builds a new one.
     */
    public ProgressDialog progressDialog;

    /**
     * Each run shows the next value and reschedules itself one second later. Starting from 30, the
     * first tick shows "29", the tick that reaches 9 shows "09", and the tick that reaches 0 calls
     * finishLive instead of rescheduling.
     */
    @NonNull
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;

            if (countdown > 0) {

                // Pads single digits to two characters, so 5 becomes "05".
                if (countdown < 10) {
                    tvLockTime.setText("0" + countdown);
                } else {
                    tvLockTime.setText("" + countdown);
                }
                startCountdown();
            } else {
                finishLive();

            }
        }
    };

    /**
     * Set only by the commit button and null until then; saveComment sends it with the star rating
     * when the student exits.
     */
    public String commentContent;
    public RecordConfirmDialog recordConfirmDialog;


    /**
     * The back and "no record" buttons follow the same exit rules as onKey; keep the two in step
     * when changing either.
     */
    @OnClick({R.id.bt_back_index, R.id.iv_follow_teacher, R.id.tv_feedback_text, R.id.tv_record_yes, R.id.tv_record_not, R.id.tv_back, R.id.tv_commit, R.id.ll_no_pay, R.id.rl_not_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back_index:
            case R.id.tv_record_not:
                // Non-official lives close immediately, skipping the record setting and the
                // rating.
                if (!liveEndBean.isOfficialLive) {
                    EventBusUtils.post(new Event.closeLiveAct());
                    return;
                }
                if (liveEndBean.isTeacher || liveEndBean.isVisitor) {
                    finishLive();
                } else {
                    //如果不是老师，就走评论
                    handleStudentExit();
                }

                break;
            case R.id.iv_follow_teacher:
                // Follows or unfollows the teacher from the arguments, not the current user.
                changeFollow(uid, String.valueOf(roomNum));
                break;
            case R.id.tv_feedback_text:
                // The star panel and the text panel swap visibility, so only one shows at a time.
                llSetStar.setVisibility(View.GONE);
                llSetText.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_record_yes:
                // Recording can only be chosen for official lives; other lives just get a toast.
                if (!liveEndBean.isOfficialLive) {
                    logger.Logger.debug("无法操作==liveEndBean.isOfficialLive" + liveEndBean.isOfficialLive);
                    logger.Logger.debug("无法操作==liveEndBean.isRecord" + liveEndBean.isRecord);
                    UiUtils.showToast(UiUtils.getString(R.string.just_live_no_todo));
                    return;
                }
                // Confirming in that dialog also clicks the back button, so choosing to record
                // exits straight away.
                showRecordConfirmDialog();

                break;
            case R.id.tv_back:
                llSetStar.setVisibility(View.VISIBLE);
                llSetText.setVisibility(View.GONE);
                break;
            case R.id.tv_commit:
                // The text is only stored here and is sent later by saveComment; the success toast
                // appears before any request is made.
                commentContent = etContent.getText().toString().trim();
                etContent.setText("");
                llSetStar.setVisibility(View.VISIBLE);
                llSetText.setVisibility(View.GONE);
                ToastUtils.showShortText(UiUtils.getString(R.string.feedback_success));
                break;
            case R.id.ll_no_pay: //goToPay
                showDetailClass(liveEndBean.classId);
                break;
            case R.id.rl_not_login:
                // After login, onLoginBack reloads the stop info so the panels redraw for the
                // logged-in user.
                ClassJumper.openTempLogin(getActivity(), "TEMP_END_LIVE");
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAct(Event.closeLiveAct closeLiveAct) {
    }

    /**
     * getArguments() must be non-null; missing string keys fall back to "". The bean is read under
     * the STOP_VIDEO_PAGE key.
     */
    public final void initArguments() {
        liveEndBean = (LiveEndBean) getArguments().getSerializable(MessageBean.STOP_VIDEO_PAGE);
        roomNum = getArguments().getString("roomnum", "");
        stream = getArguments().getString("stream", "");
        uid = getArguments().getString("uid", "");  //老师的
        logger.Logger.debug("回放老师的uid--" + uid);
        logger.Logger.debug("回放老师的--当前用户的uid--" + App.getInstance().getUid());

    }

    /**
     * The first star change stops the pending countdown tick, so rating prevents the automatic
     * close, and it schedules the unlock animation two seconds later. Later changes only update
     * starCount.
     */
    public final void initRatingBar() {
        mrbStarLive.setStarShow(0);
        mrbStarLive.setONStarChange(new MyRatingBar.OnStarChangeListener() {
            @Override
            public void onStarChanged(int starCount) {
                if (handler != null) {
                    handler.removeCallbacks(countdownRunnable);
                }
                // lockAnimShown makes sure the delayed animation is scheduled at most once, even
                // when the user changes the rating several times.
                if (!lockAnimShown) {
                    lockAnimShown = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvLockTime.setVisibility(View.GONE);
                            ivLockTime.setVisibility(View.GONE);
                            ivLockTime2.setVisibility(View.VISIBLE);
                            ivLockTime2.setImageResource(R.drawable.locked_gif);
                            AnimationDrawable lockAnimation = (AnimationDrawable) ivLockTime2.getDrawable();
                            lockAnimation.start();
                        }
                    }, 2000);
                }
                // The outer field is written through EndLiveStuTeacherDialog.this because the
                // listener parameter shadows it.
                EndLiveStuTeacherDialog.this.starCount = starCount;

            }
        });
    }


    /**
     * Only logged-in users get a request; an empty uid or "0" does nothing. On success it parses
     * info.class into a ClassBean and opens the pay detail screen with request code 202, using
     * nowTopicInfo.id as the topic.
     */
    public final void showDetailClass(String classid) {
        String uid = App.getInstance().getUid();
        if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {
            showProgressDialog(UiUtils.getString(R.string.please_wait), false);
            NetRequest.getInstance().showClass(uid, classid, liveEndBean.nowTopicInfo.id + "", this, new BaseResultCallback(getActivity()) {
                @Override
                public void onError(int errorCount, String error, String response) {
                    super.onError(errorCount, error, response);
                    dismissProgressDialog();
                }

                @Override
                public void onConnectionFailed(String responseCache) {
                    super.onConnectionFailed(responseCache);
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(JSONObject object) {
                    super.onSuccess(object);
                    Logger.logMessage(TAG, "showDetailClass:" + object);
                    try {
                        // The spinner is dismissed before parsing, so a JSONException still leaves
                        // no progress dialog on screen.
                        dismissProgressDialog();
                        JSONObject info = object.getJSONObject("info");
                        ClassBean classBeanDb = null;
                        classBeanDb = gson.fromJson(info.getString("class"), ClassBean.class);
                        ClassJumper.openGoPayDetailClass(getActivity(), classBeanDb, 202);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Reloads the stop info for the now logged-in user, and LoadLiveInfoCallback recomputes
     * isVisitor from the uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBack(Event.LoginBack loginBack) {
        loadStopInfo();
        EventBusUtils.post(new Event.closeVisitorLogin(false));

    }

    /**
     * Runs at creation and again after each reload, so it sets both the visible and the gone state
     * of every panel it touches rather than relying on layout defaults.
     */
    private void initView() {
        UiUtils.setBold(tvClassNameCn, true);
        UiUtils.setBold(tvClassNameEn, true);
        UiUtils.setBold(tvLiveEndTime, true);
        UiUtils.setBold(tvLogin, true);

        // Teachers see the duration and record controls but no follow, rating or login panels.
        if (liveEndBean.isTeacher) {
            llTeacherTime.setVisibility(View.VISIBLE);
            llTeacherSetLive.setVisibility(View.VISIBLE);
            llTeacherText.setVisibility(View.VISIBLE);
            tvLiveEndTime.setText(liveEndBean.length);
            rlNotLogin.setVisibility(View.GONE);
            llStudengtFollow.setVisibility(View.GONE);
            llSetStar.setVisibility(View.GONE);
            llSetText.setVisibility(View.GONE);
            // Each call resets recording to off, so a reload clears an earlier choice.
            recordEnabled = false;
            updateRecordButtons();
        } else {
            recordEnabled = false;
            llTeacherTime.setVisibility(View.GONE);
            llTeacherSetLive.setVisibility(View.GONE);
            llTeacherText.setVisibility(View.GONE);
            llSetStar.setVisibility(View.VISIBLE);
            llSetText.setVisibility(View.GONE);
            // Visitors see the login prompt and the lock, but not the pay panel.
            if (liveEndBean.isVisitor) {
                rlNotLogin.setVisibility(View.VISIBLE);
                rlLock.setVisibility(View.VISIBLE);
                llNoPay.setVisibility(View.GONE);
            } else {
                rlNotLogin.setVisibility(View.GONE);
                updateFollowState();
                //如果没买课，lockType=0直接解锁
                if ("1".equals(liveEndBean.isBuy) || ("0".equals(liveEndBean.lockType))) {
                    rlLock.setVisibility(View.VISIBLE);
                    llNoPay.setVisibility(View.GONE);
                    if (("1".equals(liveEndBean.isLearn)) || "0".equals(liveEndBean.lockType)) {
                        //不需要倒计时
                        tvLockTime.setVisibility(View.GONE);
                        ivLockTime.setVisibility(View.GONE);
                        ivLockTime2.setVisibility(View.VISIBLE);
                        lockAnimShown = true;
                        ivLockTime2.setImageResource(R.drawable.locked_gif);   //解锁动画
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivLockTime2.getDrawable();
                        animationDrawable.start();

                    } else {
                        //需要倒计时
                        lockAnimShown = false;
                        tvLockTime.setVisibility(View.VISIBLE);
                        ivLockTime.setImageResource(R.drawable.lock_class);  //锁上
                        tvLockTime.setText(countdown + "");
                        ivLockTime2.setVisibility(View.GONE);
                        // Removing any queued tick first keeps a repeated initView from running
                        // two ticks per second.
                        handler.removeCallbacks(countdownRunnable);
                        startCountdown();
                    }


                } else {
                    //未支付
                    rlLock.setVisibility(View.GONE);
                    llNoPay.setVisibility(View.VISIBLE);
                }
                //金额为0.00，直接隐藏
                if (0.00 == Double.parseDouble(liveEndBean.classPrice)) {
                    rlLock.setVisibility(View.GONE);
                    llNoPay.setVisibility(View.GONE);
                }

            }
        }

        //非即兴直播时显示课程和话题名，否则显示默认课程名
        if (!liveEndBean.mIsJustLive && liveEndBean.isOfficialLive) {
            tvClassNameCn.setText(liveEndBean.classTitleCh);
            tvClassNameEn.setText(liveEndBean.classTitleEn);

            if ((TextUtils.isEmpty(liveEndBean.nowTopicInfo.title) && TextUtils.isEmpty(liveEndBean.nowTopicInfo.title_en))) {
                tvClassTopicName.setVisibility(View.GONE);
            } else {
                tvClassTopicName.setVisibility(View.VISIBLE);
            }

            String classTopicName = "";
            // The current topic shows as "title title_en", with a single space between the two
            // parts.
            String className = liveEndBean.nowTopicInfo.title + " " + liveEndBean.nowTopicInfo.title_en;
            tvClassTopicName.setText(className);

            // With both next titles set the text reads "A B"; with only the English title it reads
            // " B"; with neither it is empty.
            if (!TextUtils.isEmpty(liveEndBean.nextTopicInfo.title)) {
                classTopicName += liveEndBean.nextTopicInfo.title;
            }
            if (!TextUtils.isEmpty(liveEndBean.nextTopicInfo.title_en)) {
                classTopicName += " " + liveEndBean.nextTopicInfo.title_en;
            }
            tvNextClass.setText(classTopicName);
        } else {
            // Other lives show the fixed just-go-live names and blank topic lines.
            updateRecordButtons();
            tvClassNameCn.setText(UiUtils.getString(R.string.Just_go_live_cn));
            tvClassNameEn.setText(UiUtils.getString(R.string.Just_go_live_en));
            tvClassTopicName.setText("");
            tvNextClass.setText("");
        }
        // When isRecord is set, recording is forced off.
        if (liveEndBean.isRecord) {
            recordEnabled = false;
            updateRecordButtons();
        }

    }


    public void setLiveEndBean(LiveEndBean liveEndBean) {
        this.liveEndBean = liveEndBean;
    }


    /**
     * Queues a single tick after 1000 ms; the runnable queues the next one itself.
     */
    public final void startCountdown() {
        //每00:01执行
        handler.postDelayed(countdownRunnable, 1000);

    }

    /**
     * Both branches make the follow row visible and differ only in the icon and label.
     */
    public final void updateFollowState() {
        if ("1".equals(liveEndBean.isFollow)) {
            llStudengtFollow.setVisibility(View.VISIBLE);
            ivFollowTeacher.setImageResource(R.drawable.follow_on);
            tvFollowTeacher.setText(UiUtils.getString(R.string.alreadyfollow));
        } else {
            llStudengtFollow.setVisibility(View.VISIBLE);
            ivFollowTeacher.setImageResource(R.drawable.follow_off);
            tvFollowTeacher.setText(UiUtils.getString(R.string.follow_teacher));
        }
    }

    /**
     * With recording off it posts closeLiveAct straight away. With recording on, a logged-in
     * teacher sends the record setting and SetRecordCallback closes the live when the request
     * ends. Anyone else with recording on gets no action from this method.
     */
    public final void finishLive() {
        if (!recordEnabled) {
            EventBusUtils.post(new Event.closeLiveAct());
            return;
        }
        //如果是老师  设置录制回放状态
        if (!liveEndBean.isVisitor && liveEndBean.isTeacher) {
            showProgressDialog(UiUtils.getString(R.string.record_vido_set_wait), false);
            NetRequest.getInstance().setTopicRecordView(App.getInstance().getUid(), stream, App.getInstance().getToken(), this, new SetRecordCallback(getActivity()));


        }

    }


    /**
     * Logged-in buyers go through the unlock animation and rating; everyone else finishes
     * directly.
     */
    public void handleStudentExit() {
        if (!liveEndBean.isVisitor && "1".equals(liveEndBean.isBuy)) {
            playUnlockAndComment();
        } else {
            finishLive();
        }
    }

    /**
     * Clearing every pending callback stops the countdown from calling finishLive while the
     * request is in flight. For a B class with a non-null bid, the bid is sent as the id with type
     * "schoolClass"; otherwise classId is sent with a null type. Both the success and the error
     * callbacks call finishLive.
     */
    public final void saveComment() {
        //提交评分和评论
        handler.removeCallbacksAndMessages(null);
        String teacherid = liveEndBean.classId;
        if (liveEndBean.bid != null && liveEndBean.isBClass) {
            teacherid = liveEndBean.bid;
        }
        String type = "";
        if (liveEndBean.bid != null && liveEndBean.isBClass) {
            type = "schoolClass";
        } else {
            type = null;
        }
        NetRequest.getInstance().saveUserComment(App.getInstance().getUid(), teacherid, liveEndBean.topicId,
                starCount + "", commentContent, type, App.getInstance().getToken(),
                getActivity(), new BaseResultCallback(getActivity()) {
                    @Override
                    public void onError(int errorCount, String error, String response) {
                        super.onError(errorCount, error, response);
                        finishLive();
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        finishLive();
                    }
                });


    }


    /**
     * Does nothing when stream is empty. The result arrives in LoadLiveInfoCallback.
     */
    public final void loadStopInfo() {
        // The current user's id; the uid field keeps the teacher's id for following.
        String uid = App.getInstance().getUid();
        if (!TextUtils.isEmpty(stream)) {
            NetRequest.getInstance().getStopInfo(stream, uid, liveEndBean.bid, this, new LoadLiveInfoCallback(getActivity()));
        }
    }

    /**
     * The local isFollow flag only flips after a successful response, so a failed request leaves
     * the icon unchanged.
     */
    public final void changeFollow(String touid, String roomNum) {
        NetRequest.getInstance().setAttention(touid, roomNum, App.getInstance().getToken(), this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray array) {
                super.onSuccess(array);
                //切换关注状态
                if ("1".equals(liveEndBean.isFollow)) {
                    liveEndBean.isFollow = "0";
                } else {
                    liveEndBean.isFollow = "1";
                }
                updateFollowState();
            }
        });
    }

    /**
     * The views must be bound before initView and initRatingBar, since both use them, and
     * initArguments must run before initView, which reads liveEndBean.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_live_end, null);
        Dialog d = new Dialog(getActivity(), R.style.dialog_endlive);
        //绑定
        ButterKnife.bind(this, v);
        d.setContentView(v);
        d.setOnKeyListener(this);
        EventBusUtils.register(this);//注册eventbus
        //初始化界面
        initArguments();
        initView();
        initRatingBar();
        // The fonts are applied after initView, so they take effect on the texts it has just set.
        LanguageSwitcher.applyFont(tvClassNameCn);
        LanguageSwitcher.applyFont(tvClassTopicName);
        LanguageSwitcher.applyFont(tvNextClass);


        return d;
    }

    /**
     * Unregisters from EventBus and drops every pending callback on the handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);//取消注册eventbus
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Clearing the handler here keeps queued runnables from touching views after they are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }


    }

    /**
     * Cancels the OkGo requests tagged with this fragment. Any exception from the cancel is caught
     * and only printed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            OkGo.getInstance().cancelTag(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returning true for back consumes the key so the dialog does not dismiss itself; any other
     * key returns false and is handled normally.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!liveEndBean.isOfficialLive) {
                EventBusUtils.post(new Event.closeLiveAct());
                return true;
            }

            if (liveEndBean.isTeacher || liveEndBean.isVisitor) {
                finishLive();
            } else {
                //如果不是老师，就走评论
                handleStudentExit();
            }
            return true;
        }

        return false;
    }

    /**
     * Any earlier confirm dialog is dismissed first, so only one is open at a time.
     */
    public final void showRecordConfirmDialog() {
        if (recordConfirmDialog != null) {
            recordConfirmDialog.dismiss();
        }
        recordConfirmDialog = new RecordConfirmDialog(getContext());
        recordConfirmDialog.setCallback(new RecordConfirmDialog.RecordConfirmCallback() {
            @Override
            public void onConfirm() {//开启
                recordEnabled = true;
                updateRecordButtons();
                // Clicking the back button runs onViewClicked with recordEnabled now true, so a
                // teacher's finishLive sends the record setting.
                btBackIndex.performClick();

            }

            @Override
            public void onCancel() { //关闭
                recordEnabled = false;
                updateRecordButtons();


            }
        });
        recordConfirmDialog.show();
        recordConfirmDialog.initWindow();

    }

    /**
     * The filled red background marks the selected option: "yes" when recording is enabled,
     * otherwise "no".
     */
    public void updateRecordButtons() {
        if (recordEnabled) {
            mTvRecordYes.setBackgroundResource(R.drawable.shape_line_red_full);
            mTvRecordYes.setTextColor(UiUtils.getColor(R.color.white));
            mTvRecordNot.setBackgroundResource(R.drawable.shape_line_red);
            mTvRecordNot.setTextColor(UiUtils.getColor(R.color.black));
        } else {
            mTvRecordNot.setBackgroundResource(R.drawable.shape_line_red_full);
            mTvRecordNot.setTextColor(UiUtils.getColor(R.color.white));
            mTvRecordYes.setBackgroundResource(R.drawable.shape_line_red);
            mTvRecordYes.setTextColor(UiUtils.getColor(R.color.black));
        }
    }

    /**
     * Reuses the existing dialog and updates its message. Any exception while creating or showing
     * it is caught and printed.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(getActivity(), message);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelable);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field only when the dialog was showing; a dialog that was created but is not
     * showing is kept.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * Because the subscription is sticky, a payment event posted before registration is still
     * delivered and triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDetailPayEvent(Event.DetailPayEvent detailPayEvent) {
        loadStopInfo();
    }

    /**
     * When the countdown case applies (isLearn "0", lockType not "0") and the unlock animation has
     * not played yet, it plays now and the rating is sent two seconds later. In every other case
     * the rating is sent at once.
     */
    public void playUnlockAndComment() {
        if (!lockAnimShown && "0".equals(liveEndBean.isLearn) && (!"0".equals(liveEndBean.lockType))) {
            lockAnimShown = true;
            tvLockTime.setVisibility(View.GONE);
            ivLockTime.setVisibility(View.GONE);
            ivLockTime2.setVisibility(View.VISIBLE);
            ivLockTime2.setImageResource(R.drawable.locked_gif);
            AnimationDrawable lockAnimation = (AnimationDrawable) ivLockTime2.getDrawable();
            lockAnimation.start();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveComment();
                }
            }, 2000);
        } else {
            saveComment();

        }
    }

    //直播间信息
    public class LoadLiveInfoCallback extends BaseResultCallback {

        public LoadLiveInfoCallback(Context context) {
            super(context);
        }

        /**
         * Reads the first array element into a new bean and copies over the client-side fields the
         * server does not send. It forces isTeacher to false, sets isVisitor from the current uid,
         * and then calls initView again. Any exception, including an empty array, is caught, and
         * the old bean stays in place.
         */
        @Override
        public void onSuccess(JSONArray array) {
            super.onSuccess(array);
            try {
                Logger.logObject(TAG, array.toString());
                JSONObject jsonObject = array.getJSONObject(0);
                LiveEndBean liveEndBean = null;
                liveEndBean = gson.fromJson(jsonObject.toString(), LiveEndBean.class);
                liveEndBean.avatar_thumb = EndLiveStuTeacherDialog.this.liveEndBean.avatar_thumb;
                liveEndBean.user_nicename = EndLiveStuTeacherDialog.this.liveEndBean.user_nicename;
                liveEndBean.mIsJustLive = EndLiveStuTeacherDialog.this.liveEndBean.mIsJustLive;
                liveEndBean.isOfficialLive = EndLiveStuTeacherDialog.this.liveEndBean.isOfficialLive;
                liveEndBean.isRecord = EndLiveStuTeacherDialog.this.liveEndBean.isRecord;
                liveEndBean.isTeacher = false;
                String uid = App.getInstance().getUid();
                if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
                    liveEndBean.isVisitor = true;
                } else {
                    liveEndBean.isVisitor = false;
                }
                setLiveEndBean(liveEndBean);
                initView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All three outcomes post closeLiveAct and dismiss the progress dialog. Success and error also
     * show a toast, while a failed connection does not.
     */
    public class SetRecordCallback extends BaseResultCallback {

        public SetRecordCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray array) {
            super.onSuccess(array);
            //成功之后，关闭
            UiUtils.showToast(UiUtils.getString(R.string.set_success));
            //关闭直播界面
            EventBusUtils.post(new Event.closeLiveAct());
            dismissProgressDialog();
        }

        @Override
        public void onError(int errorCount, String error, String response) {
            super.onError(errorCount, error, response);
            UiUtils.showToast(error);
            //关闭直播界面
            EventBusUtils.post(new Event.closeLiveAct());
            dismissProgressDialog();
        }

        @Override
        public void onConnectionFailed(String responseCache) {
            super.onConnectionFailed(responseCache);
            //关闭直播界面
            EventBusUtils.post(new Event.closeLiveAct());
            dismissProgressDialog();
        }
    }
}
