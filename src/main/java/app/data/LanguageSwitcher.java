/*
 * Asks the server whether a book or user should use an alternate language, and picks TextView
 * typefaces from the answer. loadLanguage builds a switcher that stores the caller's callback and
 * sends a GET; RequestCallback checks the response envelope and passes its data to
 * LanguageResponseHandler, which sets the shared static languageType to 2 or -1 before calling
 * onResult. The font helpers read that static value, so they follow the latest response, and each
 * static helper works through a fresh switcher whose callback stays unset.
 */
package app.data;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.beldavex.live.App;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.BaseResultCallback;
import app.net.callback.ResultCallback;
import app.util.Logger;
import app.util.TypefaceHelper;
import app.util.UiUtils;

public class LanguageSwitcher {

    /**
     * Shared by every switcher and font helper: 2 selects the custom typeface, and -1, the start
     * value, means the default font.
     */
    public static int languageType = -1;
    /**
     * Set only when a book id is requested and never cleared, so it keeps the last book asked for.
     */
    public static String bookParam = "";
    public LanguageCallback callback;

    public static int getLanguageType() {
        return languageType;
    }

    /**
     * Returns the value it stored, so a caller can set and test in one expression.
     */
    public static int setLanguageType(int type) {
        languageType = type;
        return languageType;
    }

    /**
     * 加载切换语言的相关信息
     */
    public static void loadLanguage(final Context ctx, String bookId, LanguageCallback callback) {
        LanguageSwitcher switcher = new LanguageSwitcher();
        switcher.requestLanguage(bookId, ctx, callback);
    }

    public static void applyCustomFont(TextView tv) {
        tv.setTypeface(TypefaceHelper.getSangDangTypeface(App.getInstance()));
    }

    public static void resetFont(TextView tv) {
        tv.setTypeface(Typeface.DEFAULT);
    }

    public static void applyFont(TextView tv) {
        LanguageSwitcher switcher = new LanguageSwitcher();
        switcher.applyFontByType(tv);
    }

    public static void applyTypefaceStyle(TextView tv, Typeface typeface, int style) {
        LanguageSwitcher switcher = new LanguageSwitcher();
        switcher.applyTypefaceByType(tv, typeface, style);
    }

    public static void updateLanguageType(int type) {
        languageType = type;
    }

    /**
     * bookId must not be null, because equals is called on it. Example: with uid "7", bookId "7"
     * sends "&uid=7" and leaves bookParam unchanged, while bookId "42" sends "&book_id=42" and
     * sets bookParam to "&bookId=42".
     */
    public void requestLanguage(String bookId, Object tag, LanguageCallback callback) {
        HttpParams params = new HttpParams();
        String param = "";

        if (bookId.equals(App.getInstance().getUid())) {
            param = "&uid=" + bookId;
        } else {
            param = "&book_id=" + bookId;
            bookParam = "&bookId=" + bookId;
        }

        // Stored before the request so the response handler, bound to this instance, can reach it
        // through getCallback.
        this.callback = callback;

        executeGet(App.LANGUAGE_TYPE_URL + param, params, tag);
    }

    public boolean isSwitchEnabled() {
        if(UiUtils.isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The tag lets OkGo cancel pending requests by tag; loadLanguage passes its Context. The
     * handler is an inner object of this switcher, which is how the result reaches this instance's
     * callback.
     */
    public final void executeGet(String url, HttpParams params, Object tag) {
        GetRequest request = OkGo.get(url).tag(tag).params(params);
        request.execute(new RequestCallback(new LanguageResponseHandler(App.getInstance())));
    }

    public class RequestCallback extends StringCallback {

        public ResultCallback listener;

        public RequestCallback(ResultCallback l) {
            listener = l;
        }

        @Override
        public void onSuccess(Response<String> response) {
            // The body must be a JSON object with ret; for 200, data is required and its code
            // defaults to "0": "700" means an expired token, any other non-zero code goes to
            // onError with msg and msgEn, and "0" passes data on. Any exception in here, including
            // one thrown by a listener, ends in onSuccessMessage with the raw body.
            try {
                JSONObject json = new JSONObject(response.body());
                int retFlag = Integer.parseInt(json.getString("ret"));
                if (retFlag == 200) {
                    JSONObject data = json.getJSONObject("data");
                    String status = "0";
                    if (data.has("code")) {
                        status = data.getString("code");
                    }
                    if (status.equals("700")) {
                        if (listener != null) {
                            listener.onTokenExpired();
                        }
                    } else if (!status.equals("0")) {
                        if (listener != null) {
                            listener.onError(Integer.parseInt(status), data.getString("msg"), data.getString("msgEn"));
                        }
                    } else if (status.equals("0")) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                } else {
                    // A ret other than 200 is reported as error 400 with an empty English message.
                    if (listener != null) {
                        listener.onError(400, json.getString("msg"), "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logMessage("NetRequest", "网络接口返回数据JSON解析失败");
                if (listener != null) {
                    listener.onSuccessMessage(response.body());
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            // With no listener, nothing happens, not even the log line.
            if (listener != null) {
                Logger.logMessage("NetRequest", "网络接口联网失败");
                listener.onConnectionFailed(null);
            }
        }
    }

    public class LanguageResponseHandler extends BaseResultCallback {

        public LanguageResponseHandler(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONObject data) {
            super.onSuccess(data);
            String language = "";
            try {
                // A missing info object or language field resets the type to -1 and answers false.
                JSONObject info = data.getJSONObject("info");
                language = info.getString("language");
            } catch (JSONException e) {
                e.printStackTrace();
                setLanguageType(-1);
                if (getCallback(LanguageSwitcher.this) != null) {
                    getCallback(LanguageSwitcher.this).onResult(false);
                }
                return;
            }
            // Reset before choosing, so any answer other than "2" leaves the type at -1; with no
            // callback registered it stays -1 even for "2".
            setLanguageType(-1);
            if (getCallback(LanguageSwitcher.this) != null) {
                if (!TextUtils.isEmpty(language)) {
                    if (language.equals("2")) {
                        // The type is set before the callback, so during onResult
                        // getLanguageType already returns 2.
                        setLanguageType(2);
                        getCallback(LanguageSwitcher.this).onResult(true);
                        Logger.logObject("111" , "切换傣语");
                    } else {
                        getCallback(LanguageSwitcher.this).onResult(false);
                    }
                } else {
                    getCallback(LanguageSwitcher.this).onResult(false);
                    Logger.logObject("111" , "不切换傣语");
                }
            }
        }
    }

    public interface LanguageCallback {
        void onResult(boolean isSwitch);
    }

    /**
     * Lets the inner handler reach its outer switcher's callback; the result may be null.
     */
    public static LanguageCallback getCallback(LanguageSwitcher switcher) {
        return switcher.callback;
    }

    public final void applyFontByType(TextView tv) {
        // Type 2 selects the custom typeface; every other value, including -1, restores the system
        // default.
        if (getLanguageType() == 2) {
            tv.setTypeface(TypefaceHelper.getSangDangTypeface(App.getInstance()));
        } else {
            tv.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Keeps the given style in both branches, and uses typeface only when the type is not 2.
     */
    public final void applyTypefaceByType(TextView tv, Typeface typeface, int style) {
        if (getLanguageType() == 2) {
            tv.setTypeface(TypefaceHelper.getSangDangTypeface(App.getInstance()), style);
        } else {
            tv.setTypeface(typeface, style);
        }
    }
}
