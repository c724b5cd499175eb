package app.net.callback;

import com.lzy.okgo.model.Progress;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hooks for the outcome of a network request. onError2 carries a code plus two message variants,
 * which BaseResultCallback treats as Chinese and English.
 */
public interface ResultCallback {

    void onSuccess2(JSONObject result);

    void onSuccess3(JSONArray result);

    void onSuccessMessage(String message);

    void onTokenExpired();

    void onError2(int code, final String errorMsg, final String errorMsgEn);

    void onConnectionFailed2(String content);

    void uploadProgress(Progress progress);


}
