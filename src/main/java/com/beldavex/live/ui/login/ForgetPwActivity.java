/*
 * Runs the forgotten-password flow as three steps in one screen. The user enters a username and
 * requests a code (getForgetCode). The user then enters the code and taps the check icon
 * (checkForgetCode); success hides the code section and shows the new-password section. Finally,
 * the find button runs validateInput and submits findPassword, and on success the screen closes
 * after a one-second delay. Four has* flags, updated by text watchers, only restyle the find
 * button. codeVerified is the real gate on submission, and codeSent, which is cleared by the
 * countdown listener, decides whether editing the username restyles the get-code control.
 */
package com.beldavex.live.ui.login;

import android.content.Context;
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


import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.widget.ClearEditText;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

import net.NetRequest;

import app.net.callback.BaseResultCallback;
import app.util.CountdownUtils;
import app.util.Logger;
import app.util.UiUtils;

public class ForgetPwActivity extends SimpleActivity {

    public static final String TAG = "ForgetPwActivity";
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.et_forget_username)
    public ClearEditText mEtForgetUsername;
    @BindView(R.id.et_forget_code)
    public EditText mEtForgetCode;
    @BindView(R.id.tv_forget_getCode)
    public TextView mTvForgetGetCode;
    @BindView(R.id.et_forget_pw)
    public ClearEditText mEtForgetPw;     //新密码
    @BindView(R.id.et_forget_pwre)
    public ClearEditText mEtForgetPwre;     //确认密码

    @BindView(R.id.btn_find_now)
    public Button mBtnFindNow;
    @BindView(R.id.iv_forget_checkCode)
    public ImageView mIvForgetCheckCode;
    @BindView(R.id.ll_forget_pass_content)
    public LinearLayout mLlForgetPassContent;
    @BindView(R.id.ll_forget_getcode)
    public LinearLayout mLlForgetGetcode;
    @BindView(R.id.ll_forget_pwre_blank)
    public LinearLayout mLlForgetPwreBlank;
    @BindView(R.id.ll_forget_code)
    public LinearLayout mLlForgetCode;
    @BindView(R.id.ll_forget_checkCode)
    public LinearLayout mLlForgetCheckCode;

    /**
     * Boxed values that stay null until initView2 sets them false; refreshFindButton unboxes all
     * four, so they must be set before setupTextWatchers attaches the watchers, which is the order
     * initView2 uses.
     */
    public Boolean hasUsername, hasCode, hasPassword, hasConfirmPassword;
    /**
     * Written with the trimmed username both when a code is requested and again at submission.
     */
    public String username = "";
    /**
     * True from a successful code request until the countdown listener reports it finished; while
     * true, editing the username leaves the get-code styling alone.
     */
    public boolean codeSent = false;
    /**
     * Starts false and is set true only by a successful checkForgetCode; nothing here sets it
     * back, so later edits to the username or code do not undo it.
     */
    public boolean codeVerified;

    /**
     * Result handler for the final password submission; each of its three outcomes dismisses the
     * progress dialog shown before the request.
     */
    public class FindPwCallback extends BaseResultCallback {

        public FindPwCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            dismissProgressDialog();
            Logger.logMessage(TAG, "FindPassResult:" + result);

            UiUtils.hideKeyboard(activity);
            UiUtils.showToast(UiUtils.getString(R.string.changepass_success));
            // The activity closes 1000 ms after the success toast rather than immediately.
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

        @Override
        public void onError(int errorNo, String strMsg, String textError) {

            super.onError(errorNo, strMsg, textError);
            dismissProgressDialog();
        }

        @Override
        public void onConnectionFailed(String textError) {

            super.onConnectionFailed(textError);
            dismissProgressDialog();
        }
    }

    /**
     * Reached through the binding's debounced listeners for the check icon, the find button and
     * the get-code label.
     */
    @OnClick({R.id.iv_forget_checkCode, R.id.btn_find_now, R.id.tv_forget_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_checkCode:
                verifyCheckCode();
                break;
            case R.id.btn_find_now:
                // validateInput returns true when it has blocked submission, so true here means
                // stop.
                if (validateInput()) return;

                // Overwrites the username stored by sendVerifyCode with the trimmed
                // value that is submitted.
                username = mEtForgetUsername.getText().toString().trim();
                // Trimmed like the other fields, which is also the form validateInput compared the
                // two passwords in.
                String code = mEtForgetCode.getText().toString().trim();
                String newPssword = mEtForgetPw.getText().toString().trim();
                String confirmPassword = mEtForgetPwre.getText().toString().trim();
                showProgressDialog(UiUtils.getString(R.string.please_wait), true);
                // Both the new password and its confirmation go to the server, along with the code
                // that checkForgetCode has already accepted.
                NetRequest.getInstance().findPassword(username, newPssword, confirmPassword, code, this, new FindPwCallback(activity));
                break;
            case R.id.tv_forget_getCode:
                sendVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-empty username and code, checked in that order with a separate toast for each.
     * Only the success path is overridden, so a rejected code leaves codeVerified false and the
     * code section still visible.
     */
    private void verifyCheckCode() {
        String code = mEtForgetCode.getText().toString().trim();
        // The local username shadows the field, so verifying does not change the stored username.
        String username = mEtForgetUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            UiUtils.showToastById(R.string.edit_account_sns_hint);
            return;
        }
        if (!TextUtils.isEmpty(code)) {
            NetRequest.getInstance().checkForgetCode(username, code, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONArray result) {
                    super.onSuccess(result);
                    codeVerified = true;
                    // Swaps the visible step: the code row hides, and the password fields and
                    // their spacer appear, with focus moved to the new password.
                    mLlForgetGetcode.setVisibility(View.GONE);
                    mLlForgetPassContent.setVisibility(View.VISIBLE);
                    mLlForgetPwreBlank.setVisibility(View.VISIBLE);
                    UiUtils.requestFocusDelayed(mEtForgetPw);
                    mTvForgetGetCode.setBackgroundResource(R.drawable.shape_register_code_back);
                    mLlForgetCheckCode.setBackgroundResource(R.drawable.shape_register_code_back);
                }
            });
        } else {
            UiUtils.showToastById(R.string.register_et_error1);
        }
    }

    /**
     * Checks in a fixed order: username, code, code verified, new password, then confirmation. The
     * first failure shows its toast, focuses the offending field where there is one and returns
     * true. Returning false means everything passed.
     */
    private boolean validateInput() {
        if (mEtForgetUsername.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error1);
            UiUtils.requestFocusDelayed(mEtForgetUsername);
            return true;
        }
        if (mEtForgetCode.length() == 0) {
            UiUtils.showToastById(R.string.register_et_error1);
            UiUtils.requestFocusDelayed(mEtForgetCode);
            return true;
        }
        // Placed after the emptiness checks, so a user who typed a code but never tapped the check
        // icon is told to verify it first.
        if (!codeVerified) {
            UiUtils.showToastById(R.string.check_code_hint);
            return true;
        }
        if (mEtForgetPw.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error2);
            UiUtils.requestFocusDelayed(mEtForgetPw);
            return true;
        }
        if (mEtForgetPwre.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error3);
            UiUtils.requestFocusDelayed(mEtForgetPwre);
            return true;
        }
        // The comparison is on trimmed text, so "abc1 " and "abc1" match, while "abc1" against
        // "abc2" clears the confirmation field and asks for it again.
        String confirmPw = mEtForgetPwre.getText().toString().trim();
        if (!confirmPw.equals(mEtForgetPw.getText().toString().trim())) {
            mEtForgetPwre.setText("");
            UiUtils.showToastById(R.string.register_et_error2);
            UiUtils.requestFocusDelayed(mEtForgetPwre);
            return true;
        }
        return false;
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.forget_pw), true);
        hasUsername = false;
        hasCode = false;
        hasPassword = false;
        hasConfirmPassword = false;
        // When the countdown finishes, codeSent drops back to false, so the username watcher can
        // restyle the get-code control again.
        CountdownUtils.setListener(finished -> codeSent = false);
        setupTextWatchers();
    }

    private void setupTextWatchers() {
        // The toolbar's back arrow hides the keyboard before navigating back.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(activity);
                onBackPressedSupport();
            }
        });
        mEtForgetUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the username is non-empty while a code is pending, neither branch runs, so
                // hasUsername keeps its last value and the countdown keeps control of the get-code
                // styling.
                if (mEtForgetUsername.length() > 0 && !codeSent) {
                    hasUsername = true;
                    mTvForgetGetCode.setBackgroundResource(R.drawable.shape_register_code_back_enable_right);
                    mLlForgetCheckCode.setBackgroundResource(R.drawable.shape_register_code_back);
                } else if (mEtForgetUsername.length() == 0) {
                    mTvForgetGetCode.setBackgroundResource(R.drawable.shape_register_code_back);
                    mLlForgetCheckCode.setBackgroundResource(R.drawable.shape_register_code_back);
                    hasUsername = false;
                }
                refreshFindButton();
            }
        });
        mEtForgetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasCode = mEtForgetCode.length() > 0;
                refreshFindButton();
            }
        });
        mEtForgetPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasPassword = mEtForgetPw.length() > 0;
                refreshFindButton();
            }
        });
        mEtForgetPwre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasConfirmPassword = mEtForgetPwre.length() > 0;
                refreshFindButton();
            }
        });
    }


    /**
     * Changes only the button's background and text color; the button stays clickable either way,
     * and validateInput decides whether a click submits.
     */
    private void refreshFindButton() {
        if (hasUsername && hasCode && hasPassword && hasConfirmPassword) {
            mBtnFindNow.setBackgroundResource(R.drawable.sele_btn_base_back);
            mBtnFindNow.setTextColor(UiUtils.getColor(R.color.sele_color_singin));
        } else {
            mBtnFindNow.setBackgroundResource(R.drawable.shape_btn_back_disable);
            mBtnFindNow.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
        }
    }

    /**
     * Stores the trimmed username in the field before requesting, and shows a toast instead of a
     * request when it is empty.
     */
    private void sendVerifyCode() {
        username = mEtForgetUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            UiUtils.showToastById(R.string.login_et_error1);
            return;
        }
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().getForgetCode(username, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                dismissProgressDialog();
                UiUtils.showToastById(R.string.code_send);
                UiUtils.requestFocusDelayed(mEtForgetCode);
                // Set before the countdown starts, so the username watcher stops restyling the
                // get-code control from this point on.
                codeSent = true;
                // The label is passed through a WeakReference, so the countdown does not keep the
                // view strongly reachable after the screen goes away.
                CountdownUtils.startCountdown(new WeakReference<>(mTvForgetGetCode),
                        UiUtils.getString(R.string.getcode), 60, 1, true);
                mLlForgetCheckCode.setBackgroundResource(R.drawable.shape_register_code_back_enable_left);
                mTvForgetGetCode.setBackgroundResource(R.drawable.shape_register_code_back);
            }

            // Both failure paths go through resetGetCodeState and leave codeSent false, so the
            // user can request again at once.
            @Override
            public void onError(int errorNo, String strMsg, String textError) {
                super.onError(errorNo, strMsg, textError);
                resetGetCodeState();
            }

            @Override
            public void onConnectionFailed(String textError) {
                super.onConnectionFailed(textError);
                resetGetCodeState();
            }
        });
    }

    /**
     * Shared cleanup for a failed code request: closes the dialog and restores the check-code
     * row's background, leaving the get-code label's background unchanged.
     */
    private void resetGetCodeState() {
        dismissProgressDialog();
        mLlForgetCheckCode.setBackgroundResource(R.drawable.shape_register_code_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpw;
    }
}
