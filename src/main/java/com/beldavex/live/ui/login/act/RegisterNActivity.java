/*
 * Runs a sign-up screen where the user enters a phone number or email, asks for a verification
 * code, types the 6-digit code, a password and an optional invite code, then registers. A
 * successful registration calls login() with the same account and password. That login either
 * opens ConsoleActivity for accounts ending in "-rc", or saves a normal session and posts a login
 * event. activitiType (phone or email mode) and chinaSelected are shared state that set the hints,
 * labels and the zone code sent with a code request. After a code is sent, countdown and handler
 * drive the resend timer. initView2 must run setRegisterTypeIcon, then initView, then
 * initListener, because initListener attaches listeners to the popup that initView creates.
 */
package com.beldavex.live.ui.login.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ConsoleBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.console.ConsoleActivity;
import com.beldavex.live.widget.popup.ChangeCountryPopup;

import app.data.AppConfig;
import app.net.callback.BaseResultCallback;
import net.NetRequest;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;

import razerdp.basepopup.BasePopupWindow;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.UiUtils;

/**
 * Activity whose views are bound by ButterKnife and whose clicks all go through onViewClicked;
 * network results come back through the three inner BaseResultCallback subclasses.
 */
public class RegisterNActivity  extends SimpleActivity  {
    public static final String TAG = "RegisterNActivity";

    // true：手机注册  false：邮箱注册
    public boolean  activitiType = true;
    // true：中国  false：美国
    public boolean   chinaSelected = true;
    /**
     * Starts true, but initView sets it to false, so the password field opens masked; each tap on
     * iv_see_pwd flips it and calls changePwdImage.
     */
    public boolean   passwordVisible = true;
    /**
     * Seconds left before another code can be requested: reset to 60 on each successful send, then
     * lowered by one per CountdownTask run.
     */
    public int       countdown = 60;
    /**
     * Intent extra keys that LoginCallback puts when it opens ConsoleActivity; note that
     * EXTRA_USER_BEAN's value is "console_bean", distinct from EXTRA_CONSOLE_BEAN's "consoleBean".
     */
    public static String EXTRA_CONSOLE_NAME = "console_name";
    public static String EXTRA_CONSOLE_PASS = "console_pass";
    public static String EXTRA_CONSOLE_BEAN = "consoleBean";
    public static String EXTRA_USER_BEAN = "console_bean";


    @BindView(R.id.iv_left_register)
    public ImageView ivLeftRegister;
    @BindView(R.id.tv_left_register)
    public TextView tvLeftRegister;

