/*
 * Helpers around login: ending a session, routing an Activity once login finishes, replaying a
 * live stream saved for visitors, and deriving a device id. saveLookLiveJson and loadLookLiveJson
 * form a pair: one writes a LiveJson with Java serialization as Base64 text under lookLiveJsonKey
 * in SettingsPrefs, and the other reads it back. routeAfterLogin loads that object in look-login
 * mode and can hand it to openLookLivePlayer. The instance methods share one progressDialog field,
 * which is shown before the record request and dismissed in each network callback.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.live.VideoPlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import net.NetRequest;
import app.net.callback.BaseResultCallback;

public class LoginUtils {
    public static final String loginTag = "loginUtils";
    /**
     * Prefs key used by both save and load; changing it orphans data already stored under the old
     * key.
     */
    public static final String lookLiveJsonKey = "LookLiveJson";
    public static LoginUtils instance = null;
    /**
     * Shared by showProgress and dismissProgress; null means the next showProgress builds a new
     * dialog.
     */
    public ProgressDialog progressDialog;

    /**
     * Creates the object on the first call and returns that same object afterwards, as long as the
     * public field is not replaced.
     */
    public static LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    public static String getDeviceId() {
        // "35" followed by seven digits, each the last digit of a Build string's length. For
        // example, lengths 7, 6, 11, 7, 6, 7, 7 give "357617677", always nine characters.
        String devideId = "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;
        String serial = null;
        try {
            // Reads Build.SERIAL by reflection; any failure, including a null value whose toString
            // throws, falls into the catch.
            serial = Build.class.getField("SERIAL").get(null).toString();
            // Each int hash is sign-extended to long: the device string's hash fills the upper 64
            // bits and the serial's hash the lower 64. The same build strings and serial always
            // give the same UUID.
            return new UUID(devideId.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            // Without a serial the lower half is a fixed constant, so devices whose build digits
            // match get the same id.
            return new UUID(devideId.hashCode(), (-905839116)).toString();
        }
    }

    /**
     * Both logout methods reset the session; this one then opens the login screen through
     * ClassJumper.openLogin, which sets no task flags.
     */
    public static void logoutToLogin(Context mContext) {
        App.getInstance().resetSession();
        ClassJumper.openLogin(mContext);
    }

    public static void logout(Context mContext) {
        App.getInstance().resetSession();
    }

    public static LiveJson loadLookLiveJson() {
        // Reverses saveLookLiveJson: Base64 text from SettingsPrefs back to bytes, then Java
        // deserialization.
        byte[] mobileBytes = android.util.Base64.decode(SettingsPrefs.getStringGlobal(lookLiveJsonKey).getBytes(), Base64.DEFAULT);
        LiveJson liveJson = null;
        ByteArrayInputStream bi = new ByteArrayInputStream(mobileBytes);
        try {
            ObjectInputStream oi = new ObjectInputStream(bi);
            try {
                liveJson = (LiveJson) oi.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return liveJson;
    }

    public static void saveLookLiveJson(LiveJson json) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = null;
        try {
            oo = new ObjectOutputStream(bo);
            // LiveJson must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, and nothing is stored.
            oo.writeObject(json);
            byte[] bytes = bo.toByteArray();
            String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            SettingsPrefs.putStringGlobal(lookLiveJsonKey, base64);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("ok", "存储成功");
    }

    public static void reportLogoutToServer(Context mContext) {
        // Overrides onError with an empty body and never calls super, so BaseResultCallback's own
        // onError logic does not run for this request.
        BaseResultCallback call = new BaseResultCallback(mContext) {
            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                // errors are ignored
            }
        };
        // Sends the current uid and token through checkToken; this method does not itself reset
        // the session.
        NetRequest.getInstance().checkToken(App.getInstance().getUid(), App.getInstance().getToken(), mContext, call);
    }

    public void routeAfterLogin(Activity activity, boolean isLookLogin, boolean openLiveRecord, boolean nHome,
                                String
            token) {
        // Three exits. A non-empty token posts LoginBack and finishes. Look-login replays the
        // stored live, as a recording or as a visitor. Otherwise MainActivity starts as the only
        // activity in a fresh task. The routing shows dialogs, so it runs on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.getInstance().getUid();
                if (!TextUtils.isEmpty(token)) {//用户已经登录
                    EventBusUtils.post(new Event.LoginBack());//通知登录成功
                    activity.finish();
                } else {
                    if (isLookLogin) {//跳过登录播放直播
                        // Reads the object saved by saveLookLiveJson; it is null when nothing
                        // readable was stored.
                        LiveJson liveJson = loadLookLiveJson();
                        if (openLiveRecord) {//直播录播
                            // openLookLivePlayer returns as soon as its request starts, so
                            // finish() runs before the player opens.
                            openLookLivePlayer(activity, liveJson, false);
                            activity.finish();
                        } else {
                            VideoPlayerActivity.openLiveRoomWithVisitor(activity, liveJson, true);  //游客模式打开
                            activity.finish();
                        }
                    } else {
                        Intent mintent = new Intent();
                        mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mintent.setClass(activity, MainActivity.class);
                        mintent.putExtra("ISFIRST", nHome);
                        activity.startActivity(mintent);
                        activity.finish();
                    }
                }
            }
        });
        // Runs on the calling thread right away. runOnUiThread runs the routing inline only when
        // already on the main thread and otherwise posts it, so this write can happen before the
        // routing.
        PrefsUtils.putValue(activity, "isOpenPush", true);
    }

    public void openLookLivePlayer(final Context mContext, final LiveJson mLiveJson, final boolean
            openLiveRecord) {
        // An empty or null record id shows a toast and posts closeVisitorLogin, skipping both the
        // request and the dialog.
        if (TextUtils.isEmpty(mLiveJson.record_id)) {
            UiUtils.showToast(UiUtils.getString(R.string.can_open));
            EventBusUtils.post(new Event.closeVisitorLogin());
            return;
        }
        // Not cancelable, so only the three callbacks below close it.
        showProgress(mContext, UiUtils.getString(R.string.hot_getvideo), false);
        BaseResultCallback cb = new BaseResultCallback(mContext) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                dismissProgress();
                try {
                    // Takes the url of the first array element and writes it into the caller's
                    // LiveJson before launching. An empty array or a missing url throws
                    // JSONException, which is printed, so no player opens and no close event is
                    // posted.
                    mLiveJson.video_url = result.getJSONObject(0).getString("url");
                    EventBusUtils.post(new Event.closeVisitorLogin());
                    VideoPlayerActivity.launchLiveIntent(mContext, mLiveJson, openLiveRecord);   //游客模式打开正常模式直播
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
            public void onConnectionFailed(String arg0) {
                super.onConnectionFailed(arg0);
                dismissProgress();
            }

        };
        NetRequest.getInstance().getAliCdnRecord(mLiveJson.record_id, this, cb);
    }

    public void dismissProgress() {
        // Does nothing when there is no dialog or it is hidden. After dismissing, it clears the
        // field so that showProgress builds a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgress(Context mContext, String text, boolean cancle) {
        try {
            // A hidden dialog kept from an earlier call is reused, still bound to the Context it
            // was created with; only its message and cancel flags change.
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(mContext, text);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(cancle);
                progressDialog.setCanceledOnTouchOutside(cancle);
                progressDialog.setMessage(text);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
