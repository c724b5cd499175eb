/*
 * First step of password recovery. The user enters an account, requests a reset code with
 * getResetCode, types a six-character code, and checkResetCode verifies it. On success,
 * openChangePwd starts ChangePwdActivity with the account and code as extras, and this screen then
 * finishes. countdown and countdownHandler form a 60-second resend lock: SendCodeCallback resets
 * the counter and posts CountdownRunnable, which decrements it once per second and reposts itself
 * until it reaches zero, then re-enables the send button. onDestroy clears the handler so no tick
 * outlives the screen.
 */
package com.beldavex.live.ui.login.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.Logger;
import app.util.UiUtils;
import net.NetRequest;
import app.net.callback.BaseResultCallback;

public class ForgetPasswordActivity extends SimpleActivity {

    public static final String TAG = "ForgetPasswordActivity";


    @BindView(R.id.ll_back_left)
    public LinearLayout llBackLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.ll_regist_right)
    public LinearLayout llRegistRight;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_change_http)
    public ImageView ivChangeHttp;
    /**
     * Editable here, unlike the read-only account view on the change-password screen.
     */
    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.iv_close_number)
    public ImageView ivCloseNumber;
    @BindView(R.id.et_regiester_code)
    public EditText etRegiesterCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.tv_error_msg)
    public TextView tvErrorMsg;
    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;
    @BindView(R.id.tv_send_success)
    public TextView tvSendCodeSuccess;
    @BindView(R.id.rl_send_code_success)
    public RelativeLayout rlSendCodeSuccess;


    /**
     * Shared by SendCodeCallback and CountdownRunnable; countdown holds the seconds left before
     * another code can be requested.
     */
    public CountdownHandler countdownHandler;
    public int countdown = 60;

    /**
     * initView must run before any request, because it creates countdownHandler, which
     * SendCodeCallback and onDestroy use.
     */
    @Override
    public void initView2() {
        initView();
        initEvnet();
    }

    private void initView() {
        llRegistRight.setVisibility(View.INVISIBLE);
        tvContent.setText(UiUtils.getString(R.string.change_pass));
        UiUtils.setBold(tvRight, true);
        UiUtils.setBold(tvContent, true);
        tvRegiset.setBackgroundResource(R.drawable.shape_followed);
        tvRegiset.setEnabled(false);

        countdownHandler = new CountdownHandler(this);
    }

    public final void initEvnet() {
        etRegiesterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the password screen: an insertion starting at index 5 or later
                // hides the keyboard and enables submit; afterTextChanged then rechecks the full
                // length.
                if (start >= 5 && 0 != count) {
                    hideSoftKeyboard(etRegiesterCode);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length > 6) {
                    // Cuts the input to the first six characters, e.g. a pasted "12345678" becomes
                    // "123456". setText re-enters this watcher, and a pass with length 6
                    // enables the button.
                    String code = etRegiesterCode.getText().toString().trim();
                    code = code.substring(0, Math.min(6, code.length()));
                    etRegiesterCode.setText(code);
                    etRegiesterCode.setSelection(code.length());
                } else if (length < 6) {
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                    tvRegiset.setEnabled(false);
                } else {
                    // Exactly six characters: the code is complete, so the keyboard is hidden and
                    // submit is enabled.
                    hideSoftKeyboard(etRegiesterCode);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @OnClick({R.id.ll_back_left, R.id.iv_close_number, R.id.tv_regiset, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_left:
                finish();
                break;
            case R.id.iv_close_number:
                // Only clears the account field; a running countdown and the typed code are left
                // as they are.
                etUserName.setText("");
                break;
            case R.id.tv_regiset:
                changePwd();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
        }
    }

    public final void changePwd() {
        String userNumber = etUserName.getText().toString();
        String code = etRegiesterCode.getText().toString();
        // The account is checked before the code; each failure shows its own toast and sends no
        // request.
        if (TextUtils.isEmpty(userNumber)) {
            UiUtils.showToast(UiUtils.getString(R.string.plesase_enter_email_phone));
            return;
        } else {
            if (TextUtils.isEmpty(code)) {
                UiUtils.showToast(UiUtils.getString(R.string.promocode_error));
                return;
            } else {
                NetRequest mNetRequest = new NetRequest();
                mNetRequest.checkResetCode(userNumber, code, this, new ResetCodeCallback(this));
            }
        }
    }

    /**
     * The keys match ChangePwdActivity.USER_NUMBER_KEY and CODE_KEY. The fields are read when
     * verification succeeds, so this uses whatever the fields hold at that moment.
     */
    public final void openChangePwd() {
        String userNumber = etUserName.getText().toString();
        String code = etRegiesterCode.getText().toString();
        Intent intent = new Intent(this, ChangePwdActivity.class);
        intent.putExtra("USERNUMBER", userNumber);
        intent.putExtra("CODE", code);
        startActivity(intent);
    }

    public class CountdownHandler extends Handler {
        public final WeakReference<ForgetPasswordActivity> activityRef;

        public CountdownHandler(ForgetPasswordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Only the account is required. Repeated sends are blocked by SendCodeCallback disabling
     * tvSendCode, not by a check here.
     */
    public final void sendCode() {
        String userNumber = etUserName.getText().toString();
        if (TextUtils.isEmpty(userNumber)) {
            UiUtils.showToast(UiUtils.getString(R.string.plesase_enter_email_phone));
            return;
        } else {
            NetRequest mNetRequest = new NetRequest();
            mNetRequest.getResetCode(userNumber, this, new SendCodeCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so none run on a destroyed activity.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    public class ResetCodeCallback extends BaseResultCallback {
        public ResetCodeCallback(Context context) {
            super(context);
        }


        @Override
        public void onSuccess(JSONArray dataJSONArray) {
            super.onSuccess(dataJSONArray);
            dismissProgressDialog();
            Logger.logMessage(TAG, "ResetCode:" + dataJSONArray);
            // openChangePwd reads the input fields, so it runs before finish closes this screen.
            openChangePwd();
            finish();
        }

        @Override
        public void onConnectionFailed(String errorString) {
            super.onConnectionFailed(errorString);
            dismissProgressDialog();
        }

        @Override
        public void onError(int errorIndex, String tiltle, String errorString) {
            super.onError(errorIndex, tiltle, errorString);
            dismissProgressDialog();
            // Server errors are shown inline and leave the entered code in place for another try.
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(errorString);
        }
    }

    public class SendCodeCallback extends BaseResultCallback {
        public SendCodeCallback(Context context) {
            super(context);
        }


        @Override
        public void onSuccess(JSONArray dataJSONArray) {
            super.onSuccess(dataJSONArray);
            dismissProgressDialog();
            Logger.logMessage(TAG, "SendCode:" + dataJSONArray);
            // A JSONException while reading element 0 is only printed; the success handling below
            // still runs.
            try {
                dataJSONArray.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tvErrorMsg.setVisibility(View.INVISIBLE);
            UiUtils.showToast(UiUtils.getString(R.string.code_send_success_plesae_get));
            tvSendCode.setBackgroundResource(R.drawable.shape_followed);
            // Reset to 60 so the first tick shows 59, even when a previous countdown was still
            // running.
            countdown = 60;
            tvSendCode.setEnabled(false);
            // Removes any pending tick before posting a new one, so only one countdown chain
            // decrements the shared counter.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.postDelayed(new CountdownRunnable(ForgetPasswordActivity.this), 1000);
        }

        @Override
        public void onConnectionFailed(String errorString) {
            super.onConnectionFailed(errorString);
            dismissProgressDialog();
        }

        @Override
        public void onError(int errorIndex, String tiltle, String errorString) {
            super.onError(errorIndex, tiltle, errorString);
            dismissProgressDialog();
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(errorString);
        }
    }

    // Counts the resend delay down once per second until the code can be requested again
    public class CountdownRunnable implements Runnable {
        public final WeakReference<ForgetPasswordActivity> activityRef;

        public CountdownRunnable(ForgetPasswordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ForgetPasswordActivity activity = activityRef.get();

            // Decrements before any check. From 60, runs show 59 down to 1, and the sixtieth run
            // reaches 0 and takes the last branch, about a minute in all.
            countdown--;
            // A null view here (e.g. after the bindings are cleared) stops the chain without
            // reposting.
            if (activity.tvSendCode == null) {
                return;
            } else if (countdown >= 1) {
                activity.tvSendCode.setText(getString(R.string.sended_format, countdown));
                // Each tick posts a fresh runnable one second later instead of rescheduling this
                // one.
                countdownHandler.postDelayed(new ForgetPasswordActivity.CountdownRunnable(activity), 1000);
            } else {

                activity.tvSendCode.setBackgroundResource(R.drawable.shape_btn_edit_save_normal);
                activity.tvSendCode.setText(UiUtils.getString(R.string.getcode));
                // Clears any stray ticks before the send button is enabled again.
                activity.countdownHandler.removeCallbacksAndMessages(null);
                activity.tvSendCode.setEnabled(true);
            }
        }
    }
}
