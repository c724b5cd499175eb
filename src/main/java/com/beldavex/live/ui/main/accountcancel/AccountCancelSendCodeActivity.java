/*
 * Drives account cancellation by verification code. initView2 sets up the toolbar and listeners,
 * then loads the user's security info; a bound phone or email address is shown and marks the
 * account as eligible. Sending a code starts a countdown that reposts a runnable every second on a
 * Handler, and the confirm button turns on only when the account is bound and a six-character code
 * has been typed. Confirming submits the code with the shown address; on success the input area is
 * hidden, the confirm button acts as back, and back navigation exits through
 * ActivityNavigator.exitVisitorLogin.
 */
package com.beldavex.live.ui.main.accountcancel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.AccountSecurityBean;

import app.net.callback.BaseResultCallback;
import app.nav.ActivityNavigator;
import net.NetRequest;
import app.util.ToastUtils;
import app.util.UiUtils;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotated view fields are filled by AccountCancelSendCodeActivity_ViewBinding and are null
 * again after its unbind.
 */
public class AccountCancelSendCodeActivity extends SimpleActivity {

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.et_auth_code)
    public EditText mEtAuthCode;
    @BindView(R.id.tv_send_code)
    public TextView mTvSendCode;
    @BindView(R.id.tv_yes)
    public TextView mTvYes;
    @BindView(R.id.llt_input)
    public View mLltInput;
    @BindView(R.id.tv_success_text)
    public View mTvSuccessText;
    @BindView(R.id.tv_error_tip)
    public TextView mTvErrorTip;

    /**
     * Both flags must be true before the confirm button is enabled. codeComplete tracks the typed
     * code length, and accountBound tracks the loaded security info.
     */
    public boolean codeComplete = false;
    public boolean accountBound = false;
    /**
     * Null until loadAccountSecurity succeeds; until then the code watcher leaves codeComplete
     * unchanged.
     */
    public AccountSecurityBean accountSecurity;

    public static void start(final Context context) {
        context.startActivity(new Intent(context, AccountCancelSendCodeActivity.class));
    }

    /**
     * Called after every text change. For example, a six-character code on an account with no
     * bound phone or email still leaves the button disabled.
     */
    public final void updateConfirmButton() {
        mTvYes.setEnabled(codeComplete && accountBound);
    }

    /**
     * Shows the loading indicator, and every callback path dismisses it. Only the first element of
     * the returned array is parsed. A JSONException is only logged, which leaves accountBound at
     * its previous value.
     */
    public final void loadAccountSecurity() {
        NetRequest request = NetRequest.getInstance();
        showLoading();
        request.getLoginInfo(App.getInstance().getUid(), App.getInstance().getToken(),
                this, new BaseResultCallback(this) {
                    @Override
                    public void onSuccess(JSONArray obj) {
                        super.onSuccess(obj);
                        dismissProgressDialog();
                        JSONObject object;
                        try {
                            object = obj.getJSONObject(0);
                            accountSecurity = gson.fromJson(object.toString(), AccountSecurityBean.class);
                            // An account with neither a phone nor an email bound has nowhere to
                            // receive a code, so it stays ineligible and the user is prompted to
                            // bind one.
                            if (!accountSecurity.isPhoneBind() && !accountSecurity.isEmailBind()) {
                                ToastUtils.showShortRes(R.string.need_bind_phone_or_email);
                                accountBound = false;
                            } else {
                                accountBound = true;
                                // The phone number wins when both are bound; the email is shown
                                // only when no phone is bound.
                                String number = "";
                                if (accountSecurity.isPhoneBind()) {
                                    number += accountSecurity.phone_no;
                                } else if (accountSecurity.isEmailBind()) {
                                    number = accountSecurity.email_no;
                                }
                                mTvNumber.setText(number);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg, String subCode) {
                        super.onError(code, msg, subCode);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Sends the code to the trimmed text of mTvNumber, so it depends on loadAccountSecurity having
     * filled that view.
     */
    public final void requestSendCode() {
        NetRequest request = NetRequest.getInstance();
        showLoading();
        request.sendBindCodeForLogout(App.getInstance().getUid(), App.getInstance().getToken(), mTvNumber.getText().toString().trim()
                , AccountCancelSendCodeActivity.this, new BaseResultCallback(AccountCancelSendCodeActivity.this) {
                    @Override
                    public void onSuccess(JSONArray array) {
                        super.onSuccess(array);
                        dismissProgressDialog();
                        // The handler is created on the first successful send and reused for later
                        // sends.
                        if (codeHandler == null) {
                            codeHandler = new SendCodeHandler(AccountCancelSendCodeActivity.this);
                        }
                        // Resetting the count to 60 and clearing queued callbacks before posting
                        // the first tick means a new countdown never runs alongside an old one.
                        countdownSeconds = 60;
                        mTvSendCode.setEnabled(false);
                        codeHandler.removeCallbacksAndMessages(null);
                        codeHandler.postDelayed(new CountdownRunnable(AccountCancelSendCodeActivity.this), 1000L);
                        UiUtils.showToast(UiUtils.getString(R.string.code_send_success_plesae_get));
                    }


                    @Override
                    public void onError(int code, String msg, String subCode) {
                        super.onError(code, msg, subCode);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Submits the typed code untrimmed, together with the trimmed address shown on screen; the
     * server response decides whether cancellation succeeded.
     */
    public final void verifyAuthCode() {
        NetRequest request = NetRequest.getInstance();
        showLoading();
        request.logoutUser(App.getInstance().getUid(), App.getInstance().getToken(),
                mEtAuthCode.getText().toString(),
                mTvNumber.getText().toString().trim(),
                AccountCancelSendCodeActivity.this, new BaseResultCallback(AccountCancelSendCodeActivity.this) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        dismissProgressDialog();
                        // Hiding the input area also records completion: both the back handler and
                        // the confirm button check whether mLltInput is GONE.
                        mLltInput.setVisibility(View.GONE);
                        mTvSuccessText.setVisibility(View.VISIBLE);
                        mTvYes.setText(R.string.back);
                    }

                    @Override
                    public void onError(int code, String msg, String subCode) {
                        super.onError(code, msg, subCode);
                        dismissProgressDialog();
                        // On a server error, the message and sub-code are passed to
                        // showErrorMessage; the other failure paths only dismiss the loading
                        // indicator.
                        showErrorMessage(msg, subCode);
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Once cancellation has succeeded the input area is gone, and back leaves through
     * exitVisitorLogin instead of returning to the previous screen.
     */
    @Override
    public void onBackPressedSupport() {
        if (mLltInput.getVisibility() == View.GONE) {
            ActivityNavigator.exitVisitorLogin(this);
            return;
        }
        super.onBackPressedSupport();
    }

    /**
     * Removing pending callbacks stops the countdown from posting to a destroyed screen; the
     * handler is still null if no code was ever sent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeHandler != null) {
            codeHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.account_cancellation), false);
        // Starts disabled until both eligibility flags are true.
        mTvYes.setEnabled(false);
        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked example once the security info has loaded: "12345" gives false, while
                // "123456" gives true and hides the keyboard. Before the load, typing changes
                // nothing here.
                if (accountSecurity != null) {
                    String code = s.toString();
                    codeComplete = code.length() == 6;
                    if (codeComplete) {
                        hideSoftKeyboard(mEtAuthCode);
                    }
                }
                updateConfirmButton();
            }
        });
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until loadAccountSecurity succeeds with a bound address, this flag is false and
                // a tap only shows the bind prompt.
                if (!accountBound) {
                    ToastUtils.showShortRes(R.string.need_bind_phone_or_email);
                    return;
                }
                requestSendCode();
            }
        });
        mTvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After success this button shows the back text and takes the same path as the
                // back key.
                if (mLltInput.getVisibility() == View.GONE) {
                    onBackPressedSupport();
                    return;
                }
                verifyAuthCode();
            }
        });
        // The security info is loaded last, after all listeners are attached.
        loadAccountSecurity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancel_sendcode_layout;
    }

    /**
     * Used by requestSendCode, CountdownRunnable and onDestroy.
     */
    public SendCodeHandler codeHandler;
    /**
     * Seconds remaining in the countdown; each tick decrements it before showing it.
     */
    public int countdownSeconds = 60;

    public class SendCodeHandler extends Handler {
        public final WeakReference<AccountCancelSendCodeActivity> activityRef;

        public SendCodeHandler(AccountCancelSendCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    public class CountdownRunnable implements Runnable {
        public final WeakReference<AccountCancelSendCodeActivity> activityRef;

        public CountdownRunnable(AccountCancelSendCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Each tick runs one second after it was posted. Trace: after a send the count is 60, and
         * the first tick makes it 59, shows it and reposts. The tick that brings it to 0
         * re-enables the button, restores the get-code text and clears the queue, so values 59
         * down to 1 are shown before the reset, which comes about 60 seconds after the send.
         */
        @Override
        public void run() {
            final AccountCancelSendCodeActivity activity = activityRef.get();
            countdownSeconds--;
            // If the bound view has been cleared, the chain stops without reposting.
            if (mTvSendCode == null) {
                return;
            }
            if (countdownSeconds >= 1) {
                mTvSendCode.setEnabled(false);
                activity.mTvSendCode.setText(getString(R.string.sended_format, countdownSeconds));
                codeHandler.postDelayed(new CountdownRunnable(activity), 1000L);
            } else {
                mTvSendCode.setEnabled(true);
                activity.mTvSendCode.setText(UiUtils.getString(R.string.getcode));
                activity.codeHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
