/*
 * Completes a third-party sign-in by binding a user name to it. The third-party identity arrives
 * in intent extras. The user requests a verification code, types it, optionally adds an invite
 * code, and submits. Text watchers keep the submit button disabled until the code field holds six
 * characters, and show a clear icon for each non-empty field. A successful send starts a
 * once-a-second countdown on the shared handler that re-enables the send button at zero. A
 * successful submit parses the returned user, saves it and hands routing to LoginUtils. Leaving by
 * the back control or the back key logs out first.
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
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;

import java.lang.ref.WeakReference;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.UiUtils;

public class BindCodeActivity extends SimpleActivity {
    public static final String TAG = "BindCodeActivity";

    @BindView(R.id.ll_back_left)
    public LinearLayout llBackLeft;

    @BindView(R.id.et_invite_code)
    public EditText etInviteCode;

    @BindView(R.id.et_regiester_code)
    public EditText etRegiesterCode;

    @BindView(R.id.iv_change_http)
    public TextView ivChangeHttp;

    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;

    @BindView(R.id.iv_close_invite)
    public ImageView ivCloseInvite;

    @BindView(R.id.et_user_name)
    public EditText etUserName;

    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;

    @BindView(R.id.tv_send_success)
    public TextView tvSendSuccess;

    @BindView(R.id.rl_send_code_success)
    public RelativeLayout rlSendCodeSuccess;

    @BindView(R.id.ll_regist_right)
    public LinearLayout llRegistRight;

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_error_msg)
    public TextView tvErrorMsg;
    @BindView(R.id.iv_close_name)
    public ImageView ivCloseName;
    @BindView(R.id.tv_right)
    public TextView tvRight;

    public String unionId;
    public String type;
    public String avatar;
    public String nicename;
    public String tempAct;
    public boolean isRecord;

    /**
     * Seconds left before the send button re-enables; SendCodeCallback resets it to 60 and each
     * CountdownTask run decrements it, so all tasks share this one counter.
     */
    public int countdown = 60;
    /**
     * Created in initView and used only to post and clear CountdownTask steps; onDestroy empties
     * it so no step runs after the screen is gone.
     */
    public ActivityHandler handler;

    /**
     * Defaults to true when the extra is absent; when false, a bind whose user has bind_login "0"
     * also posts the close-main event.
     */
    public boolean isLookLogin;

    @Override
    public void initView2() {
        // Subscribes this screen to the event bus for onLoginSuccess; onDestroy unregisters it.
        EventBusUtils.register(this);
        unionId = getIntent().getStringExtra("unionid");
        type = getIntent().getStringExtra("type");
        avatar = getIntent().getStringExtra("avatar");
        nicename = getIntent().getStringExtra("nicename");
        tempAct = getIntent().getStringExtra("mTempAct");
        // Both flags default to true when the caller omits them and are passed unchanged to
        // routeAfterLogin after a successful bind.
        isLookLogin = getIntent().getBooleanExtra("isLookLogin", true);
        isRecord = getIntent().getBooleanExtra("isRecord", true);
        // initView creates the handler, which must exist before any send callback posts a
        // countdown step.
        initView();
        bindTextWatchers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_code;
    }

    private void initView() {
        // 设置默认注册按钮的颜色
        tvRegiset.setBackgroundResource(R.drawable.shape_followed);
        // The button starts disabled; only the code-field watcher enables it, once six characters
        // are present.
        tvRegiset.setEnabled(false);
        UiUtils.setBold(tvRight, true);
        UiUtils.setBold(tvContent, true);
        // INVISIBLE hides the right-hand area but keeps its layout space.
        llRegistRight.setVisibility(View.INVISIBLE);
        tvContent.setText(UiUtils.getString(R.string.bind_code));
        handler = new ActivityHandler(this);
    }

    @OnClick({R.id.iv_close_name, R.id.ll_back_left, R.id.tv_regiset, R.id.tv_send_code, R.id.iv_close_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_name:
                etUserName.setText("");
                break;
            case R.id.ll_back_left:
                // Leaving without binding logs out before closing, the same as the hardware back
                // key in onKeyDown.
                LoginUtils.logout(activity);
                finish();
                break;
            case R.id.tv_regiset:
                submitRegister();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.iv_close_invite:
                etInviteCode.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 绑定对三个输入框的字符变化监听
     */
    public final void bindTextWatchers() {
        etRegiesterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // True when text is inserted at index 5 or later, i.e. when the sixth character
                // arrives: typing the sixth digit gives start=5, count=1. afterTextChanged applies
                // the same enabling, so this is an earlier path to it.
                if ((start >= 5)&&(count!=0)) {
                    hideSoftKeyboard(etRegiesterCode);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                    tvRegiset.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Over six characters, the trimmed text is cut to its first six, e.g. a pasted
                // "1234567" becomes "123456". setText fires this watcher again with length 6,
                // which enables the button. setSelection puts the cursor back at the end, because
                // setText resets it.
                if (length > 6) {
                    String trim = etRegiesterCode.getText().toString().trim();
                    trim = trim.substring(0, Math.min(6, trim.length()));
                    etRegiesterCode.setText(trim);
                    etRegiesterCode.setSelection(trim.length());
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
                // Shows the clear icon only while the field has text; the click handler empties
                // the field, which hides the icon again.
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
                if (!s.toString().equals("")) {
                    ivCloseName.setVisibility(View.VISIBLE);
                } else {
                    ivCloseName.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 提交注册
     */
    public final void submitRegister() {
        // Only emptiness is checked here; a code shorter than six is kept out by the disabled
        // button. The invite code is sent as typed, possibly empty, and the reply goes to
        // BindCallback.
        String userName = etUserName.getText().toString();
        String code = etRegiesterCode.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            UiUtils.showToast(UiUtils.getString(R.string.plesase_enter_email_phone));
        } else if (TextUtils.isEmpty(code)) {
            UiUtils.showToast(UiUtils.getString(R.string.promocode_error));
        } else {
            new NetRequest().registerByThirdParty(unionId, type, userName, code, avatar, nicename, etInviteCode.getText().toString(), this, new BindCallback(this));
        }
    }

    /**
     * 发送验证码
     */
    public final void sendCode() {
        String userName = etUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            UiUtils.showToast(UiUtils.getString(R.string.plesase_enter_email_phone));
        } else {
            // Sends the third-party identity with the user name; SendCodeCallback handles the
            // reply and starts the countdown on success.
            new NetRequest().sendThirdRegCode(unionId, type, userName, this, new SendCodeCallback(this));
        }
    }

    /**
     * Only logs; no state changes on this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(Event.LoginSuccess onLogin) {
        Logger.logMessage(TAG, "onLoginSuccess:");
    }

    /**
     * Posts a CloseMainEvent with close set to true for whichever subscriber listens for it.
     */
    public void closeMainActivity() {
        Event.CloseMainEvent closeMainEvent = new Event.CloseMainEvent();
        closeMainEvent.close = true;
        EventBusUtils.post(closeMainEvent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Passing null removes every pending CountdownTask and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key logs out and finishes, then still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginUtils.logout(activity);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One countdown tick. Each run decrements the shared counter and, while it is at least 1,
     * shows it and posts a fresh task one second later. From 60, runs at 1 s to 59 s show 59 down
     * to 1. The run at 60 s reaches 0, restores the label and background, and re-enables the
     * button.
     */
    public class CountdownTask implements Runnable {

        public final WeakReference<BindCodeActivity> activityRef;

        public CountdownTask(BindCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            BindCodeActivity activity = activityRef.get();
            // The decrement happens before the view check, so a run after the views are unbound
            // still counts down but stops rescheduling.
            countdown--;

            // tvSendCode is null once the bindings are cleared, which ends the chain here.
            if (activity.tvSendCode == null) {
                return;
            }

            if (countdown >= 1) {
                activity.tvSendCode.setText(getString(R.string.sended_format, countdown));
                handler.postDelayed(new CountdownTask(activity), 1000);
            } else {
                activity.tvSendCode.setBackgroundResource(R.drawable.shape_btn_edit_save_normal);
                activity.tvSendCode.setText(UiUtils.getString(R.string.getcode));

                // Clears any step still queued, so no further tick follows the reset.
                activity.handler.removeCallbacksAndMessages(null);
                activity.tvSendCode.setEnabled(true);
            }
        }
    }

    /**
     * Handles the code-request reply: success hides the error line and starts a new countdown, a
     * server error shows its message, and a connection failure only closes the progress dialog.
     */
    public class SendCodeCallback extends BaseResultCallback {

        public SendCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray info) {
            super.onSuccess(info);
            dismissProgressDialog();
            tvErrorMsg.setVisibility(View.INVISIBLE);
            UiUtils.showToast(UiUtils.getString(R.string.code_send_success_plesae_get));
            // 发送成功设置按钮的颜色
            tvSendCode.setBackgroundResource(R.drawable.shape_followed);
            // 重置时间
            countdown = 60;
            // The send button stays disabled for the whole countdown, so no second request can
            // start until it reaches zero.
            tvSendCode.setEnabled(false);
            // Drops any running chain before starting a new one, so two chains never decrement the
            // shared counter twice per second.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new CountdownTask(BindCodeActivity.this), 1000);
        }

        @Override
        public void onError(int errorCode, String header, String msg) {
            super.onError(errorCode, header, msg);
            dismissProgressDialog();
            // Shows the server message in the error line; a later successful send hides it again.
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(msg);
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
            // A connection failure only closes the dialog; the error line is left as it was.
            dismissProgressDialog();
        }
    }

    /**
     * Handles the bind reply: success parses the user and either saves and routes it or shows a
     * login-failed toast; a server error shows its message in the error line.
     */
    public class BindCallback extends BaseResultCallback {
        public BindCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray info) {
            super.onSuccess(info);
            dismissProgressDialog();
            Logger.logMessage(TAG, "ResetCode:" + info);
            try {
                // Clears the stored school before the new user is applied.
                App.school = null;
                // The user JSON is the first element of info; replaceIdWithUid is applied to it
                // before Gson maps it to UserBean.
                String json = info.getString(0);
                UserBean user = gson.fromJson(UiUtils.replaceIdWithUid(json), UserBean.class);
                // This runs before the uid check, so the main screen is told to close even when
                // the login then fails.
                if (!isLookLogin && "0".equals(user.getBind_login())) {
                    closeMainActivity();
                }
                // Requires a non-empty uid that parses to an integer above 10. On success the user
                // is saved and routing uses the intent flags and tempAct.
                if (!TextUtils.isEmpty(user.getUid()) && Integer.parseInt(user.getUid()) > 10) {
                    App.getInstance().saveUser(user);
                    LoginUtils.getInstance().routeAfterLogin(activity, isLookLogin, isRecord, false, tempAct);

                } else {
                    UiUtils.showToast(UiUtils.getString(R.string.Login_faild));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(int errorCode, String header, String msg) {
            super.onError(errorCode, header, msg);
            dismissProgressDialog();
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(msg);

        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
            dismissProgressDialog();
        }
    }

    /**
     * Holds a weak reference to the activity and overrides no message handling; it serves only for
     * postDelayed and removeCallbacksAndMessages. It is created on the thread running initView,
     * whose Looper it uses.
     */
    public class ActivityHandler extends Handler {

        public final WeakReference<BindCodeActivity> activityRef;

        public ActivityHandler(BindCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
