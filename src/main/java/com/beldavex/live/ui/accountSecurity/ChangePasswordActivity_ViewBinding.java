/*
 * ButterKnife binding for ChangePasswordActivity: the constructor looks up each view by id in the
 * source view and stores it in the activity's public fields, and unbind reverses that. The four
 * clickable views (the three eye icons and the submit view) get debouncing listeners that all
 * forward to target.onViewClicked, which tells them apart by id. Those four views are also kept in
 * fields here so that unbind can detach their listeners.
 */
package com.beldavex.live.ui.accountSecurity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  public View seeNowPwdView;
  public View seeNewPwdView;
  public View seeAgainPwdView;
  public View submitView;

  /**
   * Binds against the activity window's decor view, so the content layout must already be set when
   * this runs.
   */
  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    // For clickable views the raw view is found first and then cast, so the same reference can
    // both fill the field and receive the listener.
    View view = Utils.findRequiredView(source, R.id.iv_see_now_pwd, "field 'ivSeeNowPwd' and method 'onViewClicked'");
    target.ivSeeNowPwd = Utils.castView(view, R.id.iv_see_now_pwd, "field 'ivSeeNowPwd'", ImageView.class);
    seeNowPwdView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before it re-enables itself
    // on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_new_pwd, "field 'ivSeeNewPwd' and method 'onViewClicked'");
    target.ivSeeNewPwd = Utils.castView(view, R.id.iv_see_new_pwd, "field 'ivSeeNewPwd'", ImageView.class);
    seeNewPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_new_again_pwd, "field 'etNewAgainPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_again_pwd, "field 'ivSeeAgainPwd' and method 'onViewClicked'");
    target.ivSeeAgainPwd = Utils.castView(view, R.id.iv_see_again_pwd, "field 'ivSeeAgainPwd'", ImageView.class);
    seeAgainPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view's click reaches submitChangePassword through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_regiset, "field 'tvRegiset' and method 'onViewClicked'");
    target.tvRegiset = Utils.castView(view, R.id.tv_regiset, "field 'tvRegiset'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.rlSendCodeSuccess = Utils.findRequiredViewAsType(source, R.id.rl_send_code_success, "field 'rlSendCodeSuccess'", RelativeLayout.class);
    target.tvSendCodeSuccess = Utils.findRequiredViewAsType(source, R.id.tv_send_success, "field 'tvSendCodeSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled first, so the cleared
    // state is recorded before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
    target.etOldPwd = null;
    target.ivSeeNowPwd = null;
    target.etNewPwd = null;
    target.ivSeeNewPwd = null;
    target.etNewAgainPwd = null;
    target.ivSeeAgainPwd = null;
    target.tvRegiset = null;
    target.tvErrorMsg = null;
    target.rlSendCodeSuccess = null;
    target.tvSendCodeSuccess = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // captures the activity.
    seeNowPwdView.setOnClickListener(null);
    seeNowPwdView = null;
    seeNewPwdView.setOnClickListener(null);
    seeNewPwdView = null;
    seeAgainPwdView.setOnClickListener(null);
    seeAgainPwdView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
