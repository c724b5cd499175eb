/*
 * Runs a screen where the signed-in user confirms a phone number or email address with a
 * verification code. It sends a code to the address passed in the intent, then submits the code
 * the user types. initView2 reads the intent extras, builds the screen text for one of four modes
 * and attaches listeners, in that order, because the text and hints depend on type and
 * phoneNumber. Tapping send starts a 60-second resend countdown on the shared handler while a
 * request asks for a code. Tapping submit sends the uid, token, address and code; on success the
 * screen shows a confirmation, posts a login event and closes after three seconds.
 */
package com.beldavex.live.ui.accountSecurity;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.bean_eventbus.Event;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

import net.NetRequest;
import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;

public class CheckAndBindActivity extends SimpleActivity {

  public static final String TAG = "CheckAndBindActivity";
  /**
   * Intent key whose value picks the mode. TYPE_ZERO and TYPE_THREE use email wording and hints,
   * while TYPE_ONE and TYPE_TWO use phone wording. Only TYPE_TWO and TYPE_THREE prefix the message
   * with (3/3) and show tvTip.
   */
  public static final String EXTRA_TYPE = "TYPE";
  public static final String TYPE_ZERO = "ZERO";
  public static final String TYPE_ONE = "ONE";
  public static final String TYPE_TWO = "TWO";
  public static final String TYPE_THREE = "THERE";
  public static final String EXTRA_IS_PHONE = "ISPHONE";
  /**
   * Carries the phone number or email address that the code is sent to and bound with; it is
   * highlighted in tvInfo and passed to both requests.
   */
  public static final String EXTRA_NUMBER = "NUMBER";
  @BindView(R.id.toolbar_title)
  public TextView toolbarTitle;
  @BindView(R.id.tool_bar)
  public Toolbar toolBar;
  @BindView(R.id.tv_info)
  public TextView tvInfo;
  @BindView(R.id.et_regiester_code)
  public EditText etRegiesterCode;
  @BindView(R.id.tv_send_code)
  public TextView tvSendCode;
  @BindView(R.id.tv_error_msg)
  public TextView tvErrorMsg;
  @BindView(R.id.tv_regiset)
  public TextView tvRegiset;
  @BindView(R.id.tv_tip)
  public TextView tvTip;
  @BindView(R.id.tv_send_success)
  public TextView tvSendSuccess;
  @BindView(R.id.rl_send_code_success)
  public RelativeLayout rlSendCodeSuccess;
  public boolean isPhone;
  public String phoneNumber;
  /**
   * Seconds left before the send button is re-enabled; sendVerifyCode resets it to 60 and each
   * CountdownTask tick decrements it.
   */
  public int countdownSeconds = 60;
  public String type;
  /**
   * Shared by the countdown ticks and the delayed close after a successful bind, so onDestroy can
   * cancel both with one call.
   */
  public CountdownHandler handler;

  @Override
  public void initView2() {
    // Order matters: initView switches on type and reads phoneNumber, both set by
    // readIntentExtras, and bindListeners uses views that initView has prepared.
    readIntentExtras();
    initView();
    bindListeners();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_check_and_bind;
  }

