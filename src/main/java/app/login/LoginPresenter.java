/*
 * Runs two kinds of login for an attached LoginContract view: account and password, and
 * third-party through ShareSDK. login validates the fields, shows loading and sends the request
 * with a LoginCallback. That callback either saves a normal user or opens ConsoleActivity, chosen
 * by an "-rc" account suffix. loginWithPlatform sets this presenter as the platform listener.
 * onComplete then finds a unionid, with an extra request for QQ, and logs in through
 * ThirdLoginCallback. Most callbacks use view without a null check, so the view must stay attached
 * until they arrive.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import app.data.AppConfig;
import app.mvp.BasePresenter;
import app.net.callback.BaseResultCallback;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.UiUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.beldavex.live.App;
import com.beldavex.live.bean.ConsoleBean;
import com.beldavex.live.bean.MyBean.ThirdLoginBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.console.ConsoleActivity;

import java.util.HashMap;

import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;

import contract.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter, PlatformActionListener {

    public static final String TAG = "LoginPresenter";
    /**
     * The platform last asked for by loginWithPlatform; its callbacks pass the platform in again.
     */
    public Platform platform;
    /**
     * Set by loginWithPlatform and read later in onComplete for loginByThirdParty; login uses its
     * own local of the same name instead.
     */
    public String password;

    /**
     * Extra keys that LoginCallback puts on the ConsoleActivity intent; the four strings differ,
     * so no extra overwrites another.
     */
    public static String KEY_CONSOLE_BEAN = "consoleBean";
    public static String KEY_CONSOLE_NAME = "console_name";
    public static String KEY_CONSOLE_PASS = "console_pass";
    public static String KEY_USER_BEAN = "console_bean";

    public LoginPresenter(Context context, Gson gson) {
        super(context, gson);
    }


    /**
     * Returns true when the input is invalid, after a toast and focusing the bad field. Checks run
     * in order (empty account, account under 6 characters, empty password), and only the first
     * failure is reported.
     */
    public final boolean validateInputs(EditText usernameEditText, EditText editTextpassword) {
        // check name
        if (usernameEditText.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error1);
            view.focusView(usernameEditText);
            return true;
        } else if (usernameEditText.length() < 6) {
            UiUtils.showToastById(R.string.account_atleast_6);
            view.focusView(usernameEditText);
            return true;
        }
        if (editTextpassword.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error2);
            view.focusView(editTextpassword);
            return true;
        }
        return false;
    }


    @Override
    public void login(EditText usernameEditText, final EditText editTextpassword) {

        if (validateInputs(usernameEditText, editTextpassword)) {
            return;
        }
        String account = usernameEditText.getText().toString().trim();
        String password = editTextpassword.getText().toString().trim();
        // The login page is made visible before loading shows, so the loading has a page to sit
        // on.
        if (!view.isLoginPageShown()) view.showLoginPage();
        view.showLoading();

        // Console login is any account ending in "-rc" in any case; for example "Teacher-RC"
        // lowercases to "teacher-rc" and matches.
        boolean isConsoleLogin = account.toLowerCase().endsWith("-rc".toLowerCase());
        // The callback keeps the flag and trimmed credentials so onSuccess can branch and save
        // them.
        NetRequest.getInstance().login(account, password, context, new LoginCallback(context, isConsoleLogin, account, password));
    }


    public class LoginCallback extends BaseResultCallback {

        public final boolean isConsoleLogin;
        public final String account;
        public final String password;

        public LoginCallback(Context context, boolean isConsoleLogin, String account, String password) {
            super(context);
            this.isConsoleLogin = isConsoleLogin;
            this.account = account;
            this.password = password;
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            Logger.logMessage(TAG, "LoginResult:" + result);
            try {
                // Loading is dismissed first, so every exit below, including the early returns,
                // leaves it closed.
                view.dismissLoading();
                if (!isConsoleLogin) {
                    App.getInstance().resetSession();
                    App.school = null;
                    // For a normal login the first array element holds the user.
                    UserBean user = gson.fromJson(UiUtils.replaceIdWithUid(result.getString(0)), UserBean.class);
                    // Rejects an empty uid or a numeric uid of 10 or less: "7" fails and "11"
                    // passes. A non-numeric uid makes parseInt throw NumberFormatException, which
                    // the JSONException catch does not catch.
                    if (TextUtils.isEmpty(user.getUid()) || Integer.parseInt(user.getUid()) <= 10) {
                        UiUtils.showToast(UiUtils.getString(R.string.Login_faild));
                        return;
                    }
                    App.getInstance().saveUser(user);
                    // Extra profile setup is needed unless first_login is exactly "0"; a null
                    // value also counts as needed.
                    boolean needInitInfo = !("0".equals(user.getFirst_login()));
                    view.onLoginSuccess(needInitInfo);

                    // Saves the normal credentials and blanks the console pair, so the stored pair
                    // matches the last kind of login.
                    SettingsPrefs.putStringGlobal(AppConfig.userName, account);
                    SettingsPrefs.putStringGlobal(AppConfig.userPassword, password);
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserName, "");
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserPassword, "");
                } else {
                    // A console result holds the console bean in element 0 and the user in element
                    // 1.
                    UserBean user = gson.fromJson(UiUtils.replaceIdWithUid(result.getString(1)), UserBean.class);
                    ConsoleBean consoleBean = gson.fromJson(result.getString(0), ConsoleBean.class);
                    Intent intent;

                    // Every branch builds the same ConsoleActivity intent. The only difference is
                    // that a started show (show_begin not empty and not "0") with a null classid
                    // stops here with a toast and opens nothing.
                    if (!TextUtils.isEmpty(consoleBean.liveInfo.show_begin) && !"0".equals(consoleBean.liveInfo.show_begin)) {
                        intent = new Intent(context, ConsoleActivity.class);
                        if (consoleBean.liveInfo.classid == null) {
                            UiUtils.showToastById(R.string.impromptu_live_no_console);
                            return;
                        }
                    } else if ("0".equals(consoleBean.liveInfo.show_begin) && consoleBean.liveInfo.classid == null) {
                        intent = new Intent(context, ConsoleActivity.class);
                    } else {
                        intent = new Intent(context, ConsoleActivity.class);
                    }

                    intent.putExtra(KEY_CONSOLE_BEAN, consoleBean);
                    intent.putExtra(KEY_CONSOLE_NAME, account);
                    intent.putExtra(KEY_CONSOLE_PASS, password);
                    intent.putExtra(KEY_USER_BEAN, user);
                    // Only the console pair is saved here; the normal pair is left as it was.
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserName, account);
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserPassword, password);
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            // Codes 1001 to 1004 all show the same live_not_open toast in place of the base
            // handling; every other code goes to the base class.
            switch (errorCode) {
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                    UiUtils.showToast(UiUtils.getString(R.string.live_not_open));
                    break;
                default:
                    super.onError(errorCode, errorMsg, errorMsgEn);
            }
            view.dismissLoading();

        }

        @Override
        public void onConnectionFailed(String errorMsg) {
            super.onConnectionFailed(errorMsg);
            view.dismissLoading();
        }
    }

    /**
     * Finishes a third-party login. Unlike LoginCallback, it does not reset the session and always
     * reports that no profile setup is needed.
     */
    public class ThirdLoginCallback extends BaseResultCallback {
        public ThirdLoginCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            Logger.logMessage(TAG, "LoginResult:" + result);
            try {
                // Uses the same uid rule as LoginCallback, so ids of 10 or less are refused.
                if (!view.isLoginPageShown()) view.showLoginPage();
                App.school = null;
                UserBean user = gson.fromJson(UiUtils.replaceIdWithUid(result.getString(0)), UserBean.class);
                if (TextUtils.isEmpty(user.getUid()) || Integer.parseInt(user.getUid()) <= 10) {
                    UiUtils.showToast(UiUtils.getString(R.string.Login_faild));
                    return;
                }
                App.getInstance().saveUser(user);
                view.dismissLoading();
                view.onLoginSuccess(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            super.onError(errorCode, errorMsg, errorMsgEn);
            // This is the only callback here that checks view for null before using it.
            if (view != null) {
                view.dismissLoading();
            }
        }

        @Override
        public void onConnectionFailed(String errorMsg) {
            super.onConnectionFailed(errorMsg);
            view.dismissLoading();
        }
    }

    //第三方登录
    @Override
    public void loginWithPlatform(String name, String password) {
        this.password = password;
        view.showPlatformLoading();
        platform = ShareSDK.getPlatform(name);
        // Drops any stored account for the platform before asking again, then routes the outcome
        // to this presenter's onComplete, onError or onCancel.
        platform.removeAccount(true);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Logger.logMessage(TAG, "onComplete:" + i);
        // The success toast and dismiss are posted through UiUtils.post for every action code,
        // before the check below.
        UiUtils.post(new Runnable() {
            @Override
            public void run() {
                view.dismissLoading();
                UiUtils.showToastById(R.string.logining_other_sucess);
            }
        });
        // Only action code 8 goes on to the server login; other codes stop after the toast.
        if (i == 8) {
            final PlatformDb db_data = platform.getDb();
            String openID = null;
            // For QQ the unionid needs a second request, and the login continues from its
            // response.
            if (db_data.getPlatformNname().equals(QQ.NAME)) {
                NetRequest.getInstance().getQqUnionId(db_data.getToken(), context, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String res = response.body();
                            Logger.logMessage(TAG, "getUnionid:" + res);
                            // Keeps the text between the first "(" and first ")": "cb(
                            // {"unionid":"u1"} );" becomes "{"unionid":"u1"}". A reply without ")"
                            // makes substring throw, and the catch below only prints it.
                            res = res.substring(res.indexOf("(") + 1, res.indexOf(")")).trim();
                            Logger.logMessage(TAG, "res:" + res);
                            ThirdLoginBean bean = gson.fromJson(res, ThirdLoginBean.class);
                            NetRequest.getInstance().loginByThirdParty(password, db_data, bean.unionid, this, new ThirdLoginCallback(context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Returns so the generic loginByThirdParty below does not run a second time for
                // QQ.
                return;
            } else {
                // Other platforms keep the unionid in the platform's own stored data.
                openID = db_data.get("unionid");
            }
            NetRequest.getInstance().loginByThirdParty(password, db_data, openID, this, new ThirdLoginCallback(context));
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Logger.logMessage(TAG, "onError:" + i);
        Logger.logMessage(TAG, "onError:" + throwable);
        view.dismissLoading();
        UiUtils.showToastById(R.string.logining_other_error);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        view.dismissLoading();
        UiUtils.showToastById(R.string.logining_other_cancel);
    }

    @Override
    public void onDestroy() {

    }


}
