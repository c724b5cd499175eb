/*
 * Default handlers for network request outcomes. The success and progress hooks do nothing, so
 * subclasses override only what they need. A token-expiry result clears the activities and session
 * and opens the login screen. Errors appear as a toast, in Chinese or English by system language,
 * and the context is read only for that language.
 */
package app.net.callback;

import android.content.Context;
import android.content.Intent;

import com.ichinese.live.R;
import com.lzy.okgo.model.Progress;
import com.beldavex.live.App;
import com.beldavex.live.ui.login.act.LoginMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.LocaleUtils;
import app.util.SettingsPrefs;
import app.util.UiUtils;

public class BaseResultCallback implements ResultCallback {

    public static final String TAG = "BaseResult";

    public Context context;

    public BaseResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject result) {

    }

    @Override
    public void onSuccess(JSONArray result) {

    }

    @Override
    public void onSuccessMessage(String message) {

    }

    @Override
    public void onTokenExpired() {
        App.getInstance().finishAllActivities();
        App.getInstance().resetSession();

        Intent intent = new Intent(App.getInstance(), LoginMainActivity.class);
        // The intent is started from the application object rather than an activity, which Android
        // requires FLAG_ACTIVITY_NEW_TASK for.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TOKEN_EXPIRED", true);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String errorMsgEn) {

        // When "is_test_server" is true every error is shown. Otherwise codes -1, -2 and 400 are
        // silent, so a 500 shows a toast but a 400 does not.
        if(SettingsPrefs.getBooleanGlobal("is_test_server")){
            showErrorMessage(errorMsg ,errorMsgEn);
        }else{
            if(errorCode != -1 && errorCode != -2 && errorCode != 400){
                showErrorMessage(errorMsg ,errorMsgEn);
            }
        }
    }

    @Override
    public void onConnectionFailed(String error) {

        UiUtils.showToastById(R.string.connection_fails);
    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    /**
     * 展示提示消息
     */
    public void showErrorMessage(String zhString, String enString) {
        // Only exact "en" and "zh" are matched, and any other language gets the English string.
        String language = LocaleUtils.getSystemLanguage(context);
        switch (language) {
            case "en": {
                UiUtils.showToast(enString);
            }
            break;
            case "zh": {
                UiUtils.showToast(zhString);
            }
            break;
            default:
                UiUtils.showToast(enString);
                break;
        }
    }
}