  @Override
  public void onDestroy() {
    // Removes every pending tick and the delayed close, so neither touches the views nor finishes
    // the activity after it is destroyed.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }


  private void initView() {
    handler = new CountdownHandler(this);
    int color = UiUtils.getColor(R.color.maincolor);
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
    // type must be non-null, because switching on a null String throws NullPointerException; an
    // unknown value matches no case and leaves the title and info text unset.
    switch (type) {
      case TYPE_ZERO: {
        initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.bind_email), false);
        String we_will = UiUtils.getString(R.string.we_will);
        String string = we_will + phoneNumber + UiUtils
                .getString(R.string.please_get_send_code) + UiUtils
                .getString(R.string.please_get_email) + UiUtils.getString(R.string.send_code_bind);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Colors only the address: the span starts right after the we_will text and runs for
        // phoneNumber's length. For example, an 8-character lead-in and an 11-character number
        // give a span from 8 to 19.
        spannableStringBuilder
                .setSpan(foregroundColorSpan, we_will.length(), we_will.length() + phoneNumber
                        .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvInfo.setText(spannableStringBuilder);
        etRegiesterCode.setHint(UiUtils.getString(R.string.emain_code));
        tvTip.setVisibility(View.INVISIBLE);
        break;
      }
      case TYPE_ONE: {
        initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.bind_phone), false);
        String we_will = UiUtils.getString(R.string.we_will);
        String string = we_will + phoneNumber + UiUtils
                .getString(R.string.please_get_send_code) + UiUtils
                .getString(R.string.please_get_phone) + UiUtils
                .getString(R.string.send_code_bind);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        spannableStringBuilder
                .setSpan(foregroundColorSpan, we_will.length(), we_will.length() + phoneNumber
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableStringBuilder);
        etRegiesterCode.setHint(UiUtils.getString(R.string.phone_code));
        tvTip.setVisibility(View.INVISIBLE);
      }
      break;
      case TYPE_TWO: {
        initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.change_bind_phone), false);
        // The "(3/3)" prefix is part of we_will, so its 5 characters move the span start and the
        // highlight still lands on the number.
        String we_will = "(3/3)" + UiUtils.getString(R.string.we_will);
        String string = we_will + phoneNumber + UiUtils
                .getString(R.string.please_get_send_code) + UiUtils
                .getString(R.string.please_get_phone) + UiUtils
                .getString(R.string.send_code_bind);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        spannableStringBuilder
                .setSpan(foregroundColorSpan, we_will.length(), we_will.length() + phoneNumber
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableStringBuilder);
        etRegiesterCode.setHint(UiUtils.getString(R.string.phone_code));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(UiUtils.getString(R.string.tip_phone));
      }
      break;
      case TYPE_THREE: {
        initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.change_bind_email), false);
        String we_will = "(3/3)" + UiUtils.getString(R.string.we_will);
        String string = we_will + phoneNumber + UiUtils
                .getString(R.string.please_get_send_code) + UiUtils
                .getString(R.string.please_get_email) + UiUtils
                .getString(R.string.send_code_bind);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        spannableStringBuilder
                .setSpan(foregroundColorSpan, we_will.length(), we_will.length() + phoneNumber
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableStringBuilder);
        etRegiesterCode.setHint(UiUtils.getString(R.string.emain_code));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(UiUtils.getString(R.string.tip_email));
      }
      break;
    }
    // Submit starts disabled for every mode; the text watcher enables it once enough code
    // characters are typed.
    tvRegiset.setEnabled(false);
    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
  }


  /**
   * Empty input only shows a toast and sends nothing. Otherwise the request carries the current
   * user's uid and token, the address from the intent and the typed code, and ResetCodeCallback
   * receives the result.
   */
  public final void verifyCode() {
    String promoCode = etRegiesterCode.getText().toString();
    if (TextUtils.isEmpty(promoCode)) {
      UiUtils.showToast(UiUtils.getString(R.string.promocode_error));
    } else {
      new NetRequest().bindLoginInfo(App.getInstance().getUid(), App.getInstance().getToken(),
              phoneNumber, promoCode, this,
              new ResetCodeCallback(this));
    }
  }


  public final void readIntentExtras() {
    type = getIntent().getStringExtra(EXTRA_TYPE);
    phoneNumber = getIntent().getStringExtra(EXTRA_NUMBER);
    // A missing ISPHONE extra reads as false.
    isPhone = getIntent().getBooleanExtra(EXTRA_IS_PHONE, false);
  }

  /**
   * Holds the activity weakly; posted ticks and the delayed close run on the looper of the thread
   * that created it in initView.
   */
  public class CountdownHandler extends Handler {
    public final WeakReference<CheckAndBindActivity> activityRef;

    public CountdownHandler(CheckAndBindActivity activity) {
      activityRef = new WeakReference<>(activity);
    }
  }

  public final void bindListeners() {
    toolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    etRegiesterCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so spaces around the code don't count. For example, "12345" keeps
        // submit disabled, "123456" enables it, and deleting a digit disables it again.
        String phoneText = etRegiesterCode.getText().toString().trim();
        if (phoneText.length() < 6) {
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

  @OnClick({R.id.tv_send_code, R.id.tv_regiset})
  public void onViewClicked(View view) {
    // Both clicks arrive here through the view binding, so the view id decides which action runs.
    switch (view.getId()) {
      case R.id.tv_send_code:
        sendVerifyCode();
        break;
      case R.id.tv_regiset:
        verifyCode();
        break;
    }
  }

  public final void sendVerifyCode() {
    // The button is greyed out and disabled before the request is sent, so it can't be tapped
    // again until the countdown ends, whatever the request returns.
    tvSendCode.setBackgroundResource(R.drawable.shape_followed);
    countdownSeconds = 60;
    tvSendCode.setEnabled(false);
    // Using CountdownTask.class as the token cancels only pending ticks, so just one countdown
    // chain runs; the first tick is due one second from now.
    handler.removeCallbacksAndMessages(CountdownTask.class);
    handler.postAtTime(new CountdownTask(CheckAndBindActivity.this), CountdownTask.class,
            SystemClock.uptimeMillis() + 1000);
    String number = phoneNumber;
    NetRequest netRequest = new NetRequest();
    netRequest.sendBindCode(App.getInstance().getUid(), App.getInstance().getToken(), number, this,
            new SendCodeCallback(this));
  }

  public class ResetCodeCallback extends BaseResultCallback {

    public ResetCodeCallback(Context context) {
      super(context);
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
      super.onSuccess(jsonArray);
      // Every callback path dismisses the progress dialog.
      dismissProgressDialog();
      Logger.logMessage(TAG, "ResetCode:" + jsonArray);
      tvErrorMsg.setVisibility(View.INVISIBLE);
      rlSendCodeSuccess.setVisibility(View.VISIBLE);
      // Posted on the shared handler, so if onDestroy runs within these 3000 ms, the event and the
      // finish are both cancelled.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          EventBusUtils.post(new Event.LoginSuccess());
          finish();
        }
      }, 3000);
    }

    @Override
    public void onError(int resultStatus, String response, String errorMessage) {
      super.onError(resultStatus, response, errorMessage);
      dismissProgressDialog();
      tvErrorMsg.setVisibility(View.VISIBLE);
      tvErrorMsg.setText(errorMessage);
    }

    @Override
    public void onConnectionFailed(String errorMsg) {
      super.onConnectionFailed(errorMsg);
      dismissProgressDialog();
    }
  }

  // Ticks the resend countdown once per second until it reaches zero.
  public class CountdownTask implements Runnable {
    public final WeakReference<CheckAndBindActivity> activityRef;

    public CountdownTask(CheckAndBindActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
      CheckAndBindActivity activity = activityRef.get();
      // The activity's countdownSeconds is decremented before the check. Starting from 60, the
      // first tick shows 59, and the tick that reaches 0 restores the button about 60 seconds
      // after the tap.
      countdownSeconds--;
      // Ends the chain without rescheduling once unbind has cleared tvSendCode.
      if (activity.tvSendCode == null) return;
      if (countdownSeconds >= 1) {
        activity.tvSendCode
                .setText(getString(R.string.sended_format, countdownSeconds));
        // Each tick schedules the next one with the same token, so sendVerifyCode's removal can
        // cancel the chain at any point.
        handler.postAtTime(new CountdownTask(activity), CountdownTask.class,
                SystemClock.uptimeMillis() + 1000);
      } else {
        activity.tvSendCode.setBackgroundResource(R.drawable.shape_btn_edit_save_normal);
        activity.tvSendCode.setText(UiUtils.getString(R.string.getcode));
        activity.handler.removeCallbacksAndMessages(CountdownTask.class);
        activity.tvSendCode.setEnabled(true);
      }
    }
  }

  /**
   * Success hides the error and shows a toast, and failure shows the server's message. Neither
   * result touches the countdown started in sendVerifyCode.
   */
  public class SendCodeCallback extends BaseResultCallback {

    public SendCodeCallback(Context context) {
      super(context);
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
      super.onSuccess(jsonArray);
      dismissProgressDialog();
      Logger.logMessage(TAG, "SendCode:" + jsonArray);
      tvErrorMsg.setVisibility(View.INVISIBLE);
      UiUtils.showToast(UiUtils.getString(R.string.code_send_success_plesae_get));
    }

    @Override
    public void onError(int resultStatus, String response, String errorMessage) {
      super.onError(resultStatus, response, errorMessage);
      dismissProgressDialog();
      tvErrorMsg.setVisibility(View.VISIBLE);
      tvErrorMsg.setText(errorMessage);
    }

    @Override
    public void onConnectionFailed(String errorMsg) {
      super.onConnectionFailed(errorMsg);
      dismissProgressDialog();
    }
  }
}
