/*
 * Runs the account login screen. It takes a username and password, or a social platform choice,
 * and hands them to LoginPresenter, which reports back through the LoginContract.LoginView
 * callbacks implemented here. initData reads the launch extras, prefills saved credentials from
 * SettingsPrefs and attaches text watchers, so the login button's look tracks whether both fields
 * hold text. The activity registers with EventBus in initData, unregisters in onDestroy, and
 * receives close and first-login events in between. Repeated taps on the toolbar title reveal a
 * link that switches the app between two server configurations.
 */
package com.beldavex.live.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;


import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.BaseActivity;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.NewHomeActivity;
import com.beldavex.live.widget.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.data.AppConfig;
import contract.LoginContract;
import app.login.LoginPresenter;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LocaleUtils;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.UiUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {
    public static final String TAG = "LoginActivity";
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.iv_login_close)
    public ImageView mIvLoginClose;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.tv_login_register)
    public TextView mTvLoginRegister;
    @BindView(R.id.tv_login_forgetpass)
    public TextView mTvLoginForgetpass;
    @BindView(R.id.et_login_username)
    public ClearEditText mEtLoginUsername;
    @BindView(R.id.et_login_password)
    public ClearEditText mEtLoginPassword;
    @BindView(R.id.btn_login)
    public Button mBtnLogin;
    @BindView(R.id.iv_login_fb)
    public ImageView mIvLoginFb;
    @BindView(R.id.iv_login_tw)
    public ImageView mIvLoginTw;
    @BindView(R.id.iv_login_qq)
    public ImageView mIvLoginQq;
    @BindView(R.id.iv_login_wechat)
    public ImageView mIvLoginWechat;
    @BindView(R.id.tv_login_detail)
    public TextView mTvLoginDetail;
    @BindView(R.id.iv_changeLang)
    public ImageView mIvChangeLang;
    @BindView(R.id.mainlayout)
    public LinearLayout mMainlayout;

    @BindView(R.id.tv_requestLink)
    public TextView mTvRequestLink;


    /**
     * Intent extra keys. The look-login and record flags are read as booleans in initData and
     * forwarded to RegisterActivity under the same keys, while EXTRA_TEMP_LOGIN is read as a
     * String.
     */
    public static final String EXTRA_LOOK_LOGIN = "IS_LOOK_LOGIN";
    public static final String EXTRA_TEMP_LOGIN = "IS_TEMP_LOGIN";
    public static final String EXTRA_IS_RECORD = "IS_RECORD";
    public static final String EXTRA_TEMP_END_LIVE = "TEMP_END_LIVE";
    public boolean isLookLogin;
    public boolean isRecord;
    /**
     * These are boxed flags, one per input field. initData sets both to false before any watcher
     * or updateLoginButton can read them, because unboxing a null in updateLoginButton would
     * throw.
     */
    public Boolean usernameFilled, passwordFilled;
    public String thirdPartyType;//标记第三方登录类型
    /**
     * onViewClicked indexes this array by position: 0 for Facebook, 1 for Twitter, 2 for QQ and 3
     * for WeChat. Reordering it changes which platform each icon starts.
     */
    public String[] platformNames = {Facebook.NAME, Twitter.NAME, QQ.NAME, Wechat.NAME};

    /**
     * Passed unchanged to routeAfterLogin. It stays null unless the launching intent carried
     * EXTRA_TEMP_LOGIN.
     */
    public String tempLogin = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The presenter gets this activity as its view, so its results arrive in the LoginView
        // callbacks below; gson comes from BaseActivity.
        presenter = new LoginPresenter(this, gson);
    }

    @Override
    public void initData() {
        //注册EventBus
        EventBusUtils.register(this);
        // A missing extra falls back to false for the two flags and to null for tempLogin.
        isLookLogin = getIntent().getBooleanExtra(EXTRA_LOOK_LOGIN, false);
        tempLogin = getIntent().getStringExtra(EXTRA_TEMP_LOGIN);
        isRecord = getIntent().getBooleanExtra(EXTRA_IS_RECORD, false);
        //输入框逻辑控制
        usernameFilled = false;
        passwordFilled = false;
        // A token-expired launch restores the credentials stored under userName and userPassword
        // and marks both fields filled without checking them. A normal launch reads the console
        // keys instead and prefills only when both values are non-empty.
        if (getIntent().getBooleanExtra("TOKEN_EXPIRED", false)) {
            String username = SettingsPrefs.getStringGlobal(AppConfig.userName);
            String password = SettingsPrefs.getStringGlobal(AppConfig.userPassword);
            mEtLoginUsername.setText(username);
            // Puts the cursor after the restored name, for example at index 5 for a five-character
            // name, so typing appends to it.
            mEtLoginUsername.setSelection(username.length());
            mEtLoginPassword.setText(password);
            // The flags are set by hand because the text watchers are attached only further down,
            // so they do not see these setText calls.
            usernameFilled = true;
            passwordFilled = true;
            updateLoginButton();
        } else {
            String savedUserName = SettingsPrefs.getStringGlobal(AppConfig.consoleUserName);
            String savedUserPassword = SettingsPrefs.getStringGlobal(AppConfig.consoleUserPassword);

            if (!TextUtils.isEmpty(savedUserName) && !TextUtils.isEmpty(savedUserPassword)) {
                mEtLoginUsername.setText(savedUserName);
                mEtLoginUsername.setSelection(savedUserName.length());
                mEtLoginPassword.setText(savedUserPassword);
                usernameFilled = true;
                passwordFilled = true;
                updateLoginButton();
            }
        }
        // Sets the language icon from the current system language before the user can interact.
        updateLanguageIcon();
        mEtLoginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so deleting all text in either field greys the
                // button again.
                usernameFilled = mEtLoginUsername.length() > 0;
                updateLoginButton();
            }
        });

        mEtLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordFilled = mEtLoginPassword.length() > 0;
                updateLoginButton();
            }
        });
        // Each title tap counts toward showing the server-switch link; see unlockTestMode.
        mToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockTestMode();
            }
        });
        mTvRequestLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchServer();
            }
        });
    }


    /**
     * @param isTempLookLogin
     */
    @Override
    public void onLoginSuccess(boolean isTempLookLogin) {
        // Where the user goes after login depends on the launch flags and tempLogin captured in
        // initData, plus the flag the presenter passes in.
        LoginUtils.getInstance().routeAfterLogin(activity, isLookLogin, isRecord, isTempLookLogin, tempLogin);
    }

    /**
     * 发送广播，主页finish
     */
    @Override
    public void showLoginPage() {
        // Posts a CloseMainEvent with close set to true. This activity's own onCloseMainEvent also
        // receives it and only logs the value.
        Event.CloseMainEvent eventbean = new Event.CloseMainEvent();
        eventbean.close = true;
        EventBusUtils.post(eventbean);
    }

    /**
     * 发送首次登陆广播
     */
    @Override
    public void postFirstLogin() {
        // Posted as sticky, so subscribers that register after this call still receive the event.
        EventBusUtils.postSticky(new Event.firstLogin());
    }


    @Override
    public void showLoading() {
        showProgressDialog(UiUtils.getString(R.string.logining), true);
    }

    @Override
    public void showPlatformLoading() {
        showProgressDialog(UiUtils.getString(R.string.logining_other), false);
    }

    @Override
    public void hideLoading() {
        // Shows the network error as a toast; the progress dialog is closed separately through
        // dismissLoading.
        UiUtils.showToastById(R.string.net_request_error);
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onBackPressedSupport() {
        // When this is the only open activity, Back opens NewHomeActivity instead of leaving the
        // app. The slide animation is set right after finish so it applies to this transition.
        if (App.getInstance().getActivityCount() <= 1) {
            startActivity(new Intent(this, NewHomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else super.onBackPressedSupport();
    }

    @Override
    public boolean isLoginPageShown() {
        return isLookLogin;
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void focusView(EditText text) {
        UiUtils.requestFocusDelayed(text);
    }


    @OnClick({R.id.iv_login_close, R.id.tv_login_register, R.id.tv_login_forgetpass, R.id.btn_login,
            R.id.iv_login_fb, R.id.iv_login_tw, R.id.iv_login_qq, R.id.iv_login_wechat, R.id.tv_login_detail, R.id.iv_changeLang})
    public void onViewClicked(View view) {
        // The login button passes the two EditText widgets rather than strings, so the presenter
        // reads their text itself. Each platform branch records thirdPartyType, then calls
        // loginWithPlatform with the matching platformNames entry and the same type key.
        switch (view.getId()) {
            case R.id.iv_changeLang:
                changeLanguage();
                break;
            case R.id.tv_login_detail:
                openUserAgreement();
                break;
            case R.id.iv_login_close:
                closeLogin();
                break;
            case R.id.tv_login_register:
                openRegister();
                break;
            case R.id.tv_login_forgetpass:
                openForgetPassword();
                break;
            case R.id.btn_login:
                UiUtils.hideKeyboard(this);
                presenter.login(mEtLoginUsername, mEtLoginPassword);
                break;
            case R.id.iv_login_fb:
                thirdPartyType = "facebook";
                presenter.loginWithPlatform(platformNames[0], "facebook");
                break;
            case R.id.iv_login_tw:
                thirdPartyType = "twitter";
                presenter.loginWithPlatform(platformNames[1], "twitter");
                break;
            case R.id.iv_login_qq:
                thirdPartyType = "qq";
                presenter.loginWithPlatform(platformNames[2], "qq");
                break;
            case R.id.iv_login_wechat:
                thirdPartyType = "wx";
                presenter.loginWithPlatform(platformNames[3], "wx");
                break;
        }
    }

    public final void updateLoginButton() {
        // Changes only the background and text colour, never the enabled state, so taps still
        // reach onViewClicked when a field is empty.
        if (usernameFilled && passwordFilled) {
            mBtnLogin.setBackgroundResource(R.drawable.sele_btn_base_back);
            mBtnLogin.setTextColor(UiUtils.getColor(R.color.sele_color_singin));
        } else {
            mBtnLogin.setBackgroundResource(R.drawable.shape_btn_back_disable);
            mBtnLogin.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
        }
    }

    public final void closeLogin() {
        // Uses the same only-activity check as onBackPressedSupport, so closing after a cold start
        // lands on NewHomeActivity instead of an empty task.
        if (App.getInstance().getActivityCount() <= 1) {
            startActivity(new Intent(this, NewHomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else
            finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstLogin(Event.firstLogin eventbean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMainEvent(Event.CloseMainEvent eventbean) {
        Logger.logMessage(TAG, "closeEvent:" + eventbean.close);
    }

    /**
     * A closeVisitorLogin event posted elsewhere finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorLoginClosed(Event.closeVisitorLogin eventbean) {
        finish();
    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginError() {

    }

    @Override
    public void changeLanguage() {

        // Reads the system language, posts the close-main event through showLoginPage, then
        // refreshes the flag icon.
        String language = LocaleUtils.getSystemLanguage(activity);
        showLoginPage();
        language.hashCode();
        updateLanguageIcon();

    }

    public final void updateLanguageIcon() {
        String language = LocaleUtils.getSystemLanguage(activity);
        // "zh" shows the US flag. "en" and every other language show the Chinese flag, because
        // both remaining branches set the same drawable.
        if (language.equals("zh"))
            mIvChangeLang.setImageResource(R.drawable.language_usa);
        else if (language.equals("en"))
            mIvChangeLang.setImageResource(R.drawable.language_chinese);
        else
            mIvChangeLang.setImageResource(R.drawable.language_chinese);
    }

    @Override
    public void openRegister() {
        // Forwards the look-login and record flags under the same keys, so RegisterActivity can
        // read them the way initData does here.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra(EXTRA_LOOK_LOGIN, isLookLogin);
        intent.putExtra(EXTRA_IS_RECORD, isRecord);
        startActivity(intent);
    }

    @Override
    public void openForgetPassword() {
        startActivity(new Intent(this, ForgetPwActivity.class));
    }

    @Override
    public void openUserAgreement() {
        // Opens the customer service terms page through ClassJumper, with the user clause string
        // as its title.
        ClassJumper.openWebShow(
                activity,
                "https://www.service.example/home/about/customerService",
                getString(R.string.user_server_clause),
                false,
                false);

    }

    /**
     * Counts title taps for the hidden server switch. It is never reset, so it keeps growing after
     * the link appears.
     */
    public int titleClickCount = 0;
    public boolean testModeHintShown = false;

    /**
     * 隐式点击Toolbar标题栏进入 内部测试服务器页面
     */
    public void unlockTestMode() {
        // Pre-increment means taps 1 to 10 do nothing. The 11th tap and every later one show the
        // link and refresh its label, while testModeHintShown limits the hint toast to the 11th
        // tap.
        if (++titleClickCount > 10) {
            if (!testModeHintShown) {
                UiUtils.showToast("您已进入内部测试模式，点击底部文字切换服务器!");
                testModeHintShown = true;
            }
            mTvRequestLink.setVisibility(View.VISIBLE);
            // The label follows whether the current base URL starts with the production prefix
            // tested here.
            if (App.API_BASE_URL.startsWith("http://www"))
                mTvRequestLink.setText("当前为正式服务器，点击切换为测试服务器");
            else mTvRequestLink.setText("当前为测试服，点击切换为正式服");
        }
    }

    public void switchServer() {
        // Switches to the other server. It calls applyServerConfig(true) when the base URL has the
        // production prefix and false otherwise, then updates the label and posts TestServer with
        // the same flag.
        if (App.API_BASE_URL.startsWith("http://www")) {
            App.applyServerConfig(true);
            mTvRequestLink.setText("当前为测试服，点击切换为正式服");
            EventBusUtils.post(new Event.TestServer(true));
        } else {
            App.applyServerConfig(false);
            mTvRequestLink.setText("当前为正式服务器，点击切换为测试服务器");
            EventBusUtils.post(new Event.TestServer(false));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so EventBus stops delivering events to a
        // destroyed activity.
        EventBusUtils.unregister(this);
    }


}
