/*
 * Runs the account/password login screen and sends the user either into the app or to a console
 * screen, depending on the username. initView2 registers for events, prefills saved credentials
 * and then attaches text watchers that toggle the login button. Tapping tv_regiset calls doLogin,
 * which validates the input, shows progress and passes a LoginCallback to NetRequest.login. A
 * username ending in "-rc" makes the callback start ConsoleActivity with extras; any other
 * username saves the user and finishes this activity. Server errors show a language-specific tip
 * that mainHandler hides later; onDestroy cancels that pending hide.
 */
package com.beldavex.live.ui.login.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ConsoleBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.console.ConsoleActivity;

import app.net.callback.BaseResultCallback;
import app.data.AppConfig;
import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.UiUtils;

public class LoginNActivity extends SimpleActivity {

    public static final String TAG = "LoginNActivity";
    /**
     * Intent extra keys read by ConsoleActivity; "consoleBean" and "console_bean" are different
     * keys, so always use these constants rather than literals.
     */
    public static String EXTRA_CONSOLE_BEAN = "consoleBean";
    public static String EXTRA_CONSOLE_NAME = "console_name";
    public static String EXTRA_CONSOLE_PASS = "console_pass";
    public static String EXTRA_USER_BEAN = "console_bean";


    @BindView(R.id.ll_back_left)
    public LinearLayout llBackLeft;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.ll_regist_right)
    public LinearLayout llRegistRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_error_tip)
    public TextView mTvErrorTip;
    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.iv_close_number)
    public ImageView ivCloseNumber;
    @BindView(R.id.et_user_pwd)
    public EditText etUserPwd;
    @BindView(R.id.iv_see_pwd)
    public ImageView ivSeePwd;
    @BindView(R.id.tv_forget_pwd)
    public TextView tvForgetPwd;
    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;
    @BindView(R.id.tv_agree_info)
    public TextView tvAgreeInfo;
    @BindView(R.id.iv_change_http)
    public ImageView ivChangeHttp;
    /**
     * Toggled by iv_see_pwd; initView sets it to true, so the password starts out shown in plain
     * text.
     */
    public boolean passwordVisible = false;
    /**
     * Only restoreSavedCredentials sets these; the text watchers change the button directly and
     * never update them.
     */
    public boolean savedNameFilled;
    public boolean savedPwdFilled;

    /**
     * Runs the delayed hiding of the error tip; onDestroy removes pending callbacks and nulls it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initView2() {
        // Balanced by EventBusUtils.unregister in onDestroy.
        EventBusUtils.register(this);
        initView();
        // Watchers are attached after prefill, so restoreSavedCredentials' setText calls do not
        // fire them and the button state comes from updateLoginButtonState.
        bindInputWatchers();
    }


    private void initView() {

        tvContent.setText(UiUtils.getString(R.string.login));
        // The login button starts disabled and is enabled later only by the prefill or by the
        // watchers.
        tvRegiset.setEnabled(false);
        UiUtils.setBold(tvRight, true);
        UiUtils.setBold(tvContent, true);
        passwordVisible = true;
        updatePasswordVisibility();
        restoreSavedCredentials();
    }

    /**
     * 预填已保存的账号密码（Token 过期时用普通账号，否则用控制台账号），并设置登录按钮状态。
     */
    public final void restoreSavedCredentials() {
        savedNameFilled = false;
        savedPwdFilled = false;
        // With TOKEN_EXPIRED, the normal account is filled and the button enabled without an
        // emptiness check; otherwise console credentials are used only when both are non-empty.
        boolean isKickedOut = getIntent().getBooleanExtra("TOKEN_EXPIRED", false);
        if (isKickedOut) {
            String savedName = SettingsPrefs.getStringGlobal(AppConfig.userName);
            String savedPwd = SettingsPrefs.getStringGlobal(AppConfig.userPassword);
            etUserName.setText(savedName);
            etUserName.setSelection(savedName.length());
            etUserPwd.setText(savedPwd);
            savedNameFilled = true;
            savedPwdFilled = true;
            updateLoginButtonState();
        } else {
            // A successful normal login stores "" here, so after such a login this branch leaves
            // both fields blank.
            String consoleName = SettingsPrefs.getStringGlobal(AppConfig.consoleUserName);
            String consolePwd = SettingsPrefs.getStringGlobal(AppConfig.consoleUserPassword);
            if (!TextUtils.isEmpty(consoleName) && !TextUtils.isEmpty(consolePwd)) {
                etUserName.setText(consoleName);
                etUserName.setSelection(consoleName.length());
                etUserPwd.setText(consolePwd);
                savedNameFilled = true;
                savedPwdFilled = true;
                updateLoginButtonState();
            }
        }
    }

    /**
     * The enabled state uses shape_following and the disabled state uses shape_followed; the
     * watchers use the same pairing.
     */
    public final void updateLoginButtonState() {
        if (savedNameFilled && savedPwdFilled) {
            tvRegiset.setEnabled(true);
            tvRegiset.setBackgroundResource(R.drawable.shape_following);
        } else {
            tvRegiset.setEnabled(false);
            tvRegiset.setBackgroundResource(R.drawable.shape_followed);
        }
    }

    /**
     * Returns true when the input is rejected, after a toast for the first failed check; for
     * example, account "abc" has length 3 and gets account_atleast_6. Here the password only has
     * to be non-empty.
     */
    public final boolean validateInput(EditText etAccount, EditText etPassword) {
        if (etAccount.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error1);
            return true;
        }
        if (etAccount.length() < 6) {
            UiUtils.showToastById(R.string.account_atleast_6);
            return true;
        }
        if (etPassword.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error2);
            return true;
        }
        return false;
    }

    public final void bindInputWatchers() {
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both trimmed values need at least 6 characters; for example, name "user01" with
                // password "12345" keeps the button disabled.
                String userPwd = etUserPwd.getText().toString().trim();
                String userName = etUserName.getText().toString().trim();

                if (userName.length() < 6 || userPwd.length() < 6) {
                    tvRegiset.setEnabled(false);
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                } else {
                    tvRegiset.setEnabled(true);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etUserPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the name watcher, so an edit to either field re-evaluates both lengths.
                String userName = etUserName.getText().toString().trim();
                String userPwd = etUserPwd.getText().toString().trim();

                if (userPwd.length() < 6 || userName.length() < 6) {
                    tvRegiset.setEnabled(false);
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                } else {
                    tvRegiset.setEnabled(true);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void goToRegister() {
        Intent intent = new Intent(LoginNActivity.this, RegisterNActivity.class);

        startActivity(intent);
    }

    public final void goToForgetPassword() {
        Intent intent = new Intent(LoginNActivity.this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    public final void doLogin() {
        // Progress is shown before validation, which is why a rejected input dismisses it right
        // away.
        showProgressDialog(UiUtils.getString(R.string.logining), true);
        if (validateInput(etUserName, etUserPwd)) {
            dismissProgressDialog();
            return;
        }
        String userName = etUserName.getText().toString().trim();
        String pwd = etUserPwd.getText().toString().trim();
        // The suffix check ignores case, so "Teacher-RC" counts as a console login; the trimmed
        // credentials go with the callback so they can be saved on success.
        boolean isConsoleLogin = userName.toLowerCase().endsWith("-rc".toLowerCase());
        NetRequest.getInstance().login(userName, pwd, activity, new LoginCallback(activity, isConsoleLogin, userName, pwd));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(Event.LoginSuccess event) {
        Logger.logMessage(TAG, "onLoginSuccess:");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the first pass mainHandler is null, so the check keeps a repeated call from
        // throwing.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.ll_back_left, R.id.ll_regist_right, R.id.iv_close_number, R.id.iv_see_pwd, R.id.tv_forget_pwd, R.id.tv_regiset, R.id.tv_agree_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree_info:
                ClassJumper.openCustomerService(this);
                break;
            case R.id.ll_back_left:
                finish();
                break;
            case R.id.ll_regist_right:
                goToRegister();
                break;
            case R.id.iv_close_number:
                // Emptying the name triggers the watcher, which disables the login button.
                etUserName.setText("");
                break;
            case R.id.iv_see_pwd:
                passwordVisible = !passwordVisible;
                updatePasswordVisibility();
                break;
            case R.id.tv_forget_pwd:
                goToForgetPassword();
                break;
            case R.id.tv_regiset:
                // Reachable only while tv_regiset is enabled, because a disabled view does not
                // receive clicks.
                doLogin();

                break;
            default:
                break;
        }
    }

    /**
     * 更新密码可见性
     */
    public void updatePasswordVisibility() {
        // The length is read before the transformation changes so the caret can be placed at the
        // end in either mode.
        String currentText = etUserPwd.getText().toString();

        if (passwordVisible) {
            // 显示密码
            etUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivSeePwd.setImageResource(R.drawable.see_pwd);
        } else {
            // 隐藏密码
            etUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivSeePwd.setImageResource(R.drawable.not_see_pwd);
        }

        // 光标移到末尾
        etUserPwd.setSelection(currentText.length());
    }

    /**
     * An inner class that uses the activity's views and dialogs, and keeps the submitted
     * credentials so they can be saved once the server accepts them.
     */
    public class LoginCallback extends BaseResultCallback {
        public final boolean isConsoleLogin;
        public final String userName;
        public final String password;
        public LoginCallback(Context context, boolean isConsoleLogin, String userName, String password) {
            super(context);
            this.isConsoleLogin = isConsoleLogin;
            this.userName = userName;
            this.password = password;
        }
        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            dismissProgressDialog();
            Logger.logMessage(TAG, "LoginResult:" + response);
            try {
                if (!isConsoleLogin) {
                    // Session and school state are reset before parsing, so the previous user's
                    // data does not survive even if this login is rejected below.
                    App.getInstance().resetSession();
                    App.school = null;

                    // Element 0 of the response is the user JSON; replaceIdWithUid runs on it
                    // before Gson maps it onto UserBean.
                    UserBean userBean = gson.fromJson(UiUtils.replaceIdWithUid(response.getString(0)), UserBean.class);
                    // A uid of 10 or less counts as failure; for example, uid "7" shows
                    // Login_faild and keeps the screen open, while "1024" is saved.
                    if (TextUtils.isEmpty(userBean.getUid()) || Integer.parseInt(userBean.getUid()) <= 10) {
                        UiUtils.showToast(UiUtils.getString(R.string.Login_faild));
                    } else {
                        App.getInstance().saveUser(userBean);
                        boolean mFirstLogin = "0".equals(userBean.getFirst_login());

                        SettingsPrefs.putStringGlobal(AppConfig.userName, userName);
                        SettingsPrefs.putStringGlobal(AppConfig.userPassword, password);
                        // Console credentials are cleared so the next normal launch does not
                        // prefill them.
                        SettingsPrefs.putStringGlobal(AppConfig.consoleUserName, "");
                        SettingsPrefs.putStringGlobal(AppConfig.consoleUserPassword, "");

                        EventBusUtils.post(new Event.LoginSuccess());
                        finish();
                    }
                } else {
                    Intent intent;
                    // In a console login, element 1 is the user and element 0 is the console data.
                    UserBean mUserBean = gson.fromJson(UiUtils.replaceIdWithUid(response.getString(1)), UserBean.class);
                    ConsoleBean consoleBean = gson.fromJson(response.getString(0), ConsoleBean.class);
                    // The intent always targets ConsoleActivity. Only a show_begin that is
                    // non-empty and not "0", combined with a null classid (for example "1" with no
                    // class), shows impromptu_live_no_console and returns without saving or
                    // launching.
                    if (TextUtils.isEmpty(consoleBean.liveInfo.show_begin) || "0".equals(consoleBean.liveInfo.show_begin)) {
                        if ("0".equals(consoleBean.liveInfo.show_begin) && consoleBean.liveInfo.classid == null) {
                            intent = new Intent(activity, ConsoleActivity.class);
                        } else {
                            intent = new Intent(activity, ConsoleActivity.class);
                        }
                    } else {
                        intent = new Intent(activity, ConsoleActivity.class);
                        if (consoleBean.liveInfo.classid == null) {
                            UiUtils.showToastById(R.string.impromptu_live_no_console);
                            return;
                        }
                    }
                    intent.putExtra(EXTRA_CONSOLE_BEAN, consoleBean);
                    intent.putExtra(EXTRA_CONSOLE_NAME, userName);
                    intent.putExtra(EXTRA_CONSOLE_PASS, password);
                    intent.putExtra(EXTRA_USER_BEAN, mUserBean);
                    // Console credentials are saved only when the launch happens, and this
                    // activity stays open underneath.
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserName, userName);
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserPassword, password);
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                // A missing response element ends up here and is only printed; the progress dialog
                // was already dismissed above.
                e.printStackTrace();
            }
        }
        @Override
        public void onError(int code, String errmsg, String errmsgEn) {
            dismissProgressDialog();
            // Codes 1001 to 1004 show the live_not_open toast and keep the password; every other
            // code shows the inline tip.
            switch (code) {
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                    UiUtils.showToast(UiUtils.getString(R.string.live_not_open));
                    break;
                default:
                    String currLang = LocaleUtils.getSystemLanguage(activity);
                    mTvErrorTip.setVisibility(View.VISIBLE);
                    // 按系统语言显示中文或英文错误提示
                    switch (currLang) {
                        // Only "zh" uses errmsg; "en" and any other language fall through to
                        // errmsgEn.
                        case "zh":
                            mTvErrorTip.setText(errmsg);
                            break;
                        case "en":
                        default:
                            mTvErrorTip.setText(errmsgEn);
                            break;
                    }
                    // Clearing the password fires its watcher, which disables the login button
                    // until the user types again.
                    etUserPwd.setText("");
                    // The tip hides after 8000 ms (8 s); onDestroy removes this callback if the
                    // screen closes first.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvErrorTip.setVisibility(View.GONE);
                        }
                    }, 8000);
                    break;
            }
        }
        @Override
        public void onConnectionFailed(String errmsgEn) {
            super.onConnectionFailed(errmsgEn);
            // The dialog is dismissed after the base class has handled the failure.
            dismissProgressDialog();
        }
    }
}
