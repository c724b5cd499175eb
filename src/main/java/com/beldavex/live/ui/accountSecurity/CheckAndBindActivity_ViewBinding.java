/*
 * Binds CheckAndBindActivity's fields to the views in its layout, looking each one up by id under
 * a source view. It routes the send-code and submit views to the activity's onViewClicked.
 * References to those two views are kept in this object, so unbind can remove their listeners
 * after the target's fields are cleared. unbind nulls every bound field and may be called only
 * once.
 */
package com.beldavex.live.ui.accountSecurity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class CheckAndBindActivity_ViewBinding implements Unbinder {
  public CheckAndBindActivity target;

  public View viewSendCode;

  public View viewRegiset;

  @UiThread
  public CheckAndBindActivity_ViewBinding(CheckAndBindActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be
    // attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAndBindActivity_ViewBinding(final CheckAndBindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.etRegiesterCode = Utils.findRequiredViewAsType(source, R.id.et_regiester_code, "field 'etRegiesterCode'", EditText.class);
    // Looked up untyped first, so the same view can fill the field after a cast and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // Clicks pass through the debouncing listener into onViewClicked, which tells the two views
    // apart by id.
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
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvSendSuccess = Utils.findRequiredViewAsType(source, R.id.tv_send_success, "field 'tvSendSuccess'", TextView.class);
    target.rlSendCodeSuccess = Utils.findRequiredViewAsType(source, R.id.rl_send_code_success, "field 'rlSendCodeSuccess'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAndBindActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
    target.tvInfo = null;
    target.etRegiesterCode = null;
    target.tvSendCode = null;
    target.tvErrorMsg = null;
    target.tvRegiset = null;
    target.tvTip = null;
    target.tvSendSuccess = null;
    target.rlSendCodeSuccess = null;

    // Listener removal uses the references saved in the constructor, since the activity's fields
    // are already null here.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRegiset.setOnClickListener(null);
    viewRegiset = null;
  }
}
