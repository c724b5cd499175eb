/*
 * Drives the social-login screen: a tap on one of four platform buttons records a login type and
 * starts ShareSDK authorization, whose onComplete resolves a union id and asks the server whether
 * that account exists. For QQ the union id comes from an extra HTTP call and hand parsing, and for
 * the other platforms from the platform store. CheckExistsCallback then either opens the
 * phone-binding screen or logs in, and LoginResultCallback saves the user and routes onward or to
 * safety verification. loginType, platformDb, unionid and thirdLoginBean are shared across these
 * asynchronous steps, so each must be set before a later callback reads it. An EventBus
 * registration in initView2, undone in onDestroy, lets a LoginSuccess event set loginFlag, route
 * to the main page and close the screen.
 */
package com.beldavex.live.ui.login.act;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.ichinese.live.R;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.ThirdLoginBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;

import androidx.annotation.NonNull;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import app.net.callback.BaseResultCallback;
import net.NetRequest;
import app.util.LocaleUtils;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.ClassJumper;
import app.util.LoginUtils;
import app.util.UiUtils;

public class LoginMainActivity extends SimpleActivity implements PlatformActionListener {

    public static final String TAG = "LoginMainActivity";
    /**
     * These are intent extra keys. EXTRA_IS_LOOK_LOGIN and EXTRA_IS_RECORD are read here and
     * forwarded under the same keys to the register screen.
     */
    public static final String EXTRA_IS_LOOK_LOGIN = "IS_LOOK_LOGIN";
    public static final String EXTRA_IS_TEMP_LOGIN = "IS_TEMP_LOGIN";
    public static final String EXTRA_IS_RECORD = "IS_RECORD";
    public static final String EXTRA_TEMP_END_LIVE = "TEMP_END_LIVE";
    public static final String KEY_IS_FIRST = "key_is_first";

    @BindView(R.id.ll_back_left)
    public LinearLayout llBackLeft;
    @BindView(R.id.tv_other_login)
    public TextView tvOtherLogin;
    @BindView(R.id.ll_regist_right)
    public LinearLayout llRegistRight;
    @BindView(R.id.iv_change_http)
    public ImageView ivChangeHttp;
    @BindView(R.id.tv_requestLink)
    public TextView tvRequestLink;
    @BindView(R.id.ll_wx_login)
    public LinearLayout llWxLogin;
    @BindView(R.id.ll_qq_login)
    public LinearLayout llQqLog;
    @BindView(R.id.iv_fb_log)
    public ImageView ivFbLog;
    @BindView(R.id.iv_twitter_log)
    public ImageView ivTwitterLog;
    @BindView(R.id.tv_agree_info)
    public TextView tvAgreeInfo;


    /**
     * This view is looked up by hand in initView2 rather than bound like the annotated fields.
     */
    public TextView tvVersionCode;
    public boolean isLookLogin;
    /**
     * Only the QQ path of onComplete fills this, and CheckExistsCallback reads it only on that
     * same path.
     */
    public ThirdLoginBean thirdLoginBean;
    public boolean isRecord;
    /**
     * onComplete sets this from the authorized platform. CheckExistsCallback and
     * startBindCodeActivity read it, so they rely on onComplete having run first.
     */
    public PlatformDb platformDb;
    public String unionid;
    /**
     * onViewClicked indexes this array by position: 0 Facebook, 1 Twitter, 2 QQ, 3 Wechat.
     * Reordering it changes which platform each button opens.
     */
    public String[] platformNames = {Facebook.NAME, Twitter.NAME, QQ.NAME, Wechat.NAME};
    /**
     * Each platform click sets this type tag ("wx", "qq", "facebook" or "twitter"). The tag is
     * then sent with the exists check and the login, and passed to the bind screen.
     */
    public String loginType;
    /**
     * This is read as a String extra under EXTRA_IS_TEMP_LOGIN and stays null when the extra is
     * absent. It is passed unchanged to routing and to the bind screen.
     */
    public String tempLogin = null;
    public Platform curPlatform;
    /**
     * This is the number of taps on ivChangeHttp needed before the server-toggle link appears.
     */
    private static final int CLICK_COUNT = 10;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override
    public void initView2() {

        // Pairs with the unregister call in onDestroy. Without this registration onLoginSuccess
        // never receives events.
        EventBusUtils.register(this);
        Logger.logMessage(TAG, "initDataAndEvent");

        // Each boolean flag defaults to false when the launching intent omits it.
        isLookLogin = getIntent().getBooleanExtra(EXTRA_IS_LOOK_LOGIN, false);
        tempLogin = getIntent().getStringExtra(EXTRA_IS_TEMP_LOGIN);
        isRecord = getIntent().getBooleanExtra(EXTRA_IS_RECORD, false);

        tvVersionCode = (TextView) findViewById(R.id.tv_version_code);
        tvVersionCode.setText("Version: " + UiUtils.getVersionName());
        setupAgreementText();

    }

