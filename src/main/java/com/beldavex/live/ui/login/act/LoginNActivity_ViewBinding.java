/*
 * Binds the login screen's views to fields of a LoginNActivity and sends clicks on seven of them
 * to the activity's single onViewClicked handler. The constructor looks up each view by resource
 * id in a source view tree and assigns it to the activity. For each clickable view it also keeps
 * its own reference, so that unbind can later detach the listener. unbind clears the activity's
 * fields and those listeners, and a second call on the same binding throws.
 */
package com.beldavex.live.ui.login.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class LoginNActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and its nullness is how unbind detects that the binding was already
   * cleared.
   */
  public LoginNActivity target;

  /**
   * Clickable views are also held here because unbind nulls the activity's fields first and still
   * needs these references to remove the listeners.
   */
  public View registerView;

  public View forgetPwdView;

  public View agreeInfoView;

  public View backLeftView;

  public View registRightView;

  public View closeNumberView;

  public View seePwdView;

  @UiThread
  public LoginNActivity_ViewBinding(LoginNActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNActivity_ViewBinding(final LoginNActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted description appears only in that error message.
    target.ivChangeHttp = Utils.findRequiredViewAsType(source, R.id.iv_change_http, "field 'ivChangeHttp'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    // Clickable views are fetched as plain View first, so the same reference can be cast to the
    // field type and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_regiset, "field 'tvRegiset' and method 'onViewClicked'");
    target.tvRegiset = Utils.castView(view, R.id.tv_regiset, "field 'tvRegiset'", TextView.class);
    registerView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled after an
    // accepted click, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart, for example by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_info, "field 'tvAgreeInfo' and method 'onViewClicked'");
    target.tvAgreeInfo = Utils.castView(view, R.id.tv_agree_info, "field 'tvAgreeInfo'", TextView.class);
    agreeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_left, "field 'llBackLeft' and method 'onViewClicked'");
    target.llBackLeft = Utils.castView(view, R.id.ll_back_left, "field 'llBackLeft'", LinearLayout.class);
    backLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvRight gets no listener, so unlike the clickable views around it, no View reference is
    // stored for it in this binding.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_regist_right, "field 'llRegistRight' and method 'onViewClicked'");
    target.llRegistRight = Utils.castView(view, R.id.ll_regist_right, "field 'llRegistRight'", LinearLayout.class);
    registRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_number, "field 'ivCloseNumber' and method 'onViewClicked'");
    target.ivCloseNumber = Utils.castView(view, R.id.iv_close_number, "field 'ivCloseNumber'", ImageView.class);
    closeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_pwd, "field 'ivSeePwd' and method 'onViewClicked'");
    target.ivSeePwd = Utils.castView(view, R.id.iv_see_pwd, "field 'ivSeePwd'", ImageView.class);
    seePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.ivChangeHttp = null;
    target.etUserName = null;
    target.etUserPwd = null;
    target.tvRegiset = null;
    target.tvForgetPwd = null;
    target.tvAgreeInfo = null;
    target.llBackLeft = null;
    target.tvRight = null;
    target.llRegistRight = null;
    target.tvContent = null;
    target.ivCloseNumber = null;
    target.ivSeePwd = null;
    target.mTvErrorTip = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep the
    // activity reachable after unbinding.
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    agreeInfoView.setOnClickListener(null);
    agreeInfoView = null;
    backLeftView.setOnClickListener(null);
    backLeftView = null;
    registRightView.setOnClickListener(null);
    registRightView = null;
    closeNumberView.setOnClickListener(null);
    closeNumberView = null;
    seePwdView.setOnClickListener(null);
    seePwdView = null;
  }
}
