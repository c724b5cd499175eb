/*
 * Routes a user from a topic or class reference to a live room, a recorded video, or the flow that
 * creates a new live session. Viewing paths converge on openLiveByStatus: the class path and the
 * event path go through enterLiveByTopic, which fetches resource details and loads a language pack
 * first, while loadSchoolTopicLive jumps straight to openLiveByStatus. The creation path runs
 * checkTeacherCanLive, then checkLivePermission, then requestCreateLive, whose CreateLiveCallback
 * launches StartLiveActivity. The shared progress dialog is shown before each request and
 * dismissed either in openLiveByStatus or in the error and failure callbacks. The activity is
 * registered on the event bus from onCreate until onDestroy.
 */
package com.beldavex.live.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.StartLiveActivity;
import com.beldavex.live.ui.live.VideoPlayerActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.data.LanguageSwitcher;
import app.net.callback.BaseResultCallback;
import net.NetRequest;
import com.yanzhenjie.permission.Rationale;
import recorder.PermissionDeniedDialog;
import app.util.AppUtils2;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.PermissionRequester;
import app.util.UiUtils;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseOpenLiveActivity extends SimpleActivity {
    public static final String TAG = "BaseOpenLiveActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onGotoLiveEvent receive GotoLive events; onDestroy unregisters it.
        EventBusUtils.register(this);
        permissionRationale = new PermissionDeniedDialog(UiUtils.getString(R.string.main_Perm_Rationale));
        // permissionChecker must exist before checkLivePermission runs, so that method is only
        // usable after onCreate.
        permissionChecker = new PermissionRequester(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionRationale != null) {
            permissionRationale = null;
        }
        EventBusUtils.unregister(this);
        // Dismisses any dialog a pending request left open.
        dismissProgressDialog();
    }

    /**
     * Returns without a request when UiUtils.isClickAllowed() is false.
     */
    public void checkTeacherCanLive() {
        if (!UiUtils.isClickAllowed()) {
            return;
        }
        NetRequest.getInstance().canLive(App.getInstance().getUid(), activity,
                new BaseResultCallback(activity) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        super.onSuccess(res);
                        Logger.logMessage(TAG, "checkCanLive:" + res);
                        try {
                            // A missing "info" or "teacherType" key throws and is caught below, so
                            // the user then sees neither the dialog nor the permission prompt.
                            String result = res.getJSONObject("info").getString("teacherType");
                            if (MessageBean.START_LIVE.equals(result)) {
                                // Only a teacherType equal to MessageBean.START_LIVE continues to
                                // the permission request and room creation.
                                checkLivePermission();
                            } else {
                                // teacher not yet verified: show the approval status dialog
                                String content = UiUtils.getString(R.string.teacher_verify_status1) +
                                        "<font color=\"#DB1A1A\">" + UiUtils.getString(R.string.teacher_verify_status2) + "</font>" +
                                        UiUtils.getString(R.string.teacher_verify_status3);
                                // Inflated with a null parent because the builder supplies the
                                // window the view is placed in.
                                View dialogView = getLayoutInflater().inflate(R.layout.dialog_approval, null);
                                TextView tv = dialogView.findViewById(R.id.tv_approval);
                                tv.setText(Html.fromHtml(content));
                                AlertDialog.Builder builder = DialogUtils.createBuilder(activity);
                                builder.setView(dialogView);
                                builder.setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Public fields set in onCreate; checkLivePermission reads permissionChecker.
     */
    public PermissionRequester permissionChecker;
    public Rationale permissionRationale;

    public final void playRecordVideo(LiveJson json, boolean isVisitor) {
        // A null json or a null record_id shows a toast, and no progress dialog is opened.
        if (json == null || json.record_id == null) {
            UiUtils.showToast(UiUtils.getString(R.string.can_open));
            return;
        }
        showProgressDialog(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getAliCdnRecord(json.record_id, BaseOpenLiveActivity.this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray res) {
                super.onSuccess(res);
                try {
                    // Only the first array element's "url" is used; an empty array throws
                    // JSONException, and the dismiss after the catch still closes the dialog.
                    json.video_url = res.getJSONObject(0).getString("url");
                    VideoPlayerActivity.launchLiveIntent(activity, json, isVisitor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(int error, String error_msg, String msg) {
                super.onError(error, error_msg, msg);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }



    public void loadSchoolTopicLive(@NonNull String bid, @NonNull String topicId) {
        if (TextUtils.isEmpty(bid) || TextUtils.isEmpty(topicId)) {
            return;
        }
        showProgressDialog(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getSchoolTopicInfo(bid, topicId, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray res) {
                super.onSuccess(res);
                Logger.logMessage(TAG, "getSchoolTopicInfo:" + res);
                try {
                    // The first element is parsed with Gson; the bid argument is then copied onto
                    // it before routing.
                    LiveJson json = gson.fromJson(res.get(0).toString(), LiveJson.class);
                    json.bid = bid;
                    openLiveByStatus(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Dismissed only on failure, because on success openLiveByStatus dismisses the
                    // dialog itself.
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(int error, String error_msg, String msg) {
                super.onError(error, error_msg, msg);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }

    public void loadClassTopicLive(@NonNull String classId, @NonNull String topicId) {
        // Each empty id shows a toast containing the empty value and stops before any request.
        if (TextUtils.isEmpty(classId) ) {
            UiUtils.showToast("classId="+classId);
            return;
        }
        if (TextUtils.isEmpty(topicId)) {
            UiUtils.showToast("topicId="+topicId);
            return;
        }
        showProgressDialog(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(classId, topicId, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray res) {
                super.onSuccess(res);
                try {
                    LiveJson json = gson.fromJson(res.get(0).toString(), LiveJson.class);
                    // Unlike the school path, this goes through enterLiveByTopic, so the resource
                    // lookup and language load happen before the room opens.
                    enterLiveByTopic(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(int error, String error_msg, String msg) {
                super.onError(error, error_msg, msg);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Delivered on the main thread; only GOTO_LIVE is handled, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoLiveEvent(Event.GotoLive event) {
        switch (event.mEventMsg) {
            case Event.GotoLive.GOTO_LIVE:
                if (event.mLiveJson != null) {
                    // The dialog is shown here because enterLiveByTopic shows none, whereas
                    // loadClassTopicLive shows its own.
                    showProgressDialog(UiUtils.getString(R.string.hot_getvideo), false);
                    enterLiveByTopic(event.mLiveJson);
                } else {
                    loadClassTopicLive(event.classId, event.topicId);
                }
                break;

        }
    }

    public final void enterLiveByTopic(LiveJson json) {
        // Prefers topic_id and falls back to topicid when topic_id is null or empty.
        String topicId = TextUtils.isEmpty(json.topic_id) ? json.topicid : json.topic_id;
        // Every outcome ends in openLiveByStatus: errors, connection failures and parse failures
        // open the room directly, and only success loads the book's language first.
        NetRequest.getInstance().getResInfo(topicId, "1", BaseOpenLiveActivity.this,
                new BaseResultCallback(BaseOpenLiveActivity.this) {
                    @Override
                    public void onError(int error, String error_msg, String msg) {
                        super.onError(error, error_msg, msg);
                        openLiveByStatus(json);
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        openLiveByStatus(json);
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        super.onSuccess(res);
                        try {
                            DetailsBean bean = new Gson().fromJson(res.getString("info"), DetailsBean.class);
                            checkLiveBookAndOpen(bean.bookid, json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            openLiveByStatus(json);
                        }

                    }
                });
    }

    public final void checkLiveBookAndOpen(String bookid, LiveJson json) {
        // The success flag is ignored, so the room opens even when the language load fails.
        LanguageSwitcher.loadLanguage(BaseOpenLiveActivity.this, bookid, new LanguageSwitcher.LanguageCallback() {
            @Override
            public void onResult(boolean success) {
                openLiveByStatus(json);
            }
        });
    }

    public final void openLiveByStatus(LiveJson json) {

        // Dismissed first so every caller's progress dialog is cleared, including before the early
        // return below.
        dismissProgressDialog();
        if (!UiUtils.isClickAllowed()) return;

        // not logged in: open as visitor
        if (!UiUtils.isLogin()) {
            // The visitor branch stores the json through LoginUtils before opening.
            LoginUtils.saveLookLiveJson(json);
            // is_live equal to "0" takes the recorded-video branch, which needs a sample_lesson
            // that is non-empty and not "0"; for example, is_live "0" with sample_lesson "0" only
            // shows the toast.
            if ("0".equals(json.is_live)) {
                if (TextUtils.isEmpty(json.sample_lesson) || "0".equals(json.sample_lesson)) {
                    UiUtils.showToast(UiUtils.getString(R.string.can_open));
                    return;
                }
                playRecordVideo(json, true);
            } else {
                // A non-empty classid selects the default room opener, and otherwise openLiveRoom
                // is called with both flags true.
                if (!TextUtils.isEmpty(json.classid)) {
                    VideoPlayerActivity.openLiveRoomDefault(activity, json);
                } else {
                    VideoPlayerActivity.openLiveRoom(activity, json, true, true);
                }
            }
        } else {
            // This mirrors the visitor branch with isVisitor false, and for a class it uses
            // openLiveRoomWithVisitor with false.
            if ("0".equals(json.is_live)) {
                if (TextUtils.isEmpty(json.sample_lesson) || "0".equals(json.sample_lesson)) {
                    UiUtils.showToast(UiUtils.getString(R.string.can_open));
                    return;
                }
                playRecordVideo(json, false);
            } else {
                if (!TextUtils.isEmpty(json.classid)) {
                    // The class and non-class cases call different VideoPlayerActivity entry
                    // points, both passing false.
                    VideoPlayerActivity.openLiveRoomWithVisitor(activity, json,false);
                } else {
                    VideoPlayerActivity.openLiveRoom(activity, json, false,false);
                }
            }
        }
    }

    public final void requestCreateLive() {
        // The dialog stays open until CreateLiveCallback dismisses it on success, error or
        // connection failure.
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        UserBean userBean = App.getInstance().loadUser();
        // The start time is the current moment formatted by AppUtils2.formatDateTime.
        String startTime = "" + AppUtils2.formatDateTime(new Date(System.currentTimeMillis()));
        NetRequest.getInstance().createRoomNow(userBean.getUid(), startTime, userBean.getToken(), BaseOpenLiveActivity.this, new CreateLiveCallback(BaseOpenLiveActivity.this));
    }


    /**
     * Inner class, so the callbacks can call the activity's dismissProgressDialog, gson and
     * startActivity.
     */
    public class CreateLiveCallback extends BaseResultCallback {
        public CreateLiveCallback(Context activity) {
            super(activity);
        }

        @Override
        public void onError(int error, String error_msg, String msg) {
            super.onError(error, error_msg, msg);
            dismissProgressDialog();
        }

        @Override
        public void onConnectionFailed(String msg) {
            // super is not called here; this callback shows its own readylive_error toast instead.
            dismissProgressDialog();
            UiUtils.showToast(UiUtils.getString(R.string.readylive_error));
        }

        @Override
        public void onSuccess(JSONObject res) {
            super.onSuccess(res);
            dismissProgressDialog();
            Logger.logMessage(TAG, "CreateLiveResult:" + res);
            try {
                // The whole response is parsed into ReadyOpenBean, which is placed in a Bundle
                // under "ReadyOpenBean"; that Bundle is then added as an extra under the same key,
                // so the receiver has to read the Bundle extra first.
                ReadyOpenBean newData = gson.fromJson(res.toString(), ReadyOpenBean.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ReadyOpenBean", newData);
                Intent intent = new Intent(BaseOpenLiveActivity.this, StartLiveActivity.class);
                intent.putExtra("ReadyOpenBean", bundle);
                startActivity(intent);
                dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void continueCreateLive() {
        // Delegates straight to requestCreateLive once permission has been granted.
        requestCreateLive();
    }

    public void checkLivePermission() {
        // Only onGranted proceeds; onDenied does nothing, so a denial leaves the user where they
        // are.
        permissionChecker.requestPermission(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                continueCreateLive();
            }

            @Override
            public void onDenied() {
            }
        });
    }

}