    /**
     * 进入主页
     */
    public void openMainPage() {
        //进入主页
        LoginUtils.getInstance().routeAfterLogin(activity, isLookLogin, isRecord, false, tempLogin);
    }

    /**
     * Every bound id arrives here. The social buttons set loginType before calling loginPlatform
     * because the later asynchronous callbacks read it.
     */
    @OnClick({R.id.ll_back_left, R.id.tv_other_login, R.id.ll_regist_right,
            R.id.iv_change_http, R.id.ll_wx_login, R.id.ll_qq_login,
            R.id.iv_fb_log, R.id.iv_twitter_log, R.id.tv_requestLink})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow routes to the main page once a LoginSuccess event has set loginFlag,
            // and otherwise just finishes.
            case R.id.ll_back_left:
                //进入主页
                if (loginFlag) {
                    openMainPage();
                } else {
                    finish();
                }
                break;
            case R.id.tv_other_login:
                startLoginActivity();
                break;
            case R.id.ll_regist_right:
                startRegisterActivity();
                break;
            case R.id.iv_change_http:
                countDebugTap();
                break;
            case R.id.ll_wx_login:
                loginType = "wx";
                loginPlatform(platformNames[3], "wx");
                break;
            case R.id.ll_qq_login:
                loginType = "qq";
                loginPlatform(platformNames[2], "qq");
                break;
            case R.id.iv_fb_log:
                loginType = "facebook";
                loginPlatform(platformNames[0], "facebook");

