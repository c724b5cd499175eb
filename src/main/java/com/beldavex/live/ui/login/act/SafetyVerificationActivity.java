/*
 * A verification screen where the user types an email or phone number, requests a code, and then
 * submits the six-character code to bind the login. sendCode starts a 60-second countdown on the
 * send button and fires sendBindCode. Text watchers enable the submit button only when the code
 * has six characters. submit calls bindLoginInfo with the app's uid and token. On success, a
 * delayed task on the shared handler posts LoginSuccess and finishes the screen. The countdown
 * ticks and that delayed finish share one handler, which initView creates and onDestroy clears.
 * Back, whether the on-screen row or the hardware key, logs out before closing.
 */
package com.beldavex.live.ui.login.act;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.bean_eventbus.Event;

import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.UiUtils;
import net.NetRequest;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * @Description 安全验证页面
 */

public class SafetyVerificationActivity extends SimpleActivity {
    /**
     * Log tag passed to Logger for server responses and events.
     */
    public static final String TAG = "SafetyVerificationActiv";
    @BindView(R.id.ll_back_left)
    public LinearLayout llBackLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.ll_regist_right)
    public LinearLayout llRegistRight;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_change_http)
    public TextView ivChangeHttp;
    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.iv_close_name)
    public ImageView ivCloseName;
    @BindView(R.id.et_regiester_code)
    public EditText etRegiesterCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.et_invite_code)
    public EditText etInviteCode;
    @BindView(R.id.iv_close_invite)
    public ImageView ivCloseInvite;
    @BindView(R.id.tv_error_msg)
    public TextView tvErrorMsg;
    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;
    @BindView(R.id.tv_send_success)
    public TextView tvSendSuccess;
    @BindView(R.id.rl_send_code_success)
    public RelativeLayout rlSendCodeSuccess;
    /**
     * Created in initView. The countdown ticks and the delayed finish after a successful reset are
     * both posted to it, so clearing its callbacks cancels all of them.
     */
    public SafeHandler handler;
    /**
     * Seconds left before the send button is enabled again. sendCode resets it to 60 and each
     * CountdownRunnable tick lowers it by one.
     */
    public int countdown = 60;

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_verification;
    }

    /**
     * Starts the submit button disabled with the shape_followed background; the code watcher
     * enables it with shape_following. This method also creates the handler, so nothing may post
     * to it before initView runs.
     */
    private void initView() {
        tvRegiset.setBackgroundResource(R.drawable.shape_followed);
        tvRegiset.setEnabled(false);
        UiUtils.setBold(tvRight, true);
        UiUtils.setBold(tvContent, true);
        llRegistRight.setVisibility(View.INVISIBLE);
        tvContent.setText(UiUtils.getString(R.string.save_check_code));
        handler = new SafeHandler(this);
    }

    /**
     * Handler built with the no-argument constructor, so it is tied to the looper of the thread
     * that constructs it. It holds the activity only through a weak reference.
     */
    public class SafeHandler extends Handler {
        public final WeakReference<SafetyVerificationActivity> weakReference;

        public SafeHandler(SafetyVerificationActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }
    }

    /**
     * 已发送验证码倒计时Runnable
     */
    public class CountdownRunnable implements Runnable {

        /**
         * Weak reference to the activity; each tick posts a new CountdownRunnable that takes the
         * same activity.
         */
        public final WeakReference<SafetyVerificationActivity> activityRef;

        public CountdownRunnable(SafetyVerificationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {

            // Trace from sendCode: countdown is 60 and the first tick, one second later, makes it
            // 59 and shows 59. Ticks keep showing 58 down to 1, each reposting one second later.
            // The tick that brings it to 0 restores the button, about 60 seconds after the tap.
            SafetyVerificationActivity safetyVerificationActivity = activityRef.get();
            countdown--;
            // Returns without rescheduling when the send button field is null, as it is after the
            // binding's unbind, which ends the chain of ticks.
            if (safetyVerificationActivity.tvSendCode == null) {
                return;
            }
            if (countdown >= 1) {
                // sended_format takes the remaining seconds as its format argument.
                safetyVerificationActivity.tvSendCode.setText(getString(R.string.sended_format, countdown));
                getHandler(SafetyVerificationActivity.this).postDelayed(new CountdownRunnable(safetyVerificationActivity), 1000);
            } else {
                safetyVerificationActivity.tvSendCode.setBackgroundResource(R.drawable.shape_btn_edit_save_normal);
                safetyVerificationActivity.tvSendCode.setText(UiUtils.getString(R.string.getcode));
                // Removes only this countdown runnable, so a delayed finish posted after a
                // successful reset still runs.
                getHandler(safetyVerificationActivity).removeCallbacks(this);
                // Enabled again only here, once the countdown reaches zero. A failed send does not
                // unlock the button early.
                safetyVerificationActivity.tvSendCode.setEnabled(true);
            }
        }
    }

    @Override
    public void initView2() {
        // Registers with EventBus before the views are set up. onDestroy unregisters, and the two
        // calls must stay paired.
        EventBusUtils.register(this);
        initView();
        //监听 editText
        addTextWatchers();
    }

    private void addTextWatchers() {
        etRegiesterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is the edit offset, so start >= 5 with inserted characters means a sixth
                // or later character was typed. For example, typing the sixth digit gives start 5,
                // count 1 and enables submit before afterTextChanged checks the full length.
                if (start >= 5 && count != 0) {
                    hideSoftKeyboard(etRegiesterCode);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the code at six characters. Pasting 1234567 is cut to 123456 with the
                // cursor at its end, and the setText call re-enters this method with length 6,
                // landing in the last branch. Math.min protects substring when trimming spaces
                // leaves fewer than six characters. Any length under six disables submit, so
                // deleting a digit locks the button again.
                int length = s.length();
                if (length > 6) {
                    String trim = etRegiesterCode.getText().toString().trim();
                    String sub = trim.substring(0, Math.min(6, trim.length()));
                    etRegiesterCode.setText(sub);
                    etRegiesterCode.setSelection(sub.length());
                } else if (length < 6) {
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                    tvRegiset.setEnabled(false);
                } else {
                    hideSoftKeyboard(etRegiesterCode);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);

                }
            }
        });
        etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The invite clear icon shows only while the field has text. Tapping it empties
                // the field, which runs this method again and hides the icon.
                if (!s.toString().equals("")) {
                    ivCloseInvite.setVisibility(View.VISIBLE);
                } else {
                    ivCloseInvite.setVisibility(View.GONE);
                }
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the account field: the clear icon shows while it has text and
                // hides when it is empty.
                if (!s.toString().equals("")) {
                    ivCloseName.setVisibility(View.VISIBLE);
                } else {
                    ivCloseName.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * eventBus 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(Event.LoginSuccess loginSuccess) {
        // Only logs. This screen posts the same event itself three seconds after a successful
        // reset.
        Logger.logMessage(TAG, "onLoginSuccess:");
    }

    @OnClick({R.id.ll_back_left, R.id.iv_close_name, R.id.tv_send_code, R.id.iv_close_invite, R.id.tv_regiset})
    public void onViewClicked(View view) {
        // One handler for every bound click, with the view id choosing the action. Back logs out
        // before closing, the same as onKeyDown.
        switch (view.getId()) {
            case R.id.ll_back_left:
                LoginUtils.logout(activity);
                finish();
                break;
            case R.id.iv_close_name:
                etUserName.setText("");
                break;
            case R.id.iv_close_invite:
                etInviteCode.setText("");
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_regiset:
                submit();
                break;
        }
    }

    /**
     * 重置验证码
     */
    private void submit() {
        // Only emptiness is checked here; the six-character rule is enforced by the watcher that
        // enables this button. The request sends the app-wide uid and token along with the entered
        // account text and code.
        String userMsg = etUserName.getText().toString();
        String code = etRegiesterCode.getText().toString();
        if (TextUtils.isEmpty(userMsg)) {
            UiUtils.showToast(UiUtils.getString(R.string.plesase_enter_email_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            UiUtils.showToast(UiUtils.getString(R.string.promocode_error));
            return;
        }
        new NetRequest().bindLoginInfo(App.getInstance().getUid(),
                App.getInstance().getToken(), userMsg, code, this, new ResetCodeCallback(this));
    }

    /**
     * 重置结果
     */
    public class ResetCodeCallback extends BaseResultCallback {
        public ResetCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            dismissProgressDialog();
            Logger.logMessage(TAG, "ResetCode:" + response);
            tvErrorMsg.setVisibility(View.INVISIBLE);
            rlSendCodeSuccess.setVisibility(View.VISIBLE);
            getHandler(SafetyVerificationActivity.this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBusUtils.post(new Event.LoginSuccess());
                    finish();
                }
            }, 3000);
        }

        @Override
        public void onError(int errCode, String errTitle, String errCodeStr) {
            super.onError(errCode, errTitle, errCodeStr);
            dismissProgressDialog();
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(errCodeStr);
        }

        @Override
        public void onConnectionFailed(String e) {
            super.onConnectionFailed(e);
            dismissProgressDialog();
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The countdown starts before the request is sent, so the button stays locked for the full
        // minute whatever the result.
        String userMsg = etUserName.getText().toString();
        if (TextUtils.isEmpty(userMsg)) {
            UiUtils.showToast(UiUtils.getString(R.string.plesase_enter_email_phone));
            return;
        }
        tvSendCode.setBackgroundResource(R.drawable.shape_followed);
        countdown = 60;
        tvSendCode.setEnabled(false);
        // Removes every pending task first, so tapping send again restarts one countdown instead
        // of stacking several.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new CountdownRunnable(this), 1000);
        new NetRequest().sendBindCode(App.getInstance().getUid(),
                App.getInstance().getToken(), userMsg, this, new SendCodeCallback(this));
    }

    /**
     * 发送结果
     */
    public class SendCodeCallback extends BaseResultCallback {
        public SendCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            dismissProgressDialog();
            Logger.logMessage(TAG, "SendCode:" + response);
            tvErrorMsg.setVisibility(View.INVISIBLE);
            UiUtils.showToast(UiUtils.getString(R.string.code_send_success_plesae_get));
        }

        @Override
        public void onError(int errCode, String errTitle, String errCodeStr) {
            super.onError(errCode, errTitle, errCodeStr);

            dismissProgressDialog();
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(errCodeStr);

        }

        @Override
        public void onConnectionFailed(String e) {
            super.onConnectionFailed(e);
            dismissProgressDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Removes every pending countdown tick and delayed finish, so none of them runs after the
        // screen is destroyed.
        super.onDestroy();
        EventBusUtils.unregister(this);
        getHandler(this).removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back logs out and finishes, and the key is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginUtils.logout(activity);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static accessors for a given instance's state.
     */
    public static int getCountdown(SafetyVerificationActivity activity) {
        return activity.countdown;
    }

    public static int decrementCountdown(SafetyVerificationActivity activity) {
        // Post-decrement returns the value before lowering it: 60 returns 60 and leaves 59.
        return activity.countdown--;
    }

    public static SafeHandler getHandler(SafetyVerificationActivity activity) {
        // Returns null until initView has created the handler.
        return activity.handler;
    }
}
