/*
 * Wires ChangePwdActivity to its layout. It looks up each annotated view under a root view, stores
 * it in the matching activity field, and routes clicks on the back, eye and submit views to
 * onViewClicked. unbind reverses all of this. The one-argument constructor uses the window's decor
 * view as the root, so it needs the activity's content to be set already. Every lookup is
 * required, so a missing ID or wrong view type fails at bind time, and unbind may be called only
 * once.
 */
package com.beldavex.live.ui.login.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that bindings are gone.
   */
  public ChangePwdActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  public View viewBackLeft;

  public View viewSeePwd;

  public View viewRegiset;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Searches the whole window, so every bound ID must exist somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back_left, "field 'llBackLeft' and method 'onViewClicked'");
    target.llBackLeft = Utils.castView(view, R.id.ll_back_left, "field 'llBackLeft'", LinearLayout.class);
    viewBackLeft = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step for views that need no click
    // listener.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRegistRight = Utils.findRequiredViewAsType(source, R.id.ll_regist_right, "field 'llRegistRight'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivChangeHttp = Utils.findRequiredViewAsType(source, R.id.iv_change_http, "field 'ivChangeHttp'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", TextView.class);
    target.etRegiesterPwd = Utils.findRequiredViewAsType(source, R.id.et_regiester_pwd, "field 'etRegiesterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_pwd, "field 'ivSeePwd' and method 'onViewClicked'");
    target.ivSeePwd = Utils.castView(view, R.id.iv_see_pwd, "field 'ivSeePwd'", ImageView.class);
    viewSeePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regiset, "field 'tvRegiset' and method 'onViewClicked'");
    target.tvRegiset = Utils.castView(view, R.id.tv_regiset, "field 'tvRegiset'", TextView.class);
    viewRegiset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendSuccess = Utils.findRequiredViewAsType(source, R.id.tv_send_success, "field 'tvSendSuccess'", TextView.class);
    target.rlSendCodeSuccess = Utils.findRequiredViewAsType(source, R.id.rl_send_code_success, "field 'rlSendCodeSuccess'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields sees null instead of the views.
    target.llBackLeft = null;
    target.tvRight = null;
    target.llRegistRight = null;
    target.tvContent = null;
    target.ivChangeHttp = null;
    target.etUserName = null;
    target.etRegiesterPwd = null;
    target.ivSeePwd = null;
    target.tvErrorMsg = null;
    target.tvRegiset = null;
    target.tvSendSuccess = null;
    target.rlSendCodeSuccess = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through target.
    viewBackLeft.setOnClickListener(null);
    viewBackLeft = null;
    viewSeePwd.setOnClickListener(null);
    viewSeePwd = null;
    viewRegiset.setOnClickListener(null);
    viewRegiset = null;
  }
}
