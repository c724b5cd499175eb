/*
 * Fragment base for screens that open live rooms, recorded replays or class lives, and that let a
 * teacher start a broadcast. Watching goes through openLive, which picks a player entry point from
 * login state, is_live, sample_lesson and classid; openRecordVideo and openClassLive first fetch
 * data from the server. Broadcasting runs checkTeacherCanLive, then requestLivePermissions, then
 * createLive, whose CreateLiveCallback launches StartLiveActivity. Each showProgress before a
 * request is paired with dismissProgress in that request's callbacks and again in onDestroy.
 */
package live.base;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.live.StartLiveActivity;
import com.beldavex.live.ui.live.VideoPlayerActivity;

import androidx.annotation.NonNull;
import androidx.annotation.NonNull;

import java.util.Date;

import me.yokeyword.fragmentation.SupportActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.AndPermission;

import recorder.PermissionDeniedDialog;

import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import app.util.AppUtils2;
import app.util.DialogUtils;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.UiUtils;
import net.NetRequest;

/**
 * Extends the BaseFragment imported from app.mvp, not the one in this package; showProgress,
 * dismissProgress, context, activity and gson are inherited from it.
 */
abstract public class BaseOpenLiveActivity2 extends BaseFragment {
    public final static String TAG3 = "BaseOpenLiveActivity";

    public View emptyView;
    public View errorView;
    public View pendingEmptyView;
    public Rationale rationale;

    public final void createLive() {
        showProgress(UiUtils.getString(R.string.please_wait), false);
        App mApp = App.getInstance();
        UserBean userBean = mApp.loadUser();
        // The empty-string concatenation keeps a String and turns a null format result into
        // "null".
        String timestamp = AppUtils2.formatDateTimeSimple(new Date(System.currentTimeMillis()));
        timestamp = timestamp + "";
        // Throws NullPointerException if loadUser returns null; CreateLiveCallback gets the
        // inherited activity as its context.
        NetRequest.getInstance().createRoomNow(userBean.getUid(), timestamp, userBean.getToken(), this, new CreateLiveCallback(activity));
    }

    public final void createLiveAction() {
        createLive();
    }

    public View getDefaultEmptyView(RecyclerView recyclerView) {
        return getEmptyView(recyclerView, "");
    }

