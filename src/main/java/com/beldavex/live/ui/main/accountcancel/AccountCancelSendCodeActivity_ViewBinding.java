/*
 * Binds the account-cancellation activity's layout views to its fields and clears them on unbind.
 * No listeners are attached here; the activity sets its own in initView2. Every id is required,
 * and a missing one makes binding throw.
 */
package com.beldavex.live.ui.main.accountcancel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class AccountCancelSendCodeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as released.
   */
  public AccountCancelSendCodeActivity activity;

  @UiThread
  public AccountCancelSendCodeActivity_ViewBinding(AccountCancelSendCodeActivity activity) {
    // The activity variant uses the window's decor view as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancelSendCodeActivity_ViewBinding(AccountCancelSendCodeActivity activity,
      View source) {
    this.activity = activity;
    // Required fields
    activity.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    activity.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    activity.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    activity.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    activity.mTvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'mTvYes'", TextView.class);
    // The input block and success text are bound as plain View, because the activity only toggles
    // their visibility.
    activity.mLltInput = Utils.findRequiredView(source, R.id.llt_input, "field 'mLltInput'");
    activity.mTvSuccessText = Utils.findRequiredView(source, R.id.tv_success_text, "field 'mTvSuccessText'");
    activity.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCancelSendCodeActivity target = activity;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mTvNumber = null;
    target.mEtAuthCode = null;
    target.mTvSendCode = null;
    target.mTvYes = null;
    target.mLltInput = null;
    target.mTvSuccessText = null;
    target.mTvErrorTip = null;
  }
}
