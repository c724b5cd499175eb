/*
 * Runs a two-step sign-up by phone number or email, and also offers third-party login. The integer
 * currentState picks one of five screen layouts, and initView applies that layout by switching
 * view visibility. A user switches to a channel and requests a code through requestCode. checkCode
 * sends the code to the server, and on success the screen moves to a form state where the register
 * button submits registerUser. Text watchers keep a set of nullable Boolean "filled" flags and the
 * code-sent flags, and updateRegisterButton restyles the button from them. EventBus delivers the
 * chosen area code and a close request, and a CountdownUtils listener clears the sent flags when a
 * countdown ends.
 */
package com.beldavex.live.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;


import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import app.login.LoginPresenter;
import app.net.callback.BaseResultCallback;
import contract.LoginContract;
import span.TextSpanBuilder;
import span.TextSpanHelper;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.widget.ClearEditText;

import java.lang.ref.WeakReference;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import app.data.AppConfig;
import app.util.CountdownUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LocaleUtils;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.UiUtils;

/**
 * Implements LoginContract.LoginView so LoginPresenter can call back for third-party login. Phone
 * and email registration bypass the presenter and call NetRequest directly.
 */
public class RegisterActivity extends SimpleActivity implements LoginContract.LoginView {
    /**
     * Used as the Logger tag in the result callback and the area-code handler.
     */
    public static final String TAG = "RegisterFragment";
    /**
     * Read from the IS_LOOK_LOGIN intent extra (default false). It is returned by isLoginPageShown
     * and forwarded to routeAfterLogin.
     */
    public boolean isLookLogin;
    /**
     * Read from the IS_RECORD intent extra (default false). It is only forwarded to
     * routeAfterLogin after a successful login.
     */
    public boolean isRecord;
    /**
     * Created and attached in initView2 and detached in onDestroy. In this class it is only used
     * for third-party login.
     */
    public LoginPresenter presenter;
    /**
     * The five values currentState can take. The flow goes from DEFAULT to PHONE_CODE or
     * EMAIL_CODE through the switch buttons, then to the matching FORM state once the server
     * accepts the code. Tapping the phone or email header icon returns to DEFAULT.
     */
    public static final int STATE_DEFAULT = 100;
    public static final int STATE_PHONE_CODE = 101;
    public static final int STATE_PHONE_FORM = 102;
    public static final int STATE_EMAIL_CODE = 103;
    public static final int STATE_EMAIL_FORM = 104;

