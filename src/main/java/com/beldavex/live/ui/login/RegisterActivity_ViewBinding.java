/*
 * Connects the widgets of RegisterActivity's layout to the activity's fields and sends clicks on
 * fifteen of them to the activity's single onViewClicked method, following ButterKnife's Unbinder
 * contract. The two-argument constructor looks up every id under a root view, casts each to the
 * widget type its field expects, and for the clickable ones also keeps the view here and attaches
 * a debouncing listener. unbind reverses all of this exactly once: it drops the activity
 * reference, nulls every bound field on the activity, then detaches each listener. A second unbind
 * call throws instead of repeating the work.
 */
package com.beldavex.live.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.ClearEditText;

/**
 * Holds the activity and the clickable views between binding and unbinding; nothing else in this
 * class keeps state.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its being null is how unbind detects that the
   * bindings were already cleared.
   */
  public RegisterActivity activity;

  /**
   * Each of these fifteen fields keeps a view that received a click listener, so unbind can remove
   * that listener later without looking the view up again.
   */
  public View countryContentView;
  public View switchEmailView;
  public View switchPhoneView;
  public View phoneIconView;
  public View emailIconView;
  public View checkCodeForPhoneView;
  public View getCodeForPhoneView;
  public View checkCodeForEmailView;
  public View getCodeForEmailView;
  public View loginFbView;
  public View loginTwView;
  public View loginQqView;
  public View loginWechatView;
  public View loginDetailView;
  public View registerNowView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set,
   * otherwise the required lookups below find no view and fail.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source, stores it in the matching activity field and wires click
   * handling; the description strings passed to Utils are used only in the error raised when a
   * required view is missing or has the wrong type.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity activity, View source) {
    this.activity = activity;

    // Reused for each clickable view so the same found object is both cast into the activity field
    // and given a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it in one step, failing rather
    // than returning null when the view is absent.
    activity.mLlRegisterCheckCodeForPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_checkCode_for_phone, "field 'mLlRegisterCheckCodeForPhone'", LinearLayout.class);
    activity.mLlRegisterCheckCodeForEmail = Utils.findRequiredViewAsType(source, R.id.ll_register_checkCode_for_email, "field 'mLlRegisterCheckCodeForEmail'", LinearLayout.class);
    activity.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    activity.mTvRegisterDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_register_desc1, "field 'mTvRegisterDesc1'", TextView.class);
    activity.mTvRegisterCountry = Utils.findRequiredViewAsType(source, R.id.tv_register_country, "field 'mTvRegisterCountry'", TextView.class);
    // Clickable views are found untyped first, because the plain View is what this class stores
    // and attaches the listener to, while the cast copy goes to the activity.
    view = Utils.findRequiredView(source, R.id.rl_register_country_content, "field 'mRlRegisterCountryContent' and method 'onViewClicked'");
    activity.mRlRegisterCountryContent = Utils.castView(view, R.id.rl_register_country_content, "field 'mRlRegisterCountryContent'", RelativeLayout.class);
    // Kept here, not read back from the activity, so unbind can still reach the view after it has
    // nulled the activity's fields.
    countryContentView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runs on the
    // main thread, so a rapid double tap on this or any other bound view reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen listeners call the same handler with the clicked view, so the activity has
        // to tell the buttons apart by the view's id.
        activity.onViewClicked(v);
      }
    });
    activity.mLlRegisterTitleDesc = Utils.findRequiredViewAsType(source, R.id.ll_register_titleDesc, "field 'mLlRegisterTitleDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_register_switch_email, "field 'mIvRegisterSwitchEmail' and method 'onViewClicked'");
    activity.mIvRegisterSwitchEmail = Utils.castView(view, R.id.iv_register_switch_email, "field 'mIvRegisterSwitchEmail'", ImageView.class);
    switchEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_switch_phone, "field 'mIvRegisterSwitchPhone' and method 'onViewClicked'");
    activity.mIvRegisterSwitchPhone = Utils.castView(view, R.id.iv_register_switch_phone, "field 'mIvRegisterSwitchPhone'", ImageView.class);
    switchPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mLlRegisterSwitch = Utils.findRequiredViewAsType(source, R.id.ll_register_switch, "field 'mLlRegisterSwitch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_register_phone, "field 'mIvRegisterPhone' and method 'onViewClicked'");
    activity.mIvRegisterPhone = Utils.castView(view, R.id.iv_register_phone, "field 'mIvRegisterPhone'", ImageView.class);
    phoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mTvRegisterAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_register_areaCode, "field 'mTvRegisterAreaCode'", TextView.class);
    activity.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtRegisterPhone'", ClearEditText.class);
    activity.mLlRegisterSwitchPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_switch_phone, "field 'mLlRegisterSwitchPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_register_email, "field 'mIvRegisterEmail' and method 'onViewClicked'");
    activity.mIvRegisterEmail = Utils.castView(view, R.id.iv_register_email, "field 'mIvRegisterEmail'", ImageView.class);
    emailIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mEtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'mEtRegisterEmail'", ClearEditText.class);
    activity.mLlRegisterSwitchEmail = Utils.findRequiredViewAsType(source, R.id.ll_register_switch_email, "field 'mLlRegisterSwitchEmail'", LinearLayout.class);
    // Bound without a cast, so the activity field receives a plain View.
    activity.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    activity.mEtRegisterCodeForPhone = Utils.findRequiredViewAsType(source, R.id.et_register_code_for_phone, "field 'mEtRegisterCodeForPhone'", EditText.class);
    // Same pattern as the country row: untyped lookup, cast into the activity field, keep the
    // view, attach the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_register_checkCode_for_phone, "field 'mIvRegisterCheckCodeForPhone' and method 'onViewClicked'");
    activity.mIvRegisterCheckCodeForPhone = Utils.castView(view, R.id.iv_register_checkCode_for_phone, "field 'mIvRegisterCheckCodeForPhone'", ImageView.class);
    checkCodeForPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_getCode_for_phone, "field 'mTvRegisterGetCodeForPhone' and method 'onViewClicked'");
    activity.mTvRegisterGetCodeForPhone = Utils.castView(view, R.id.tv_register_getCode_for_phone, "field 'mTvRegisterGetCodeForPhone'", TextView.class);
    getCodeForPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mLlRegisterCodeForPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_code_for_phone, "field 'mLlRegisterCodeForPhone'", LinearLayout.class);
    activity.mEtRegisterCodeForEmail = Utils.findRequiredViewAsType(source, R.id.et_register_code_for_email, "field 'mEtRegisterCodeForEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_checkCode_for_email, "field 'mIvRegisterCheckCodeForEmail' and method 'onViewClicked'");
    activity.mIvRegisterCheckCodeForEmail = Utils.castView(view, R.id.iv_register_checkCode_for_email, "field 'mIvRegisterCheckCodeForEmail'", ImageView.class);
    checkCodeForEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_getCode_for_email, "field 'mTvRegisterGetCodeForEmail' and method 'onViewClicked'");
    activity.mTvRegisterGetCodeForEmail = Utils.castView(view, R.id.tv_register_getCode_for_email, "field 'mTvRegisterGetCodeForEmail'", TextView.class);
    getCodeForEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mLlRegisterCodeForEmail = Utils.findRequiredViewAsType(source, R.id.ll_register_code_for_email, "field 'mLlRegisterCodeForEmail'", LinearLayout.class);
    activity.mLlRegisterThree1 = Utils.findRequiredViewAsType(source, R.id.ll_register_three1, "field 'mLlRegisterThree1'", LinearLayout.class);
    // The four icons below follow the identical sequence, each adding one more entry to the set of
    // ids the activity's handler must recognise.
    view = Utils.findRequiredView(source, R.id.iv_login_fb, "field 'mIvLoginFb' and method 'onViewClicked'");
    activity.mIvLoginFb = Utils.castView(view, R.id.iv_login_fb, "field 'mIvLoginFb'", ImageView.class);
    loginFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_tw, "field 'mIvLoginTw' and method 'onViewClicked'");
    activity.mIvLoginTw = Utils.castView(view, R.id.iv_login_tw, "field 'mIvLoginTw'", ImageView.class);
    loginTwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onViewClicked'");
    activity.mIvLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'", ImageView.class);
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'mIvLoginWechat' and method 'onViewClicked'");
    activity.mIvLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'mIvLoginWechat'", ImageView.class);
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mLlRegisterThree2 = Utils.findRequiredViewAsType(source, R.id.ll_register_three2, "field 'mLlRegisterThree2'", LinearLayout.class);
    activity.mEtRegisterEmailForPhone = Utils.findRequiredViewAsType(source, R.id.et_register_email_for_phone, "field 'mEtRegisterEmailForPhone'", ClearEditText.class);
    activity.mLlRegisterEmailForPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_email_for_phone, "field 'mLlRegisterEmailForPhone'", LinearLayout.class);
    activity.mEtRegisterPw = Utils.findRequiredViewAsType(source, R.id.et_register_pw, "field 'mEtRegisterPw'", ClearEditText.class);
    activity.mLlRegisterPw = Utils.findRequiredViewAsType(source, R.id.ll_register_pw, "field 'mLlRegisterPw'", LinearLayout.class);
    activity.mEtRegisterPwre = Utils.findRequiredViewAsType(source, R.id.et_register_pwre, "field 'mEtRegisterPwre'", ClearEditText.class);
    activity.mLlRegisterPwre = Utils.findRequiredViewAsType(source, R.id.ll_register_pwre, "field 'mLlRegisterPwre'", LinearLayout.class);
    activity.mLlRegisterPwreBlank = Utils.findRequiredViewAsType(source, R.id.ll_register_pwre_blank, "field 'mLlRegisterPwreBlank'", LinearLayout.class);
    // Like every clickable view here, this one is bound both as a typed activity field and through
    // the stored view used for its listener.
    view = Utils.findRequiredView(source, R.id.tv_login_detail, "field 'mTvLoginDetail' and method 'onViewClicked'");
    activity.mTvLoginDetail = Utils.castView(view, R.id.tv_login_detail, "field 'mTvLoginDetail'", TextView.class);
    loginDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mLlRegisterDetails = Utils.findRequiredViewAsType(source, R.id.ll_register_details, "field 'mLlRegisterDetails'", LinearLayout.class);
    // The register button goes through the same shared handler as the other clickable views; it
    // gets no handler of its own.
    view = Utils.findRequiredView(source, R.id.btn_register_now, "field 'mBtnRegisterNow' and method 'onViewClicked'");
    activity.mBtnRegisterNow = Utils.castView(view, R.id.btn_register_now, "field 'mBtnRegisterNow'", Button.class);
    registerNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The last two lookups are plain field bindings with no listener, so unbind nulls them on the
    // activity but has no stored view for them.
    activity.mLlRegisterGetCodeForPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_getCode_for_phone, "field 'mLlRegisterGetCodeForPhone'", LinearLayout.class);
    activity.mLlRegisterGetCodeForEmail = Utils.findRequiredViewAsType(source, R.id.ll_register_getCode_for_email, "field 'mLlRegisterGetCodeForEmail'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call super, as CallSuper requires, or the fields and listeners
   * released here would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first while the activity's fields are still
    // reachable for nulling.
    RegisterActivity activity = this.activity;
    // A null reference means unbind already ran or the object never finished construction; either
    // way it throws IllegalStateException rather than clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest of the work, so a later call fails the check above even if something
    // below throws.
    this.activity = null;

    // Nulls every widget field the constructor set, so the activity stops referencing views of a
    // layout that is going away.
    activity.mLlRegisterCheckCodeForPhone = null;
    activity.mLlRegisterCheckCodeForEmail = null;
    activity.mToolbarTitle = null;
    activity.mToolBar = null;
    activity.mTvRegisterDesc1 = null;
    activity.mTvRegisterCountry = null;
    activity.mRlRegisterCountryContent = null;
    activity.mLlRegisterTitleDesc = null;
    activity.mIvRegisterSwitchEmail = null;
    activity.mIvRegisterSwitchPhone = null;
    activity.mLlRegisterSwitch = null;
    activity.mIvRegisterPhone = null;
    activity.mTvRegisterAreaCode = null;
    activity.mEtRegisterPhone = null;
    activity.mLlRegisterSwitchPhone = null;
    activity.mIvRegisterEmail = null;
    activity.mEtRegisterEmail = null;
    activity.mLlRegisterSwitchEmail = null;
    activity.mViewLine = null;
    activity.mEtRegisterCodeForPhone = null;
    activity.mIvRegisterCheckCodeForPhone = null;
    activity.mTvRegisterGetCodeForPhone = null;
    activity.mLlRegisterCodeForPhone = null;
    activity.mEtRegisterCodeForEmail = null;
    activity.mIvRegisterCheckCodeForEmail = null;
    activity.mTvRegisterGetCodeForEmail = null;
    activity.mLlRegisterCodeForEmail = null;
    activity.mLlRegisterThree1 = null;
    activity.mIvLoginFb = null;
    activity.mIvLoginTw = null;
    activity.mIvLoginQq = null;
    activity.mIvLoginWechat = null;
    activity.mLlRegisterThree2 = null;
    activity.mEtRegisterEmailForPhone = null;
    activity.mLlRegisterEmailForPhone = null;
    activity.mEtRegisterPw = null;
    activity.mLlRegisterPw = null;
    activity.mEtRegisterPwre = null;
    activity.mLlRegisterPwre = null;
    activity.mLlRegisterPwreBlank = null;
    activity.mTvLoginDetail = null;
    activity.mLlRegisterDetails = null;
    activity.mBtnRegisterNow = null;
    activity.mLlRegisterGetCodeForPhone = null;
    activity.mLlRegisterGetCodeForEmail = null;

    // Each listener is an anonymous class capturing the activity, so it is detached from its view
    // before the stored reference is dropped; otherwise the view would keep the activity
    // reachable.
    countryContentView.setOnClickListener(null);
    countryContentView = null;
    switchEmailView.setOnClickListener(null);
    switchEmailView = null;
    switchPhoneView.setOnClickListener(null);
    switchPhoneView = null;
    phoneIconView.setOnClickListener(null);
    phoneIconView = null;
    emailIconView.setOnClickListener(null);
    emailIconView = null;
    checkCodeForPhoneView.setOnClickListener(null);
    checkCodeForPhoneView = null;
    getCodeForPhoneView.setOnClickListener(null);
    getCodeForPhoneView = null;
    checkCodeForEmailView.setOnClickListener(null);
    checkCodeForEmailView = null;
    getCodeForEmailView.setOnClickListener(null);
    getCodeForEmailView = null;
    loginFbView.setOnClickListener(null);
    loginFbView = null;
    loginTwView.setOnClickListener(null);
    loginTwView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginDetailView.setOnClickListener(null);
    loginDetailView = null;
    // After the final pair every stored view field is null, leaving this object holding no
    // activity and no views.
    registerNowView.setOnClickListener(null);
    registerNowView = null;
  }
}
