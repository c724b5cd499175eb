/*
 * Connects ForgetPwActivity's fourteen annotated view fields to views in its layout and wires its
 * three click handlers. The get-code label, the find button and the check icon each get a
 * debounced listener that forwards to onViewClicked. Those three views are also kept in this
 * object's own fields so unbind can detach the listeners later. unbind nulls every activity field,
 * removes the three listeners and marks the binding as spent, so a second call throws.
 */
package com.beldavex.live.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.ClearEditText;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  public ForgetPwActivity target;

  /**
   * Kept only so unbind can remove the listener from the get-code label; the button and icon
   * fields below serve the same purpose.
   */
  public View getCodeView;

  public View findButtonView;

  public View checkCodeView;

  @UiThread
  public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwActivity_ViewBinding(ForgetPwActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mEtForgetUsername = Utils.findRequiredViewAsType(source, R.id.et_forget_username, "field 'mEtForgetUsername'", ClearEditText.class);
    target.mEtForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'mEtForgetCode'", EditText.class);
    View view;
    // The lookup is split into findRequiredView and castView so the untyped view can also be
    // stored and given a listener; a missing id or wrong type throws, naming both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_forget_getCode, "field 'mTvForgetGetCode' and method 'onViewClicked'");
    target.mTvForgetGetCode = Utils.castView(view, R.id.tv_forget_getCode, "field 'mTvForgetGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // handled the current one, so a quick double tap on submit does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtForgetPw = Utils.findRequiredViewAsType(source, R.id.et_forget_pw, "field 'mEtForgetPw'", ClearEditText.class);
    target.mEtForgetPwre = Utils.findRequiredViewAsType(source, R.id.et_forget_pwre, "field 'mEtForgetPwre'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_now, "field 'mBtnFindNow' and method 'onViewClicked'");
    target.mBtnFindNow = Utils.castView(view, R.id.btn_find_now, "field 'mBtnFindNow'", Button.class);
    findButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_checkCode, "field 'mIvForgetCheckCode' and method 'onViewClicked'");
    target.mIvForgetCheckCode = Utils.castView(view, R.id.iv_forget_checkCode, "field 'mIvForgetCheckCode'", ImageView.class);
    checkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups bind layout containers whose visibility and backgrounds the activity
    // switches between steps.
    target.mLlForgetPassContent = Utils.findRequiredViewAsType(source, R.id.ll_forget_pass_content, "field 'mLlForgetPassContent'", LinearLayout.class);
    target.mLlForgetGetcode = Utils.findRequiredViewAsType(source, R.id.ll_forget_getcode, "field 'mLlForgetGetcode'", LinearLayout.class);
    target.mLlForgetPwreBlank = Utils.findRequiredViewAsType(source, R.id.ll_forget_pwre_blank, "field 'mLlForgetPwreBlank'", LinearLayout.class);
    target.mLlForgetCode = Utils.findRequiredViewAsType(source, R.id.ll_forget_code, "field 'mLlForgetCode'", LinearLayout.class);
    target.mLlForgetCheckCode = Utils.findRequiredViewAsType(source, R.id.ll_forget_checkCode, "field 'mLlForgetCheckCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwActivity target = this.target;
    // target is checked and cleared first, so a repeated unbind fails with this message before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mEtForgetUsername = null;
    target.mEtForgetCode = null;
    target.mTvForgetGetCode = null;
    target.mEtForgetPw = null;
    target.mEtForgetPwre = null;
    target.mBtnFindNow = null;
    target.mIvForgetCheckCode = null;
    target.mLlForgetPassContent = null;
    target.mLlForgetGetcode = null;
    target.mLlForgetPwreBlank = null;
    target.mLlForgetCode = null;
    target.mLlForgetCheckCode = null;

    // Removing the listeners means a late click on a view that is still attached cannot call
    // onViewClicked on an activity whose fields are now null.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    findButtonView.setOnClickListener(null);
    findButtonView = null;
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
  }
}