    @BindView(R.id.tv_right_register)
    public TextView tvRightRegister;
    @BindView(R.id.ll_register_right)
    public LinearLayout llRegisterRight;
    @BindView(R.id.ll_register_item)
    public LinearLayout mLlRegisterItem;
    @BindView(R.id.et_regiester_type)
    public EditText etRegiesterType;
    @BindView(R.id.et_regiester_code)
    public EditText etRegiesterCode;
    @BindView(R.id.et_regiester_pwd)
    public EditText etRegiesterPwd;
    @BindView(R.id.tv_contry_code)
    public TextView tvContryCode;
    @BindView(R.id.iv_close_number)
    public ImageView ivCloseNumber;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.et_invite_code)
    public EditText etInviteCode;

    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;
    @BindView(R.id.tv_sel_contry)
    public TextView tvSelContry;
    @BindView(R.id.ll_sel_contry)
    public LinearLayout llSelContry;

    @BindView(R.id.iv_see_pwd)
    public ImageView ivSeePwd;

    @BindView(R.id.v_item)
    public View vItem;
    @BindView(R.id.v_contry)
    public View vContry;

    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    /**
     * Created in initView; its selection callback writes chinaSelected, which sendVerificationCode
     * reads when it picks a zone code.
     */
    public ChangeCountryPopup changcontryPopup;

    @Override
    public void initView2() {
        // activitiType is still true here, so the screen first opens in phone mode.
        setRegisterTypeIcon();
        initView();
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acticity_register_n;
    }

    private void initView() {
        // The handler has to exist before a send-code success posts CountdownTask and before
        // onDestroy clears it.
        handler = new ActivityHandler(this);
        passwordVisible = false; // true：显示密码   false：隐藏密码
        changePwdImage();
        initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.signup), true);
        // The register button stays disabled until the code watcher sees six characters.
        tvRegiset.setEnabled(false);
        changcontryPopup = new ChangeCountryPopup(this);
        // Resets to the first country and fills both country labels before any popup selection.
        chinaSelected = true;
        changeCountry();
    }

    public final void initListener() {
        etRegiesterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button as a character is inserted at index 5 or later, i.e. typing
                // the sixth digit: "12345" plus "6" gives start 5, count 1, so the keyboard hides
                // and the button enables.
                if(start>=5 && count!=0){
                    hideSoftKeyboard(etRegiesterCode);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the code at most 6 characters and ties the button state to the length:
                // under 6 disables it, exactly 6 enables it.
                int lg = s.length();
                if(lg > 6){
                    String ss = etRegiesterCode.getText().toString().trim();
                    String subss =  ss.substring(0,Math.min(6, ss.length()));
                    // setText re-enters this watcher, but the new text has at most 6 characters,
                    // so the nested call only sets the button state and does not trim again;
                    // pasting "1234567" ends as "123456" with the button enabled.
                    etRegiesterCode.setText(subss);
                    // setText moves the cursor, so it is put back at the end of the trimmed code.
                    etRegiesterCode.setSelection(subss.length());
                }else if(lg < 6){
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                    tvRegiset.setEnabled(false);
                }else{
                    hideSoftKeyboard(etRegiesterCode);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);
                }
            }
        });
        etRegiesterType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ss = s.toString();
                // The clear icon shows only while the account field holds text; tapping it
                // (iv_close_number) empties the field, which hides it again.
                if(!ss.equals("")){
                    ivCloseNumber.setVisibility(View.VISIBLE);
                }else{
                    ivCloseNumber.setVisibility(View.GONE);
                }
            }
        });
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changcontryPopup.setListener(new ChangeCountryPopup.CountrySelectListener() {
            @Override
            public void onCountrySelected(boolean isChina) {
                // Only the flag and labels change here; the zone code is chosen later, when a code
                // is requested.
                chinaSelected = isChina;
                changeCountry();
            }
        });
        changcontryPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 window dimming applied when the popup was opened from
                // ll_sel_contry.
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Sets up the views for the current mode: the left label and icon show the active mode, the
     * right label shows the mode a tap on ll_register_right switches to.
     */
    public final void setRegisterTypeIcon() {
        if(!activitiType){ //邮箱注册
            ivLeftRegister.setImageResource(R.drawable.email_regiest_icon);
            tvLeftRegister.setText(UiUtils.getString(R.string.email_regiest));
            tvRightRegister.setText(UiUtils.getString(R.string.phone_regiest));
            // Email mode hides the country code prefix; the phone branch makes it visible again.
            tvContryCode.setVisibility(View.GONE);
            etRegiesterType.setHint(UiUtils.getString(R.string.your_email));
            etRegiesterCode.setHint(UiUtils.getString(R.string.emain_code));
            Drawable bg = activity.getResources().getDrawable(R.drawable.background_bottom);
            llRegisterRight.setBackground(bg);
        }else{
            ivLeftRegister.setImageResource(R.drawable.regist_phone_icon);
            tvLeftRegister.setText(UiUtils.getString(R.string.phone_regiest));
            tvRightRegister.setText(UiUtils.getString(R.string.email_regiest));
            tvContryCode.setVisibility(View.VISIBLE);
            etRegiesterType.setHint(UiUtils.getString(R.string.your_phone));
            etRegiesterCode.setHint(UiUtils.getString(R.string.phone_code));

        }

    }

    @OnClick({R.id.ll_register_right,
            R.id.iv_close_number,
            R.id.tv_send_code,
            R.id.iv_see_pwd,
            R.id.tv_regiset,
            R.id.ll_sel_contry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_register_right:
                // Switching modes only relabels the views; the text already typed in the fields is
                // kept.
                activitiType = !activitiType;
                setRegisterTypeIcon();
                break;
            case R.id.iv_close_number:
                etRegiesterType.setText("");
                break;
            case R.id.iv_see_pwd:
                passwordVisible = !passwordVisible;
                changePwdImage();
                break;
            case R.id.ll_sel_contry:
                hideSoftKeyboard(etRegiesterCode);
                // Dims the window before showing the popup; the popup's dismiss listener restores
                // full alpha.
                setBackgroundAlpha(0.7f);
                changcontryPopup.showPopupWindow(toolBar);
                break;
            case R.id.tv_regiset:
                register();
                break;
            case R.id.tv_send_code:
                sendVerificationCode();
                break;
            default:
                break;
        }
    }
    /**
     * 用户登录操作
     */
    public final void login() {
        // validateInput returns true when input is wrong, so the request is sent only when it
        // returns false.
        if (!validateInput(etRegiesterType, etRegiesterPwd)) {
            String name = etRegiesterType.getText().toString().trim();
            String pwd = etRegiesterPwd.getText().toString().trim();
            // The "-rc" suffix is matched case-insensitively: "teacher-RC" is sent as a console
            // login, "teacher" as a normal one.
            boolean isrc = name.toLowerCase().endsWith("-rc".toLowerCase());
            NetRequest.getInstance().login(name, pwd, activity, new LoginCallback(activity, isrc, name, pwd));
        }
    }
    /**
     * 登陆时验证用户输入
     *
     * @param stuNum 账号输入框
     * @param pwd 密码输入框
     * @return true表示输入有误，false表示正确
     */
    public final boolean validateInput(EditText stuNum, EditText pwd) {
        // Checks run in order and stop at the first failure: an empty account shows
        // login_et_error1, 1 to 5 characters shows account_atleast_6 (e.g. "abc"), then an empty
        // password shows login_et_error2.
        int lg = stuNum.length();
        if (lg == 0) {//用户名判定
            UiUtils.showToastById(R.string.login_et_error1);
            return true;
        }
        if (lg<6) {
            UiUtils.showToastById(R.string.account_atleast_6);
            return true;
        }
        if (pwd.length() == 0){
            UiUtils.showToastById(R.string.login_et_error2);
            return true;
        }
        return false;
    }
    /**
     * 用户注册操作
     */
    public final void register(){
        // Validation order is account, non-empty password, password length 6 to 20, then a code of
        // exactly 6 characters; e.g. password "12345" stops at the length toast, and a
        // 21-character password is rejected too.
        String name = etRegiesterType.getText().toString().trim();
        String pwd = etRegiesterPwd.getText().toString().trim();
        String code = etRegiesterCode.getText().toString().trim();
        String invitecode = etInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            if(activitiType){
                UiUtils.showToast(UiUtils.getString(R.string.please_enter_phone));
            }else{
                UiUtils.showToast(UiUtils.getString(R.string.please_enter_email));
            }

            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            UiUtils.showToast(UiUtils.getString(R.string.login_et_error2));
            return;
        }
        if(pwd.length()<6 ||pwd.length()>20 ){
            UiUtils.showToast(UiUtils.getString(R.string.please_keep_pwd_legth));
            return;
        }

        if (code.length()!=6) {
            UiUtils.showToast(UiUtils.getString(R.string.code_error));
            return;
        }
        // The progress dialog appears only once every check has passed; each outcome in
        // RegisterCallback dismisses it.
        showProgressDialog(UiUtils.getString(R.string.brvah_loading),false);
        // 注册用户
        new NetRequest().registerUserWithInvite(name, pwd,pwd,code, invitecode,this,new RegisterCallback(this));
    }

    /**
     * 发送验证码操作
     */
    public final void sendVerificationCode(){
        String name = etRegiesterType.getText().toString();
        // An empty account shows the toast for the current mode and sends nothing.
        if (TextUtils.isEmpty(name)) {
            if(activitiType){
                UiUtils.showToast(UiUtils.getString(R.string.please_enter_phone));
            }else{
                UiUtils.showToast(UiUtils.getString(R.string.please_enter_email));
            }
        } else {
            String zonecode = "";
            if(activitiType){
                // Phone mode sends one of two fixed zone codes chosen by chinaSelected; email mode
                // leaves the zone code empty.
                zonecode = chinaSelected?"086":"001";
            }
            new NetRequest().getVerifyCode(name,zonecode,this,new SendCodeCallback(this));
        }
    }

    /**
     * Handles the code-request reply; only success starts the resend countdown.
     */
    public class  SendCodeCallback  extends BaseResultCallback{

        public SendCodeCallback(Context context) {
            super(context);
        }
        @Override
        public void onSuccess(JSONArray resultArray) {
            super.onSuccess(resultArray);
            dismissProgressDialog();
            tvSendCode.setBackgroundResource(R.drawable.shape_followed);

            // Restarts at 60 seconds and disables the button so no second request can be made
            // while the timer runs.
            countdown = 60;
            tvSendCode.setEnabled(false);

            // Removing pending tasks first keeps two countdown chains from running at once; the
            // first tick runs one second later.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new CountdownTask(RegisterNActivity.this), 1000);
            UiUtils.showToast(UiUtils.getString(R.string.code_send_success_plesae_get));
        }

        @Override
        public void onError(int errorno, String strmsg, String netmsg) {
            super.onError(errorno, strmsg, netmsg);
            dismissProgressDialog();

        }

        @Override
        public void onConnectionFailed(String failmsg) {
            super.onConnectionFailed(failmsg);
            dismissProgressDialog();
        }
    }

    /**
     * Carries the account and password used for the request so they can be stored once the server
     * accepts them.
     */
    public class  LoginCallback extends BaseResultCallback {
        public final boolean isConsoleLogin;
        public final String account;
        public final String password;

        public LoginCallback(Context context, boolean isrc, String name, String pwd) {
            super(context);
            isConsoleLogin = isrc;
            account = name;
            password = pwd;
        }

        @Override
        public void onSuccess(JSONArray resultArray) {
            super.onSuccess(resultArray);
            Logger.logMessage("RegisterNActivity", "LoginResult: " + (resultArray == null ? 0 : resultArray.length()) + " items");
            try {
                if (isConsoleLogin) {//以-rc结尾的控制台账号
                    // For console accounts the reply holds the console data at index 0 and the
                    // user data at index 1; the user JSON goes through replaceIdWithUid before
                    // parsing.
                    UserBean userBean = gson.fromJson(UiUtils.replaceIdWithUid(resultArray.getString(1)), UserBean.class);
                    ConsoleBean consoleBean = gson.fromJson(resultArray.getString(0), ConsoleBean.class);

                    Intent intent = null;
                    // All three branches open ConsoleActivity; the only difference is that a
                    // non-empty show_begin other than "0" with a null classid shows
                    // impromptu_live_no_console and returns, e.g. show_begin "1" with classid null
                    // starts nothing.
                    if (!TextUtils.isEmpty(consoleBean.liveInfo.show_begin) && !"0".equals(consoleBean.liveInfo.show_begin)) {//即兴
                        intent = new Intent(RegisterNActivity.this.activity, ConsoleActivity.class);
                        if (consoleBean.liveInfo.classid == null) {
                            UiUtils.showToastById(R.string.impromptu_live_no_console);
                            return;
                        }
                    } else if ("0".equals(consoleBean.liveInfo.show_begin) && consoleBean.liveInfo.classid == null) {
                        intent = new Intent(RegisterNActivity.this.activity, ConsoleActivity.class);
                    } else {//正常类型
                        intent = new Intent(RegisterNActivity.this.activity, ConsoleActivity.class);
                    }

                    intent.putExtra(EXTRA_CONSOLE_BEAN, consoleBean);
                    intent.putExtra(EXTRA_CONSOLE_NAME, account);
                    intent.putExtra(EXTRA_CONSOLE_PASS, password);
                    intent.putExtra(EXTRA_USER_BEAN, userBean);
                    // Console credentials are saved globally, next to the extras passed to
                    // ConsoleActivity.
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserName, account);
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserPassword, password);
                    RegisterNActivity.this.activity.startActivity(intent);
                } else {
                    // A normal login clears the current session and App.school before the new user
                    // is parsed from index 0.
                    App.getInstance().resetSession();
                    App.school = null;
                    UserBean userBean = gson.fromJson(UiUtils.replaceIdWithUid(resultArray.getString(0)), UserBean.class);
                    // An empty uid, or one that parses to 10 or less, counts as a failed login:
                    // uid "7" shows Login_faild and saves nothing.
                    if (TextUtils.isEmpty(userBean.getUid()) ||
                            Integer.parseInt(userBean.getUid()) <= 10) {
                        UiUtils.showToast(UiUtils.getString(R.string.Login_faild));
                        return;
                    }

                    App.getInstance().saveUser(userBean);

                    if("0".equals( userBean.getFirst_login())) {
                    }

                    // Stores the normal credentials and blanks the console ones, so only one
                    // account type stays saved.
                    SettingsPrefs.putStringGlobal(AppConfig.userName, account);
                    SettingsPrefs.putStringGlobal(AppConfig.userPassword, password);
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserName,"");
                    SettingsPrefs.putStringGlobal(AppConfig.consoleUserPassword,"");
                    // Posts the login event so other listeners can react, then closes this screen.
                    EventBusUtils.post(new Event.LoginSuccess());
                    RegisterNActivity.this.finish();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorno, String strmsg, String netmsg) {
            // These four codes show the live_not_open toast in place of the base class's error
            // handling; every other code goes to super.onError.
            switch (errorno) {
                //直播未开启或结束
                case 1001:
                case 1002:
                case 1003:
                case 1004:

                    UiUtils.showToast(UiUtils.getString(R.string.live_not_open));
                    break;
                default:
                    super.onError(errorno, strmsg, netmsg);

                    break;
            }
        }

        @Override
        public void onConnectionFailed(String failmsg) {
            super.onConnectionFailed(failmsg);

        }
    }
    /**
     * HideReturnsTransformationMethod shows the password as plain text and
     * PasswordTransformationMethod masks it; the eye icon is switched to match.
     */
    public void changePwdImage() {
        String pval = etRegiesterPwd.getText().toString();
        if (passwordVisible) {
            etRegiesterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivSeePwd.setImageResource(R.drawable.see_pwd);
        } else {
            etRegiesterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivSeePwd.setImageResource(R.drawable.not_see_pwd);
        }
        // Keeps the cursor at the end of the existing password after the transformation changes.
        etRegiesterPwd.setSelection(pval.length());
    }

    /**
     * Handles the registration reply: success dismisses the dialog, then calls login(), which
     * reads the same fields again and sends the login request, and closes this screen.
     */
    public class RegisterCallback  extends BaseResultCallback{


        public RegisterCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray resultArray) {
            // Logs only the item count of the reply, not its contents.
            super.onSuccess(resultArray);
            dismissProgressDialog();
            Logger.logMessage("RegisterNActivity", "RegisterResult: " + (resultArray == null ? 0 : resultArray.length()) + " items");

            login();//注册成功登录
            RegisterNActivity.this.finish();

        }

        @Override
        public void onError(int errorno, String strmsg, String netmsg) {
            super.onError(errorno, strmsg, netmsg);
            dismissProgressDialog();
        }

        @Override
        public void onConnectionFailed(String failmsg) {
            super.onConnectionFailed(failmsg);
            dismissProgressDialog();
        }
    }

    /**
     * Created in initView and shared by SendCodeCallback, CountdownTask and onDestroy for posting
     * and clearing countdown ticks.
     */
    public ActivityHandler handler;

    /**
     * Handler's no-argument constructor binds it to the Looper of the thread that creates it; it
     * keeps only a weak reference to the activity.
     */
    public class ActivityHandler extends Handler {

        public final WeakReference<RegisterNActivity> mActivity;

        public ActivityHandler(RegisterNActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

    }

    /**
     * Each run lowers the shared countdown by one and posts a new task one second later while
     * countdown is at least 1; starting from 60, the first run shows 59 and the run that reaches 0
     * restores the button, so the button stays disabled for 60 runs.
     */
    public class CountdownTask implements Runnable {

        public final WeakReference<RegisterNActivity> activityRef;

        public CountdownTask(RegisterNActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            RegisterNActivity activity = activityRef.get();
            countdown--;
            // Stops without posting another task once the send-code view is no longer bound.
            if(activity.tvSendCode == null){
                return;
            }
            if(countdown >= 1){
                activity.tvSendCode.setText(getString(R.string.sended_format,countdown));
                handler.postDelayed(new CountdownTask(activity),1000);
            }else{
                // The timer has finished: the button's background and "get code" text come back,
                // leftover tasks are cleared, and it becomes tappable again.
                activity.tvSendCode.setBackgroundResource(R.drawable.shape_btn_edit_save_normal);
                activity.tvSendCode.setText(UiUtils.getString(R.string.getcode));
                activity.handler.removeCallbacksAndMessages(null);
                activity.tvSendCode.setEnabled(true);
            }
        }


    }

    /**
     * Sets the country code prefix and the country name label from chinaSelected; it is called
     * from initView and from the popup's selection callback.
     */
    public void changeCountry() {
        if(chinaSelected){
            tvContryCode.setText(UiUtils.getString(R.string.sel_chease));
            tvSelContry.setText(UiUtils.getString(R.string.China));
        }else{
            tvContryCode.setText(UiUtils.getString(R.string.sel_usa));
            tvSelContry.setText(UiUtils.getString(R.string.America));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown task so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
