package app.net.callback;

import com.lzy.okgo.model.Progress;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hooks for the outcome of a network request. onError carries a code plus two message variants,
 * which BaseResultCallback treats as Chinese and English.
 */
public interface ResultCallback {

    void onSuccess(JSONObject result);

    void onSuccess(JSONArray result);

    void onSuccessMessage(String message);

    void onTokenExpired();

    void onError(int code, final String errorMsg, final String errorMsgEn);

    void onConnectionFailed(String content);

    void uploadProgress(Progress progress);


}
