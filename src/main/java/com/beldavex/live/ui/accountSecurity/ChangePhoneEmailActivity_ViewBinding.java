/*
 * Wires the views of ChangePhoneEmailActivity's layout into that activity's fields and routes two
 * of them to its click handler. The constructor looks up each view by id under a source view and
 * stores it on the target. It also keeps its own references to the two clickable views, so that
 * unbind can detach their listeners later. Calling unbind clears every stored view from the target
 * and ends the binding, and it may run only once.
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

public class ChangePhoneEmailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public ChangePhoneEmailActivity target;

  public View viewSeeNowPwd;

  public View viewRegiset;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be
   * attached before this runs.
   */
  @UiThread
  public ChangePhoneEmailActivity_ViewBinding(ChangePhoneEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneEmailActivity_ViewBinding(final ChangePhoneEmailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvBindNumber = Utils.findRequiredViewAsType(source, R.id.tv_bind_number, "field 'tvBindNumber'", TextView.class);
    target.etBindNumber = Utils.findRequiredViewAsType(source, R.id.et_bind_number, "field 'etBindNumber'", EditText.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.iv_see_now_pwd, "field 'ivSeeNowPwd' and method 'onViewClicked'");
    target.ivSeeNowPwd = Utils.castView(view, R.id.iv_see_now_pwd, "field 'ivSeeNowPwd'", ImageView.class);
    viewSeeNowPwd = view;
    // Both clickable views share target.onViewClicked, which has to tell them apart by the view
    // passed in.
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
    ChangePhoneEmailActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
    target.tvInfo = null;
    target.tvBindNumber = null;
    target.etBindNumber = null;
    target.ivSeeNowPwd = null;
    target.tvErrorMsg = null;
    target.tvRegiset = null;
    target.tvSendSuccess = null;
    target.rlSendCodeSuccess = null;

    // Listeners are removed through the references saved here, because the target's own fields
    // were nulled just above.
    viewSeeNowPwd.setOnClickListener(null);
    viewSeeNowPwd = null;
    viewRegiset.setOnClickListener(null);
    viewRegiset = null;
  }
}
