/*
 * Lets the user set a new password for the account number and verification code that arrive as
 * Intent extras, and sends all three to the server through NetRequest.resetPassword. initView2
 * calls initData, initView and initEvent in that order. A text watcher keeps the submit button
 * disabled until the password has at least six characters. On success the ResetPasswordCallback
 * shows a success panel and posts a finish to changePwdHandler three seconds later, and onDestroy
 * clears that handler so the delayed finish cannot run after destruction.
 */
package com.beldavex.live.ui.login.act;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

import app.util.Logger;
import app.util.UiUtils;
import net.NetRequest;
import app.net.callback.BaseResultCallback;

public class ChangePwdActivity extends SimpleActivity {

    public static final String TAG = "ChangePwdActivity";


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
    @BindView(R.id.et_user_name)
    public TextView etUserName;
    @BindView(R.id.et_regiester_pwd)
    public EditText etRegiesterPwd;
    @BindView(R.id.iv_see_pwd)
    public ImageView ivSeePwd;
    @BindView(R.id.tv_error_msg)
    public TextView tvErrorMsg;
    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;
    @BindView(R.id.tv_send_success)
    public TextView tvSendSuccess;
    @BindView(R.id.rl_send_code_success)
    public RelativeLayout rlSendCodeSuccess;

    
    /**
     * Overwritten with false in initView before setEditTextShow first reads it, so the password
     * starts masked whatever this initial value is.
     */
    public boolean isSee = true;//isSeePwd
    public ChangePwdHandler changePwdHandler;
    
    /**
     * Both values are read from the Intent in initData and passed unchanged to resetPassword;
     * getStringExtra yields null when an extra is absent.
     */
    public String userNumber;
    public String code;
    public static final String USER_NUMBER_KEY = "USERNUMBER";
    public static final String CODE_KEY = "CODE";

    /**
     * initData must run first so etUserName shows the number. initView must run before any reset
     * request, because it creates changePwdHandler, which onSuccess and onDestroy use.
     */
    @Override
    public void initView2() {
        initData();
        initView();
        initEvent();
    }

    private void initView() {
        isSee = false;
        setEditTextShow();
        UiUtils.setBold(tvRight, true);
        UiUtils.setBold(tvContent, true);
        tvRegiset.setBackgroundResource(R.drawable.shape_followed);
        // Starts disabled; only the password watcher in initEvent can enable it.
        tvRegiset.setEnabled(false);
        changePwdHandler = new ChangePwdHandler(this);

        llRegistRight.setVisibility(View.INVISIBLE);
        tvContent.setText(UiUtils.getString(R.string.change_pass));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }


    public final void initEvent() {
        etRegiesterPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Fires when an insertion starts at index 5 or later, e.g. typing the sixth
                // character gives start=5, count=1. afterTextChanged runs after this and rechecks
                // the full length, so its result is the one that sticks.
                if (start >= 5 && 0 != count) {
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Six or more characters enable the button
                if (length < 6) {
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                    tvRegiset.setEnabled(false);
                } else {
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);
                }
            }
        });
    }


    @OnClick({R.id.ll_back_left, R.id.iv_see_pwd, R.id.tv_regiset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_left:
                finish();
                break;
            case R.id.iv_see_pwd:
                // Flips between plain and masked and reapplies both the transformation and the eye
                // icon.
                isSee = !isSee;
                setEditTextShow();
                break;
            case R.id.tv_regiset:
                attemptReset();
                break;
        }
    }

    public final void attemptReset() {
        String pwd = etRegiesterPwd.getText().toString();
        // Only emptiness is checked here; the six-character minimum is enforced by the watcher
        // disabling the button.
        if (TextUtils.isEmpty(pwd)) {
            UiUtils.showToast(UiUtils.getString(R.string.login_et_error2));
            return;
        } else {
            NetRequest mNetRequest = new NetRequest();
            // The callback takes this activity as its Context; its handlers dismiss the progress
            // dialog and update this screen's views.
            mNetRequest.resetPassword(userNumber, pwd, code, this, new ResetPasswordCallback(this));
        }
    }

    /**
     * Swaps the display mode of the password field without changing its text, then puts the cursor
     * back at the end using the length read before the swap.
     */
    public void setEditTextShow() {
        String string = etRegiesterPwd.getText().toString();
        if (isSee) {
            // HideReturnsTransformationMethod shows the characters in plain text.
            etRegiesterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivSeePwd.setImageResource(R.drawable.see_pwd);
        } else {
            etRegiesterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivSeePwd.setImageResource(R.drawable.not_see_pwd);
        }
        etRegiesterPwd.setSelection(string.length());
    }

    public final void initData() {
        Intent intent = getIntent();
        userNumber = intent.getStringExtra(USER_NUMBER_KEY);
        code = intent.getStringExtra(CODE_KEY);
        etUserName.setText(userNumber);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed finish posted by onSuccess if the screen is destroyed within the three
        // seconds.
        changePwdHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The only use of this handler in the code shown is postDelayed in
     * ResetPasswordCallback.onSuccess and the clearing in onDestroy.
     */
    public class ChangePwdHandler extends Handler {
        public final WeakReference<ChangePwdActivity> activityRef;

        public ChangePwdHandler(ChangePwdActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Handles the three outcomes of resetPassword; each one dismisses the progress dialog after
     * the base class handling.
     */
    public class ResetPasswordCallback extends BaseResultCallback {
        public ResetPasswordCallback(Context context) {
            super(context);
        }


        @Override
        public void onSuccess(JSONArray dataJSONArray) {
            super.onSuccess(dataJSONArray);
            dismissProgressDialog();
            Logger.logMessage(TAG, "resetPass:" + dataJSONArray);
            // Hides any error left by an earlier failed attempt before the success panel is shown.
            tvErrorMsg.setVisibility(View.INVISIBLE);
            rlSendCodeSuccess.setVisibility(View.VISIBLE);
            // Closes the screen after 3000 ms, giving the user three seconds to read the success
            // panel.
            changePwdHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 3000);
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
            // Shows the error text from the server in the inline error view rather than in a
            // toast.
            tvErrorMsg.setText(errorString);
        }
    }

}