    /**
     * Each field below is bound by ButterKnife to the view whose id is in its annotation.
     */
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.iv_register_phone)
    public ImageView mIvRegisterPhone;
    @BindView(R.id.et_register_phone)
    public ClearEditText mEtRegisterPhone;
    @BindView(R.id.iv_register_email)
    public ImageView mIvRegisterEmail;
    @BindView(R.id.et_register_email)
    public ClearEditText mEtRegisterEmail;
    /**
     * Holds the verification code typed for the phone channel. checkCode reads it, and so does the
     * phone registration request.
     */
    @BindView(R.id.et_register_code_for_phone)
    public EditText mEtRegisterCodeForPhone;
    /**
     * Tapping this icon sends the phone code to the server through checkCode.
     */
    @BindView(R.id.iv_register_checkCode_for_phone)
    public ImageView mIvRegisterCheckCodeForPhone;
    @BindView(R.id.ll_register_checkCode_for_phone)
    public LinearLayout mLlRegisterCheckCodeForPhone;
    /**
     * Tapping this text view requests a phone code. It is also the view whose label CountdownUtils
     * drives during the countdown.
     */
    @BindView(R.id.tv_register_getCode_for_phone)
    public TextView mTvRegisterGetCodeForPhone;
    @BindView(R.id.ll_register_getCode_for_phone)
    public LinearLayout mLlRegisterGetCodeForPhone;
    @BindView(R.id.ll_register_code_for_phone)
    public LinearLayout mLlRegisterCodeForPhone;
    @BindView(R.id.et_register_code_for_email)
    public EditText mEtRegisterCodeForEmail;
    @BindView(R.id.iv_register_checkCode_for_email)
    public ImageView mIvRegisterCheckCodeForEmail;
    @BindView(R.id.ll_register_checkCode_for_email)
    public LinearLayout mLlRegisterCheckCodeForEmail;
    @BindView(R.id.tv_register_getCode_for_email)
    public TextView mTvRegisterGetCodeForEmail;
    @BindView(R.id.ll_register_getCode_for_email)
    public LinearLayout mLlRegisterGetCodeForEmail;
    @BindView(R.id.ll_register_code_for_email)
    public LinearLayout mLlRegisterCodeForEmail;
    /**
     * Optional email entered in the phone form. It may be left empty, but if filled it must pass
     * UiUtils.isEmail.
     */
    @BindView(R.id.et_register_email_for_phone)
    public ClearEditText mEtRegisterEmailForPhone;
    @BindView(R.id.ll_register_email_for_phone)
    public LinearLayout mLlRegisterEmailForPhone;
    @BindView(R.id.et_register_pw)
    public ClearEditText mEtRegisterPw;
    @BindView(R.id.ll_register_pw)
    public LinearLayout mLlRegisterPw;
    @BindView(R.id.et_register_pwre)
    public ClearEditText mEtRegisterPwre;
    @BindView(R.id.ll_register_pwre)
    public LinearLayout mLlRegisterPwre;
    @BindView(R.id.iv_register_switch_phone)
    public ImageView mIvRegisterSwitchPhone;
    @BindView(R.id.ll_register_switch_phone)
    public LinearLayout mLlRegisterSwitchPhone;
    @BindView(R.id.iv_register_switch_email)
    public ImageView mIvRegisterSwitchEmail;
    @BindView(R.id.ll_register_switch_email)
    public LinearLayout mLlRegisterSwitchEmail;
    @BindView(R.id.btn_register_now)
    public Button mBtnRegisterNow;
    @BindView(R.id.iv_login_wechat)
    public ImageView mIvLoginWechat;
    @BindView(R.id.iv_login_qq)
    public ImageView mIvLoginQq;
    @BindView(R.id.iv_login_fb)
    public ImageView mIvLoginFb;
    /**
     * The two rows holding the third-party login icons. They show in DEFAULT and are hidden or
     * made invisible in the other states.
     */
    @BindView(R.id.ll_register_three1)
    public LinearLayout mLlRegisterThree1;
    @BindView(R.id.ll_register_three2)
    public LinearLayout mLlRegisterThree2;
    @BindView(R.id.iv_login_tw)
    public ImageView mIvLoginTw;
    @BindView(R.id.tv_register_desc1)
    public TextView mTvRegisterDesc1;
    /**
     * Shows the current areaCode. setDefaultCountry and onAreaCodeEvent update it together with
     * the country name.
     */
    @BindView(R.id.tv_register_areaCode)
    public TextView mTvRegisterAreaCode;
    @BindView(R.id.tv_register_country)
    public TextView mTvRegisterCountry;
    @BindView(R.id.ll_register_titleDesc)
    public LinearLayout mLlRegisterTitleDesc;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.ll_register_details)
    public LinearLayout mLlRegisterDetails;
    @BindView(R.id.ll_register_pwre_blank)
    public LinearLayout mLlRegisterPwreBlank;
    @BindView(R.id.rl_register_country_content)
    public RelativeLayout mRlRegisterCountryContent;
    @BindView(R.id.tv_login_detail)
    public TextView mTvLoginDetail;
    @BindView(R.id.ll_register_switch)
    public LinearLayout mLlRegisterSwitch;


    /**
     * Every transition assigns this field first and then calls initView, which reads it.
     */
    public int currentState = STATE_DEFAULT;
    /**
     * Records the platform key last tapped ("wx", "qq", "facebook" or "twitter"). It is the same
     * string passed to loginWithPlatform.
     */
    public String loginType;
    /**
     * Sent with each phone code request. setDefaultCountry and onAreaCodeEvent replace it, and
     * email requests pass "" instead.
     */
    public String areaCode = "001";

    /**
     * The order matters because onViewClicked picks platforms by index: 0 is Facebook, 1 Twitter,
     * 2 QQ, 3 Wechat. Reordering the array changes which platform each icon opens.
     */
    public String[] snsPlatformNames = {Facebook.NAME, Twitter.NAME, QQ.NAME, Wechat.NAME};
    /**
     * requestCode overwrites these with the trimmed account each time a code is requested, even
     * when that value is empty.
     */
    public String phoneText = "";
    public String emailText = "";

    //验证码倒计时进行中的标志
    public boolean phoneCodeSent = false;
    /**
     * requestCode sets it to true after a successful send. The countdown listener or
     * resetCodeState set it back to false. While it is true, the email watcher keeps the get-code
     * button in its inactive background.
     */
    public boolean emailCodeSent = false;
    /**
     * Each is set by a text watcher in initListeners and read together by updateRegisterButton.
     * They start as null, not false. phoneFilled and emailFilled also become false while a code is
     * marked as sent, even if the field has text.
     */
    public Boolean phoneFilled;
    public Boolean emailFilled;
    public Boolean phoneCodeFilled;
    public Boolean emailCodeFilled;
    public Boolean passwordFilled;
    public Boolean passwordConfirmFilled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView2() {
        // onDestroy unregisters this subscriber.
        EventBusUtils.register(this);
        isLookLogin = getIntent().getBooleanExtra("IS_LOOK_LOGIN", false);
        isRecord = getIntent().getBooleanExtra("IS_RECORD", false);
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.signup), true);
        // The presenter must be attached before any platform icon is tapped, because
        // loginWithPlatform reports back through this view.
        presenter = new LoginPresenter(activity, gson);
        presenter.attachView(this);

        initAgreement();
        // Must run after binding, since it writes to the country and area-code text views.
        setDefaultCountry();
        initView();
        initListeners();
        
        // 设置倒计时完成监听器
        CountdownUtils.setListener(new CountdownUtils.OnCountdownFinishListener() {
            @Override
            public void onCountdownFinished(boolean isPhone) {
                if (isPhone) {
                    phoneCodeSent = false;
                } else {
                    emailCodeSent = false;
                }
            }
        });
    }

    @Override
    public boolean isLoginPageShown() {
        return isLookLogin;
    }

    @Override
    public void focusView(EditText editText) {
        UiUtils.requestFocusDelayed(editText);
    }

    @Override
    public void showPlatformLoading() {
        showProgressDialog(UiUtils.getString(R.string.logining_other), false);
    }

    @Override
    public void onLoginSuccess(boolean toModifyProfile) {
        LoginUtils.getInstance().routeAfterLogin(activity, isLookLogin, isRecord, toModifyProfile, "");
    }

    /**
     * Maps the system language to a default area code. "zh" gives "086" with China, and "en" or
     * any other value (for example "fr") gives "001" with America. The field and the label are set
     * together so they stay in agreement.
     */
    public final void setDefaultCountry() {
        String language = LocaleUtils.getSystemLanguage(activity);
        switch (language) {
            case "en":
                areaCode = "001";
                mTvRegisterCountry.setText(UiUtils.getString(R.string.America));
                mTvRegisterAreaCode.setText("001");
                break;
            case "zh":
                areaCode = "086";
                mTvRegisterCountry.setText(UiUtils.getString(R.string.China));
                mTvRegisterAreaCode.setText("086");
                break;
            default:
                areaCode = "001";
                mTvRegisterCountry.setText(UiUtils.getString(R.string.America));
                mTvRegisterAreaCode.setText("001");
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(UiUtils.getString(R.string.logining), false);
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    /**
     * Applies the visibility set for currentState. INVISIBLE keeps a view's space in the layout
     * while GONE removes it, so changing one for the other shifts the views below. A value other
     * than the five constants leaves the screen as it is.
     */
    private void initView() {
        switch (currentState) {
            // DEFAULT shows the channel switch row and third-party rows, hides every input
            // section, and closes the keyboard.
            case STATE_DEFAULT:
                mLlRegisterTitleDesc.setVisibility(View.VISIBLE);
                mRlRegisterCountryContent.setVisibility(View.INVISIBLE);
                mLlRegisterSwitch.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.GONE);
                mLlRegisterSwitchPhone.setVisibility(View.GONE); // 默认状态时隐藏切换phone的按钮
                mLlRegisterSwitchEmail.setVisibility(View.GONE); // 默认状态时隐藏切换email的按钮
                mLlRegisterCodeForPhone.setVisibility(View.GONE);
                mLlRegisterCodeForEmail.setVisibility(View.GONE); //隐藏邮箱部分布局
                mLlRegisterThree1.setVisibility(View.VISIBLE);
                mLlRegisterThree2.setVisibility(View.VISIBLE);
                mLlRegisterEmailForPhone.setVisibility(View.GONE);
                mLlRegisterPw.setVisibility(View.GONE);
                mLlRegisterPwre.setVisibility(View.INVISIBLE);
                mLlRegisterPwreBlank.setVisibility(View.GONE);
                mLlRegisterDetails.setVisibility(View.INVISIBLE);
                mBtnRegisterNow.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            // Phone code step: shows the country picker and the phone-plus-code block, then
            // focuses the phone field.
            case STATE_PHONE_CODE:
                mLlRegisterTitleDesc.setVisibility(View.VISIBLE);
                mRlRegisterCountryContent.setVisibility(View.VISIBLE);
                mLlRegisterSwitch.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
                mLlRegisterSwitchPhone.setVisibility(View.VISIBLE); // 显示切换phone的按钮
                mLlRegisterSwitchEmail.setVisibility(View.GONE); // 隐藏切换email的按钮
                mLlRegisterCodeForPhone.setVisibility(View.VISIBLE);
                mLlRegisterCodeForEmail.setVisibility(View.GONE); //隐藏邮箱部分布局
                mLlRegisterThree1.setVisibility(View.GONE);
                mLlRegisterThree2.setVisibility(View.INVISIBLE);
                mLlRegisterEmailForPhone.setVisibility(View.GONE);
                mLlRegisterPw.setVisibility(View.GONE);
                mLlRegisterPwre.setVisibility(View.INVISIBLE);
                mLlRegisterPwreBlank.setVisibility(View.GONE);
                mLlRegisterDetails.setVisibility(View.INVISIBLE);
                mBtnRegisterNow.setVisibility(View.VISIBLE);
                focusView(mEtRegisterPhone);
                break;
            // Phone form: hides the code block and shows the optional email and both password
            // fields.
            case STATE_PHONE_FORM:
                mLlRegisterTitleDesc.setVisibility(View.VISIBLE);
                mRlRegisterCountryContent.setVisibility(View.VISIBLE);
                mLlRegisterSwitch.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
                mLlRegisterSwitchPhone.setVisibility(View.VISIBLE); // 显示切换phone的按钮
                mLlRegisterSwitchEmail.setVisibility(View.GONE); // 隐藏切换email的按钮
                mLlRegisterCodeForPhone.setVisibility(View.GONE);
                mLlRegisterCodeForEmail.setVisibility(View.GONE); //隐藏邮箱部分布局
                mLlRegisterThree1.setVisibility(View.GONE);
                mLlRegisterThree2.setVisibility(View.GONE);
                mLlRegisterEmailForPhone.setVisibility(View.VISIBLE);
                mLlRegisterPw.setVisibility(View.VISIBLE);
                mLlRegisterPwre.setVisibility(View.VISIBLE);
                // 清空密码输入框
                mEtRegisterPw.setText("");
                mEtRegisterPwre.setText("");
                mLlRegisterPwreBlank.setVisibility(View.GONE);
                mLlRegisterDetails.setVisibility(View.VISIBLE);
                mBtnRegisterNow.setVisibility(View.VISIBLE);
                break;
            // Email code step: the title text and country picker are made invisible, not removed,
            // because an area code does not apply to email.
            case STATE_EMAIL_CODE:
                mLlRegisterTitleDesc.setVisibility(View.INVISIBLE);
                mRlRegisterCountryContent.setVisibility(View.INVISIBLE);
                mLlRegisterSwitch.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
                mLlRegisterSwitchPhone.setVisibility(View.GONE); // 隐藏切换phone的按钮
                mLlRegisterSwitchEmail.setVisibility(View.VISIBLE); // 显示切换email的按钮
                mLlRegisterCodeForPhone.setVisibility(View.GONE);
                mLlRegisterCodeForEmail.setVisibility(View.VISIBLE); //显示邮箱部分布局
                mLlRegisterThree1.setVisibility(View.GONE);
                mLlRegisterThree2.setVisibility(View.INVISIBLE);
                mLlRegisterEmailForPhone.setVisibility(View.GONE);
                mLlRegisterPw.setVisibility(View.GONE);
                mLlRegisterPwre.setVisibility(View.INVISIBLE);
                mLlRegisterPwreBlank.setVisibility(View.GONE);
                mLlRegisterDetails.setVisibility(View.INVISIBLE);
                mBtnRegisterNow.setVisibility(View.VISIBLE);
                focusView(mEtRegisterEmail);
                break;
            // Email form: like the phone form but without the extra email field. It adds the blank
            // spacer row and clears the password fields in the same way.
            case STATE_EMAIL_FORM:
                mLlRegisterTitleDesc.setVisibility(View.INVISIBLE);
                mRlRegisterCountryContent.setVisibility(View.INVISIBLE);
                mLlRegisterSwitch.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
                mLlRegisterSwitchPhone.setVisibility(View.GONE); // 隐藏切换phone的按钮
                mLlRegisterSwitchEmail.setVisibility(View.VISIBLE); // 显示切换email的按钮
                mLlRegisterCodeForPhone.setVisibility(View.GONE);
                mLlRegisterCodeForEmail.setVisibility(View.GONE); //隐藏邮箱部分布局
                mLlRegisterThree1.setVisibility(View.GONE);
                mLlRegisterThree2.setVisibility(View.GONE);
                mLlRegisterEmailForPhone.setVisibility(View.GONE);
                mLlRegisterPw.setVisibility(View.VISIBLE);
                mLlRegisterPwre.setVisibility(View.VISIBLE);
                // 清空密码输入框
                mEtRegisterPw.setText("");
                mEtRegisterPwre.setText("");
                mLlRegisterPwreBlank.setVisibility(View.VISIBLE);
                mLlRegisterDetails.setVisibility(View.VISIBLE);
                mBtnRegisterNow.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 根据当前状态和输入框内容更新注册按钮样式
    public final void updateRegisterButton() {
        int state = currentState;
        if (state == STATE_PHONE_FORM) {
            if (phoneFilled && phoneCodeFilled && passwordFilled && passwordConfirmFilled) {
                mBtnRegisterNow.setBackgroundResource(R.drawable.sele_btn_base_back);
                mBtnRegisterNow.setTextColor(UiUtils.getColor(R.color.sele_color_singin));
            } else {
                mBtnRegisterNow.setBackgroundResource(R.drawable.shape_btn_back_disable);
                mBtnRegisterNow.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
            }
        } else if (state == STATE_EMAIL_FORM) {
            if (emailFilled && emailCodeFilled && passwordFilled && passwordConfirmFilled) {
                mBtnRegisterNow.setBackgroundResource(R.drawable.sele_btn_base_back);
                mBtnRegisterNow.setTextColor(UiUtils.getColor(R.color.sele_color_singin));
            } else {
                mBtnRegisterNow.setBackgroundResource(R.drawable.shape_btn_back_disable);
                mBtnRegisterNow.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
            }
        }
    }

    /**
     * Both branches read the code the same way; isPhone only picks which account field is read. No
     * area code is sent for this check.
     */
    public final void checkCode(boolean isPhone, EditText editCode) {
        String code = "";
        String phoneOrEmail = "";
        
        // 确定使用哪个电话号码或邮箱
        if (isPhone) {
            code = editCode.getText().toString().trim();
            phoneOrEmail = mEtRegisterPhone.getText().toString().trim();
        } else {
            code = editCode.getText().toString().trim();
            phoneOrEmail = mEtRegisterEmail.getText().toString().trim();
        }
        
        // 检查电话号码或邮箱是否为空
        if (TextUtils.isEmpty(phoneOrEmail)) {
            UiUtils.showToastById(R.string.edit_account_sns_hint);
            return;
        }

        // Only a non-empty code reaches the server. An empty code falls through to the
        // register_et_error1 toast below.
        if (!TextUtils.isEmpty(code)) {
            NetRequest.getInstance().checkRegCode(phoneOrEmail, code, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONArray response) {
                    // On success the screen moves to the matching form state and focuses its first
                    // field: the optional email for phone, the password for email. Errors are left
                    // to BaseResultCallback, and the state stays at the code step.
                    super.onSuccess(response);
                    if (isPhone) {
                        currentState = STATE_PHONE_FORM;
                        initView();
                        focusView(mEtRegisterEmailForPhone);
                    } else {
                        currentState = STATE_EMAIL_FORM;
                        initView();
                        focusView(mEtRegisterPw);
                    }
                }
            });
            return;
        }
        UiUtils.showToastById(R.string.register_et_error1);
    }

    /**
     * The account is trimmed and stored in phoneText or emailText before the empty check. The
     * progress dialog opened below is closed by whichever of the three callbacks runs.
     */
    public final void requestCode(boolean isPhone, EditText editText, String areaCode, EditText checkCode, TextView getCode) {
        String phoneOrEmail;
        if (isPhone) {
            phoneOrEmail = editText.getText().toString().trim();
            phoneText = phoneOrEmail;
        } else {
            phoneOrEmail = editText.getText().toString().trim();
            emailText = phoneOrEmail;
        }
        if (!TextUtils.isEmpty(phoneOrEmail)) {
            showProgressDialog(UiUtils.getString(R.string.please_wait), false);
            // The areaCode parameter is the chosen phone prefix for phone requests and "" for
            // email requests.
            NetRequest.getInstance().getVerifyCodeWithArea(phoneOrEmail, areaCode, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONArray response) {
                    super.onSuccess(response);
                    dismissProgressDialog();
                    UiUtils.requestFocusDelayed(checkCode);
                    UiUtils.showToastById(R.string.code_send);
                    // 启动倒计时
                    CountdownUtils.startCountdown(
                        new WeakReference<>(getCode), 
                        UiUtils.getString(R.string.getcode), 
                        60,
                        1,
                        isPhone
                    );

                    // Setting the sent flag makes later edits of the account field keep the
                    // get-code button inactive until the countdown listener clears the flag.
                    if (isPhone) {
                        phoneCodeSent = true;
                        //设置点选之后checkcode的样式
                        mLlRegisterCheckCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back_enable_left);
                        //设置点选之后getcode的样式
                        mTvRegisterGetCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back);
                    } else {
                        emailCodeSent = true;
                        //设置点选之后checkcode的样式
                        mLlRegisterCheckCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back_enable_left);
                        //设置点选之后getcode的样式
                        mTvRegisterGetCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back);
                    }
                    
                }
                @Override
                    public void onError(int errorCode, String errorMessage, String response) {
                        super.onError(errorCode, errorMessage, response);
                        resetCheckCodeBackground(isPhone);
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        super.onConnectionFailed(errorMessage);
                        resetCheckCodeBackground(isPhone);
                    }
            });
        } else {
            UiUtils.showToastById(R.string.login_et_error1);
        }
    }

    /**
     * Called when returning to DEFAULT. It clears both sent flags and restores all four code
     * backgrounds to the plain drawable. CountdownUtils is not called here.
     */
    public void resetCodeState() {
        //重置发送验证码的状态
        phoneCodeSent = false;
        emailCodeSent = false;
        
        // 恢复所有验证码相关UI到初始状态
        mLlRegisterCheckCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back);
        mTvRegisterGetCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back);
        mLlRegisterCheckCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back);
        mTvRegisterGetCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back);
    }

    /**
     * Delegates to UiUtils with this activity.
     */
    public final void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

    /**
     * Builds the clickable terms text from details_info. Only the link part reacts, opening the
     * terms page in an in-app web view; plain-text clicks are ignored.
     */
    public final void initAgreement() {
        TextSpanBuilder builder = new TextSpanBuilder(UiUtils.getString(R.string.details_info))
                .setLinkColor(UiUtils.getColor(R.color.descTextcolor))
                .setBackgroundColor(UiUtils.getColor(R.color.transparent))
                .setSpacing(0f)
                .setUnderline(true).setBold(false)
                .setOnTextClickListener(new TextSpanBuilder.OnTextClickListener() {
                    @Override
                    public void onClick(String text) {
                    }
                }).setOnLinkClickListener(new TextSpanBuilder.OnLinkClickListener() {
                    @Override
                    public void onClick(String text) {
                        ClassJumper.openWebView(activity, "https://www.terms.example/index.php?g=portal&m=page&a=index&id=4", "条款");
                    }
                });
        // Applies the built span to the terms text view.
        TextSpanHelper.with(mTvLoginDetail).apply(builder).build();
    }

    public final void initListeners() {
        // The keyboard is hidden before the back navigation runs.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                onBackPressedSupport();
            }
        });
        //phone
        mEtRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "1" with phoneCodeSent false sets phoneFilled to TRUE and shows
                // the get-code button's active right-hand background. Typing after a code was sent
                // takes the else branch, so phoneFilled becomes FALSE and the button looks
                // inactive.
                if (mEtRegisterPhone.length() > 0 && !phoneCodeSent) {
                    phoneFilled = Boolean.TRUE;
                    mTvRegisterGetCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back_enable_right);
                    mLlRegisterCheckCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back);
                } else {
                    mTvRegisterGetCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back);
                    mLlRegisterCheckCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back);
                    phoneFilled = Boolean.FALSE;
                }
                updateRegisterButton();
            }
        });
        mEtRegisterEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, using emailCodeSent and the email views.
                if (mEtRegisterEmail.length() > 0 && !emailCodeSent) {
                    emailFilled = Boolean.TRUE;
                    mTvRegisterGetCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back_enable_right);
                    mLlRegisterCheckCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back);
                } else {
                    mTvRegisterGetCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back);
                    mLlRegisterCheckCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back);
                    emailFilled = Boolean.FALSE;
                }
                updateRegisterButton();
            }
        });
        
        //验证码
        mEtRegisterCodeForPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // True once the code field holds at least one character, whitespace included,
                // since length is checked without trimming.
                phoneCodeFilled = mEtRegisterCodeForPhone.length() > 0;
                updateRegisterButton();
            }
        });
        
        mEtRegisterCodeForEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emailCodeFilled = mEtRegisterCodeForEmail.length() > 0;
                updateRegisterButton();
            }
        });

        //密码
        mEtRegisterPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check is untrimmed here, but checkInput compares trimmed values
                // later.
                passwordFilled = mEtRegisterPw.length() > 0;
                updateRegisterButton();
            }
        });

        //确认密码
        mEtRegisterPwre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordConfirmFilled = mEtRegisterPwre.length() > 0;
                updateRegisterButton();
            }
        });
    }

    /**
     * Ids listed here that have no case below, such as tv_login_detail, do nothing in this method;
     * the terms link is handled by its span instead.
     */
    @OnClick({R.id.iv_register_checkCode_for_phone, R.id.iv_register_checkCode_for_email, R.id.tv_register_getCode_for_phone, R.id.tv_register_getCode_for_email, R.id.iv_register_phone, R.id.iv_register_email, R.id.iv_register_switch_phone, R.id.iv_register_switch_email, R.id.btn_register_now, R.id.rl_register_country_content, R.id.iv_login_wechat, R.id.iv_login_qq, R.id.iv_login_fb, R.id.iv_login_tw, R.id.tv_login_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Either header icon returns to DEFAULT and resets all code-related state and
            // backgrounds.
            case R.id.iv_register_phone:
            case R.id.iv_register_email:
                currentState = STATE_DEFAULT;
                initView();
                resetCodeState();
                break;
            // The phone code request sends the currently selected areaCode.
            case R.id.tv_register_getCode_for_phone:
                //电话
                requestCode(true, mEtRegisterPhone, areaCode, mEtRegisterCodeForPhone, mTvRegisterGetCodeForPhone);
                break;
            case R.id.iv_register_checkCode_for_phone:
                checkCode(true, mEtRegisterCodeForPhone);
                break;
            case R.id.iv_register_switch_phone:
                //手机
                currentState = STATE_PHONE_CODE;
                initView();
                break;
            case R.id.tv_register_getCode_for_email:
                // Email requests send an empty area code.
                requestCode(false, mEtRegisterEmail, "", mEtRegisterCodeForEmail, mTvRegisterGetCodeForEmail);
                break;
            case R.id.iv_register_checkCode_for_email:
                checkCode(false, mEtRegisterCodeForEmail);
                break;
            case R.id.iv_register_switch_email:
                //邮箱
                currentState = STATE_EMAIL_CODE;
                initView();
                break;
            // Only the two FORM states submit a registration. In the CODE states the button just
            // checks for empty fields and tells the user to verify the code; it never calls
            // checkCode itself.
            case R.id.btn_register_now:
                if (currentState == STATE_PHONE_FORM) {
                    //phone
                    String email = mEtRegisterEmailForPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(email) && !UiUtils.isEmail(email)) {
                        UiUtils.showToastById(R.string.enter_right_email);
                        return;
                    }

                    if (checkInput(mEtRegisterPhone)) {
                        return;
                    }
                    String phone = mEtRegisterPhone.getText().toString().trim();
                    String checkcode = mEtRegisterCodeForPhone.getText().toString().trim();
                    String password = mEtRegisterPw.getText().toString().trim();
                    String password2 = mEtRegisterPwre.getText().toString().trim();
                    showProgressDialog(UiUtils.getString(R.string.please_wait), false);
                    // The callback keeps the phone and password so they can be stored after
                    // success. The phone form sends the optional email as the last account field.
                    NetRequest.getInstance().registerUser(phone, password, password2, checkcode, email, this, new RegisterResultCallback(activity, phone, password));
                } else if (currentState == STATE_EMAIL_FORM) {
                    // email
                    String email = mEtRegisterEmail.getText().toString().trim();
                    if (!TextUtils.isEmpty(email) && !UiUtils.isEmail(email)) {
                        UiUtils.showToastById(R.string.enter_right_email);
                        return;
                    }

                    if (checkInput(mEtRegisterEmail)) {
                        return;
                    }
                    String code = mEtRegisterCodeForEmail.getText().toString().trim();
                    String password = mEtRegisterPw.getText().toString().trim();
                    String password2 = mEtRegisterPwre.getText().toString().trim();
                    showProgressDialog(UiUtils.getString(R.string.please_wait), false);
                    // An empty string is sent in the extra-email slot because the account itself
                    // is the email.
                    NetRequest.getInstance().registerUser(email, password, password2, code, "", this, new RegisterResultCallback(activity, email, password));
                } else if (currentState == STATE_PHONE_CODE) {
                    //phone
                    if (mEtRegisterPhone.length() == 0) {
                        UiUtils.showToastById(R.string.login_et_error1);
                        UiUtils.requestFocusDelayed(mEtRegisterPhone);
                        return;
                    }

                    if (mEtRegisterCodeForPhone.length() == 0) {
                        UiUtils.showToastById(R.string.register_et_error1);
                        UiUtils.requestFocusDelayed(mEtRegisterCodeForPhone);
                        return;
                    }

                    // Both fields are filled, but the code has not been verified yet.
                    UiUtils.showToastById(R.string.check_code_hint);
                } else if (currentState == STATE_EMAIL_CODE) {
                    //email
                    if (mEtRegisterEmail.length() == 0) {
                        UiUtils.showToastById(R.string.login_et_error1);
                        UiUtils.requestFocusDelayed(mEtRegisterEmail);
                        return;
                    }

                    if (mEtRegisterCodeForEmail.length() == 0) {
                        UiUtils.showToastById(R.string.register_et_error1);
                        UiUtils.requestFocusDelayed(mEtRegisterCodeForEmail);
                        return;
                    }

                    UiUtils.showToastById(R.string.check_code_hint);
                }
                break;
            case R.id.rl_register_country_content:
                hideKeyboard();
                // The choice comes back through onAreaCodeEvent, not through an activity result.
                startActivity(new Intent(activity, CountryActivity.class));
                break;
            case R.id.iv_login_wechat:
                hideKeyboard();
                loginType = "wx";
                // Indexes 3, 2, 0 and 1 of snsPlatformNames pair with the keys "wx", "qq",
                // "facebook" and "twitter".
                presenter.loginWithPlatform(snsPlatformNames[3], "wx");
                break;
            case R.id.iv_login_qq:
                hideKeyboard();
                loginType = "qq";
                presenter.loginWithPlatform(snsPlatformNames[2], "qq");
                break;
            case R.id.iv_login_fb:
                hideKeyboard();
                loginType = "facebook";
                presenter.loginWithPlatform(snsPlatformNames[0], "facebook");
                break;
            case R.id.iv_login_tw:
                hideKeyboard();
                loginType = "twitter";
                presenter.loginWithPlatform(snsPlatformNames[1], "twitter");
                break;
        }
    }

    /**
     * Returns true when submission must stop, so callers return on true. It checks account,
     * password, confirmation and then whether they match, stopping at the first failure.
     */
    public final boolean checkInput(EditText editText) {
        if (editText.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error1);
            UiUtils.requestFocusDelayed(editText);
            return true;

        } else if (mEtRegisterPw.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error2);
            UiUtils.requestFocusDelayed(mEtRegisterPw);
            return true;

        } else if (mEtRegisterPwre.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error3);
            UiUtils.requestFocusDelayed(mEtRegisterPwre);
            return true;

        } else {
            // Compares trimmed values, so "abc " and "abc" count as equal. On a mismatch the
            // confirmation is cleared, which also resets passwordConfirmFilled through its
            // watcher.
            if (!mEtRegisterPwre.getText().toString().trim().equals(this.mEtRegisterPw.getText().toString().trim())) {
                mEtRegisterPwre.setText("");
                UiUtils.showToastById(R.string.register_et_error2);
                UiUtils.requestFocusDelayed(mEtRegisterPwre);
                return true;
            }
        }
        return false;
    }

    /**
     * An inner, non-static class so it can reach the activity's gson, dialog, keyboard and routing
     * methods.
     */
    public class RegisterResultCallback extends BaseResultCallback {

        public String account;
        public String password;

        public RegisterResultCallback(Context context, String account, String password) {
            super(context);
            this.account = account;
            this.password = password;
        }

        @Override
        public void onSuccess(JSONArray response) {
            // Expects the first array element to be a JSON string. The id key is rewritten to uid,
            // then parsed into UserBean and saved. The account and password go into global prefs,
            // the console credentials are blanked, and routing follows.
            super.onSuccess(response);
            dismissProgressDialog();
            Logger.logMessage(TAG, "RegisterResult:" + response);
            hideKeyboard();
            try {
                // org.json's getString throws JSONException when index 0 is missing. The catch
                // only prints the trace, so the user stays on this screen with the dialog already
                // closed.
                String string = response.getString(0);
                string = UiUtils.replaceIdWithUid(string);
                UserBean userBean = gson.fromJson(string, UserBean.class);
                App.getInstance().saveUser(userBean);
                SettingsPrefs.putStringGlobal(AppConfig.userName, account);
                SettingsPrefs.putStringGlobal(AppConfig.userPassword, password);
                SettingsPrefs.putStringGlobal(AppConfig.consoleUserName, "");
                SettingsPrefs.putStringGlobal(AppConfig.consoleUserPassword, "");
                onLoginSuccess(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage, String response) {
            // Error and connection failures only close the dialog; the base callback handles any
            // user message.
            super.onError(errorCode, errorMessage, response);
            dismissProgressDialog();
        }

        @Override
        public void onConnectionFailed(String errorMessage) {
            super.onConnectionFailed(errorMessage);
            dismissProgressDialog();
        }
    }

    /**
     * These LoginView callbacks are left empty, so presenter calls to them have no effect on this
     * screen.
     */
    @Override
    public void showLoginPage() {

    }

    @Override
    public void changeLanguage() {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void postFirstLogin() {

    }

    @Override
    public void openRegister() {

    }

    @Override
    public void onLoginError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void openForgetPassword() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void openUserAgreement() {

    }

    /**
     * Delivered on the main thread, so the text views can be updated directly. The new areaCode is
     * used by the next phone code request, and focus moves back to the phone field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaCodeEvent(Event.AreaCodeEvent event) {
        Logger.logMessage(TAG, "LiveTopicsEvent:" + event.country);
        Logger.logMessage(TAG, "LiveTopicsEvent:" + event.areacode);
        areaCode = event.areacode;
        mTvRegisterCountry.setText(event.country);
        mTvRegisterAreaCode.setText(event.areacode);
        focusView(this.mEtRegisterPhone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin event) {
        finish();
    }

    /**
     * Shared by both requestCode failure paths: it closes the progress dialog and returns only the
     * check-code block of that channel to its plain background.
     */
    public final void resetCheckCodeBackground(boolean isPhone) {
        dismissProgressDialog();
        if (isPhone) {
            //发送验证码失败时，重置checkcode的样式
            mLlRegisterCheckCodeForPhone.setBackgroundResource(R.drawable.shape_register_code_back);
        } else {
            //发送验证码失败时，重置checkcode的样式
            mLlRegisterCheckCodeForEmail.setBackgroundResource(R.drawable.shape_register_code_back);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.hideKeyboard();
        EventBusUtils.unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