                break;
            case R.id.iv_twitter_log:
                loginType = "twitter";
                loginPlatform(platformNames[1], "twitter");
                break;
            case R.id.tv_requestLink:
                toggleServer();
                break;
        }
    }

    public void toggleServer() {

        if (App.API_BASE_URL.startsWith("http://www")) {
            App.applyServerConfig(true);
            tvRequestLink.setText("当前为测试服，点击切换为正式服");
            EventBusUtils.post(new Event.TestServer(true));
        } else {
            App.applyServerConfig(false);
            tvRequestLink.setText("当前为正式服务器，点击切换为测试服务器");
            EventBusUtils.post(new Event.TestServer(false));
        }
    }

    public int debugTapCount = 0;
    public boolean testModeNotified = false; // 是否已提示用户进入内部测试模式
    /**
     * Counts taps on ivChangeHttp. The first nine do nothing visible, and the tenth shows a
     * one-time toast and reveals tvRequestLink. Every later tap only refreshes the link's label
     * from the current base URL.
     */
    public void countDebugTap() {
        debugTapCount++;
        if (debugTapCount >= CLICK_COUNT) {
            if (!testModeNotified) {
                UiUtils.showToast("您已进入内部测试模式，点击底部文字切换服务器!");
                testModeNotified = true;
            }
            tvRequestLink.setVisibility(View.VISIBLE);
            if (App.API_BASE_URL.startsWith("http://www")) {
                tvRequestLink.setText("当前为正式服务器，点击切换为测试服务器");
            } else {
                tvRequestLink.setText("当前为测试服，点击切换为正式服");
            }
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Logger.logInfo(TAG, "onComplete:" + i);
        UiUtils.post(new Runnable() {
            @Override
            public void run() {
                UiUtils.showToastById(R.string.logining_other_sucess);
            }
        });
        if (i == Platform.ACTION_USER_INFOR) {
            platformDb = platform.getDb();
            if (platformDb.getPlatformNname().equals(QQ.NAME)) {
                NetRequest.getInstance().getQqUnionId(platformDb.getToken(), activity,
                        new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    String rawQqInfo = response.body();
                                    Logger.logInfo(TAG, "getUnionid:" + rawQqInfo);

                                    // The QQ body wraps JSON in parentheses, and the text between
                                    // the first "(" and the first ")" is kept. For example,
                                    // "callback( {"unionid":"u1"} );" yields {"unionid":"u1"}. A
                                    // missing bracket or bad JSON throws inside the try and is
                                    // only logged.
                                    int startQqInfo = rawQqInfo.indexOf("(");
                                    int endQqInfo = rawQqInfo.indexOf(")");
                                    String right_str = rawQqInfo.substring(startQqInfo + 1, endQqInfo);
                                    String trim = right_str.trim();
                                    Logger.logInfo(TAG, "res:" + trim);
                                    thirdLoginBean = gson.fromJson(trim, ThirdLoginBean.class);
                                    unionid = thirdLoginBean.unionid;
                                    // The parsed union id is also stored in unionid so
                                    // startBindCodeActivity can pass it on.
                                    NetRequest.getInstance().checkThirdAccountExists(loginType, thirdLoginBean.unionid, this, new CheckExistsCallback(activity));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                // Platforms other than QQ read the union id directly from the platform's local
                // store.
                unionid = platformDb.get("unionid");
                NetRequest.getInstance().checkThirdAccountExists(loginType, unionid, this, new CheckExistsCallback(activity));

            }
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        UiUtils.showToastById(R.string.logining_other_cancel);
        // Cancel and error both close the progress dialog that loginPlatform opened.
        dismissProgressDialog();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Logger.logInfo(TAG, "onError:" + i);
        Logger.logInfo(TAG, "onError:" + throwable);
        UiUtils.showToastById(R.string.logining_other_error);
        dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles the third-party login response, where the first array element is the user JSON.
     */
    public class LoginResultCallback extends BaseResultCallback {

        public LoginResultCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            Logger.logInfo(TAG, "LoginResult:" + response);
            dismissProgressDialog();
            try {
                // The cached school is cleared before a new user is stored.
                App.school = null;
                // replaceIdWithUid rewrites the JSON text before Gson maps it onto UserBean.
                UserBean userEntity = gson.fromJson(UiUtils.replaceIdWithUid(response.getString(0)), UserBean.class);
                // A bind_login of "0" posts CloseMainEvent unless this is a look-login. This
                // happens before the uid check below, so the event is posted even when the login
                // is then rejected.
                if (!isLookLogin && "0".equals(userEntity.getBind_login())) {
                    //如果绑定了手机号，关闭登录界面
                    postCloseMainEvent();
                }
                // Rejects an empty uid or one that parses to 10 or less. For example, "7" shows
                // the failure toast and saves nothing, while "11" passes.
                if (TextUtils.isEmpty(userEntity.getUid()) || Integer.parseInt(userEntity.getUid()) <= 10) {
                    UiUtils.showToast(UiUtils.getString(R.string.Login_faild));
                    return;
                }
                //保存用户信息
                App.getInstance().saveUser(userEntity);
                // This repeats the bind_login test: "0" routes into the app, and any other value,
                // including null, opens SafetyVerificationActivity.
                if ("0".equals(userEntity.getBind_login())) {
                    LoginUtils.getInstance().routeAfterLogin(activity, isLookLogin, isRecord, false, tempLogin);
                } else {
                    startSafetyVerificationActivity();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onError(int code, String url, String rawCode) {
            super.onError(code, url, rawCode);
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
        }
    }

    /**
     * 跳转到实名验证页面
     */
    public final void startSafetyVerificationActivity() {
        Intent mLoginActIntent = new Intent(this, SafetyVerificationActivity.class);
        startActivity(mLoginActIntent);
    }

    /**
     * 跳转登录界面
     */
    public final void startLoginActivity() {

        Intent mLoginActIntent = new Intent(this, LoginNActivity.class);
        startActivity(mLoginActIntent);
    }

    /**
     * 跳转到注册界面
     */
    public final void startRegisterActivity() {
        // The two flags are forwarded under the same keys this screen reads them with.
        Intent mRegisterActIntent = new Intent(this, RegisterNActivity.class);
        mRegisterActIntent.putExtra(EXTRA_IS_LOOK_LOGIN, isLookLogin);
        mRegisterActIntent.putExtra(EXTRA_IS_RECORD, isRecord);
        startActivity(mRegisterActIntent);
    }

    /**
     * 跳转到绑定手机号界面
     */
    public final void startBindCodeActivity() {
        // Needs unionid, loginType and platformDb from onComplete, and these extra keys are the
        // names BindCodeActivity has to read.
        Intent mBindCodeActivityIntent = new Intent(this, BindCodeActivity.class);
        mBindCodeActivityIntent.putExtra("unionid", unionid);
        mBindCodeActivityIntent.putExtra("type", loginType);
        mBindCodeActivityIntent.putExtra("avatar", platformDb.getUserIcon());
        mBindCodeActivityIntent.putExtra("nicename", platformDb.getUserName());
        mBindCodeActivityIntent.putExtra("isLookLogin", isLookLogin);
        mBindCodeActivityIntent.putExtra("isRecord", isRecord);
        mBindCodeActivityIntent.putExtra("mTempAct", tempLogin);
        startActivity(mBindCodeActivityIntent);
    }


    /**
     * Handles the server's exists answer for the union id by either opening the binding screen or
     * logging in.
     */
    public class CheckExistsCallback extends BaseResultCallback {

        public CheckExistsCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            Logger.logInfo(TAG, "CheckExistsResult:" + response);
            dismissProgressDialog();
            try {
                // The value is compared with the String "0". Only that string counts as "no
                // account" and opens the bind screen; any other value logs in.
                if (response.getJSONObject(0).get("exists").equals("0")) {
                    startBindCodeActivity();
                } else {
                    // QQ takes its union id from the parsed thirdLoginBean and other platforms
                    // take it from platformDb, matching where onComplete obtained it.
                    if (platformDb.getPlatformNname().equals(QQ.NAME)) {
                        NetRequest.getInstance().loginByThirdParty(loginType, platformDb, thirdLoginBean.unionid, this, new LoginResultCallback(activity));
                    } else {
                        NetRequest.getInstance().loginByThirdParty(loginType, platformDb, platformDb.get("unionid"), this, new LoginResultCallback(activity));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(int code, String url, String rawCode) {
            super.onError(code, url, rawCode);
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
        }
    }

    /**
     * 发送关闭主界面事件
     */
    public void postCloseMainEvent() {

        // close is set to true before the event goes out to EventBus subscribers.
        Event.CloseMainEvent closeMainEvent = new Event.CloseMainEvent();
        closeMainEvent.close = true;
        EventBusUtils.post(closeMainEvent);
    }

    /**
     * Colors two ranges of the agreement text and makes them clickable. The ranges are fixed
     * character offsets that must fit inside the localized agree_user_item string, because setSpan
     * throws when an end passes the text length.
     */
    public final void setupAgreementText() {
        String mAgreeMsgStr = getString(R.string.agree_user_item);
        SpannableStringBuilder ssb = new SpannableStringBuilder(mAgreeMsgStr);
        int userAgreementStart, userAgreementEnd, userPrivacyAgreementStart, userPrivacyAgreementEnd;
        // English uses offsets 30-48 and 55-69, and any other language uses 5-13 and 14-20. Each
        // end offset is exclusive.
        if (isEnglish()) {
            userAgreementStart = 30;//英文
            userAgreementEnd = 48;
            userPrivacyAgreementStart = 55;
            userPrivacyAgreementEnd = 69;
        } else {
            userAgreementStart = 5;//中文
            userAgreementEnd = 13;
            userPrivacyAgreementStart = 14;
            userPrivacyAgreementEnd = 20;
        }
        applyAgreementSpans(ssb, false, userAgreementStart, userAgreementEnd);
        applyAgreementSpans(ssb, true, userPrivacyAgreementStart, userPrivacyAgreementEnd);
        // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it the ranges
        // would be colored but not clickable.
        tvAgreeInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreeInfo.setText(ssb);
    }

    public final boolean isEnglish() {
        // Returns true only when the system language is exactly "en", so every other language gets
        // the second set of offsets.
        if ("en".equals(LocaleUtils.getSystemLanguage(App.getInstance()))) {

            return true;
        }
        return false;
    }

    public final void applyAgreementSpans(SpannableStringBuilder ssb, boolean isPrivacyLink, int start, int end) {
        // updateDrawState does not call super, so the link shows neither an underline nor the
        // default link color. The color comes from the ForegroundColorSpan added below.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                // The privacy range opens the privacy policy, and the other range opens customer
                // service.
                if (isPrivacyLink) {
                    ClassJumper.openPrivacyPolicy(LoginMainActivity.this);
                } else {
                    ClassJumper.openCustomerService(LoginMainActivity.this);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 0xFFFF0000 is opaque red in ARGB, applied over the same range as the click span.
        ssb.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //进入主页
            if (loginFlag) {
                openMainPage();
                return true;
            } else {
                finish();
            }

        }
        // When loginFlag is false, finish() has already run and the key still goes to the default
        // handling. When it is true, the key was consumed above after routing.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscriber registration made in initView2.
        EventBusUtils.unregister(this);
        Logger.logMessage(TAG, "onDestroy");
    }

    public boolean loginFlag = false;

    /**
     * Runs on the main thread. It sets loginFlag, routes onward and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(Event.LoginSuccess loginSuccess) {
        Logger.logInfo(TAG, "onLoginSuccess:");
        loginFlag = true;
        openMainPage();
        finish();
    }

    /**
     * 以下为分享SDK支持的第三方登录
     **/

    public void loginPlatform(String platFormName, String type) {
        // The dialog is later closed by onCancel, onError or the onSuccess of either server
        // callback.
        showProgressDialog(UiUtils.getString(R.string.logining_other), false);

        // removeAccount(true) drops any stored authorization before the new attempt. The listener
        // must be set before showUser, whose result arrives in onComplete as ACTION_USER_INFOR.
        Platform platform = ShareSDK.getPlatform(platFormName);
        curPlatform = platform;
        //删除第三方授权
        platform.removeAccount(true);
        //回调授权的监听
        platform.setPlatformActionListener(this);
        //不使用SSO授权，使用第三方客户端授权
        platform.SSOSetting(false);

        //获取用户资料
        platform.showUser(null);
    }
}