    /**
     * Inflates once and caches; the text is applied only on that first call, so later calls with
     * other text return the first view unchanged, and an empty string keeps the layout's own text.
     */
    public View getEmptyView(RecyclerView recyclerView, String string) {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
            // show the custom text in the empty view
            if (!TextUtils.isEmpty(string))
                ((TextView) emptyView.findViewById(R.id.tv_empty_text)).setText(string);
        }
        return emptyView;
    }

    public View getLoadErrorView(RecyclerView recyclerView) {
        if (errorView == null) {
            errorView = getLayoutInflater().inflate(R.layout.load_error_view, (ViewGroup) recyclerView.getParent(), false);
        }
        return errorView;
    }

    /**
     * Same layout as getEmptyView but a separate instance, since a View can have only one parent.
     */
    public View getPendingEmptyView(RecyclerView recyclerView) {
        if (pendingEmptyView == null) {
            pendingEmptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        }
        return pendingEmptyView;
    }

    public final void openLive(final LiveJson json) {
        boolean watch_live = true;
        boolean isDisInclude = true;
        // Returns before any state is saved when UiUtils.isClickAllowed is false.
        if (!UiUtils.isClickAllowed()) return;
        // Example: a replay with sample_lesson "1" reaches openRecordVideo(json, true) for a
        // logged-out user and openRecordVideo(json, false) for a logged-in one; logged-out users
        // also have the item saved through LoginUtils.saveLookLiveJson.
        if (!UiUtils.isLogin()) {
            LoginUtils.saveLookLiveJson(json);
            if (TextUtils.equals("0", json.is_live)) {  //判断等于0回放
                // A replay plays only if sample_lesson is set and not "0"; otherwise a can_open
                // toast is shown and nothing opens.
                if (TextUtils.isEmpty(json.sample_lesson) || TextUtils.equals("0", json.sample_lesson)) {  // 如果不是免费试看
                    UiUtils.showToast(UiUtils.getString(R.string.can_open));
                    return;
                } else {
                    openRecordVideo(json, true);
                }
            } else {
                // A non-empty classid selects openLiveRoomDefault; otherwise openLiveRoom gets
                // true for both flags via watch_live and isDisInclude, where the logged-in branch
                // passes false.
                if (!TextUtils.isEmpty(json.classid)) {
                    VideoPlayerActivity.openLiveRoomDefault(context, json);
                } else {
                    VideoPlayerActivity.openLiveRoom(context, json, watch_live, isDisInclude);
                }
            }
        } else {
            if (TextUtils.equals("0", json.is_live)) {
                if (TextUtils.isEmpty(json.sample_lesson) || TextUtils.equals("0", json.sample_lesson)) {// 如果不是免费试看
                    UiUtils.showToast(UiUtils.getString(R.string.can_open));
                    return;
                } else {
                    openRecordVideo(json, false);
                }
            } else {
                if (!TextUtils.isEmpty(json.classid)) {
                    VideoPlayerActivity.openLiveRoomWithVisitor(context, json, false);
                } else {
                    VideoPlayerActivity.openLiveRoom(context, json, false, false);
                }
            }
        }
    }

    /**
     * Fetches the recording by record_id, writes the first element's url into json.video_url,
     * which mutates the caller's object, and then launches the player with isSample.
     */
    public final void openRecordVideo(final LiveJson json, final boolean isSample) {
        if (json == null || json.record_id == null) {
            UiUtils.showToast(UiUtils.getString(R.string.can_open));
            return;
        }
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getAliCdnRecord(json.record_id, this, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                // Dismissed before parsing, so an empty array or missing url key still clears the
                // dialog; the JSONException is only printed and no player opens.
                dismissProgress();
                try {
                    json.video_url = result.getJSONObject(0).getString("url");
                    VideoPlayerActivity.launchLiveIntent(BaseOpenLiveActivity2.getContext(BaseOpenLiveActivity2.this), json, isSample);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                super.onError(errorCode, errorMsg, errorMsgEn);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String response) {
                super.onConnectionFailed(response);
                dismissProgress();
            }
        });
    }

    public void openClassLive(@NonNull final String classId, @NonNull final String tipcId) {
        if (TextUtils.isEmpty(classId)) {
            UiUtils.showToast("classId=" + classId);
            return;
        }
        if (TextUtils.isEmpty(tipcId)) {
            UiUtils.showToast("topicId=" + tipcId);
            return;
        }
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(classId, tipcId, context, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                dismissProgress();
                Logger.logMessage(TAG3, "getClassLiveInfo:" + result);
                try {
                    // The first element is parsed into a LiveJson and sent through openLive, so
                    // the login, replay and classid rules apply; any failure is only printed.
                    LiveJson json = gson.fromJson(result.get(0).toString(), LiveJson.class);
                    openLiveFromJson(BaseOpenLiveActivity2.this, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                super.onError(errorCode, errorMsg, errorMsgEn);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String response) {
                super.onConnectionFailed(response);
                dismissProgress();
            }
        });
    }

    /**
     * Like startRefreshing, sets the state only when it differs, so repeated calls do nothing.
     */
    public void stopRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void startRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * A teacherType equal to MessageBean.START_LIVE goes on to the permission request; any other
     * value shows an approval dialog. No progress dialog is shown, and errors get only the base
     * callback handling.
     */
    public void checkTeacherCanLive() {
        if (!UiUtils.isClickAllowed()) return;
        NetRequest.getInstance().canLive(App.getInstance().getToken(), context, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                Logger.logMessage(TAG3, "checkCanLive:" + result);
                try {
                    // A missing info or teacherType throws; the catch only prints it, so the user
                    // sees nothing.
                    String teacherType = result.getJSONObject("info").getString("teacherType");
                    if (MessageBean.START_LIVE.equals(teacherType)) {
                        requestLivePermissions();
                    } else {
                        // The middle string is wrapped in a red font tag that Html.fromHtml turns
                        // into styled text.
                        String message = UiUtils.getString(R.string.teacher_verify_status1) + "<font color=\"#DB1A1A\">" + UiUtils.getString(R.string.teacher_verify_status2) + "</font>" +
                                UiUtils.getString(R.string.teacher_verify_status3);
                        View view = BaseOpenLiveActivity2.this.getLayoutInflater().inflate(R.layout.dialog_approval, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_approval);
                        textView.setText(Html.fromHtml(message));
                        androidx.appcompat.app.AlertDialog.Builder builder = DialogUtils.createBuilder(getAppContext(BaseOpenLiveActivity2.this));
                        builder.setView(view);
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


    public static void openLiveFromJson(BaseOpenLiveActivity2 activity, LiveJson json) {
        activity.openLive(json);
    }

    /**
     * Error and connection failure both dismiss the progress dialog; connection failure skips the
     * base handling and shows readylive_error instead.
     */
    public class CreateLiveCallback extends BaseResultCallback {
        public CreateLiveCallback(Context context) {
            super(context);
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            super.onError(errorCode, errorMsg, errorMsgEn);
            dismissProgress();
        }

        @Override
        public void onConnectionFailed(String response) {
            dismissProgress();
            UiUtils.showToast(UiUtils.getString(R.string.readylive_error));
        }

        @Override
        public void onSuccess(JSONObject result) {
            super.onSuccess(result);
            dismissProgress();
            Logger.logMessage(TAG3, "CreateLiveResult:" + result);
            try {
                // The response becomes a ReadyOpenBean in a Bundle under "ReadyOpenBean", and that
                // Bundle goes into the Intent under the same key, so the reader needs
                // getBundleExtra and then getSerializable with that key.
                ReadyOpenBean roBean = gson.fromJson(result.toString(), ReadyOpenBean.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ReadyOpenBean", roBean);
                // Throws ClassCastException if the inherited activity is not a SupportActivity;
                // the catch prints it and no screen opens.
                Intent intent = new Intent(getSupportActivity(BaseOpenLiveActivity2.this), StartLiveActivity.class);
                intent.putExtra("ReadyOpenBean", bundle);
                startActivity(intent);
                dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for camera, microphone, storage, fine location and phone state in one request; the
     * grant action continues to room creation through requestCreateLive.
     */
    public void requestLivePermissions() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .rationale(rationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        requestCreateLive(BaseOpenLiveActivity2.this);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object data) {
                        UiUtils.showToast(UiUtils.getString(R.string.main_Perm_Denied));
                        // data is the list of denied permission names.
                        if (AndPermission.hasAlwaysDeniedPermission(BaseOpenLiveActivity2.this, (java.util.List<String>) data)) {
                            PermissionDeniedDialog.showConfirm(getSupportActivityForDialog(BaseOpenLiveActivity2.this), UiUtils.getString(R.string.main_Perm_NeverAsk));
                        }
                    }
                }).start();
    }

    /**
     * getContext and getAppContext both return the inherited context; the two SupportActivity
     * getters cast the inherited activity and throw ClassCastException for any other type.
     */
    public static Context getContext(BaseOpenLiveActivity2 activity) {
        return activity.context;
    }

    public static SupportActivity getSupportActivityForDialog(BaseOpenLiveActivity2 activity) {
        return (SupportActivity) activity.activity;
    }

    public static SupportActivity getSupportActivity(BaseOpenLiveActivity2 activity) {
        return (SupportActivity) activity.activity;
    }

    public static Context getAppContext(BaseOpenLiveActivity2 activity) {
        return activity.context;
    }

    public static void requestCreateLive(BaseOpenLiveActivity2 activity) {
        activity.createLiveAction();
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rationale = new PermissionDeniedDialog(UiUtils.getString(R.string.main_Perm_Rationale));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rationale != null) {
            rationale = null;
        }
        // Clears a progress dialog still showing from a request whose callback has not run.
        dismissProgress();
    }


}
