/*
 * Connects SettingActivity's layout to its public view fields by id and attaches a debounced click
 * listener to seven views; each listener forwards to the activity's single onClick. It keeps
 * references to the clickable views so unbind can detach their listeners, and unbind also nulls
 * the activity's view fields. unbind may run only once: a second call finds target null and throws
 * IllegalStateException. The one-argument constructor binds against the window's decor view, so
 * the layout must already be set.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  public SettingActivity target;

  /**
   * Each stored view exists only so unbind can remove its click listener.
   */
  public View loginOutView;
  public View popupSettingView;
  public View clearCacheView;
  public View pushManageView;
  public View blankListView;
  public View changePassView;
  public View checkUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'mTvCheckUpdate'", TextView.class);
    View view;
    // This id is both a field and a click target, so it is looked up once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'mTvLoginOut' and method 'onClick'");
    target.mTvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'mTvLoginOut'", BlackTextView.class);
    loginOutView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_popup_setting, "field 'mRlPopupSetting' and method 'onClick'");
    target.mRlPopupSetting = Utils.castView(view, R.id.rl_popup_setting, "field 'mRlPopupSetting'", RelativeLayout.class);
    popupSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUpdateBadge = Utils.findRequiredViewAsType(source, R.id.tv_update_badge, "field 'mTvUpdateBadge'", TextView.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'mSwitchBtn'", SwitchButton.class);
    target.mSbCameraSwitch = Utils.findRequiredViewAsType(source, R.id.sb_camera_switch, "field 'mSbCameraSwitch'", SwitchButton.class);
    target.mRlCameraSwitch = Utils.findRequiredViewAsType(source, R.id.rl_camera_switch, "field 'mRlCameraSwitch'", RelativeLayout.class);
    // The remaining ids are click-only: no field is set, just the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_clearCache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_manage, "method 'onClick'");
    pushManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blank_list, "method 'onClick'");
    blankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pass, "method 'onClick'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'onClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Copying to a local and then nulling the field makes a second unbind fail fast instead of
    // repeating work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mTvCheckUpdate = null;
    target.mTvLoginOut = null;
    target.mRlPopupSetting = null;
    target.mTvUpdateBadge = null;
    target.mSwitchBtn = null;
    target.mSbCameraSwitch = null;
    target.mRlCameraSwitch = null;

    // Detaching the listeners releases their references to the activity held through target.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    popupSettingView.setOnClickListener(null);
    popupSettingView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    pushManageView.setOnClickListener(null);
    pushManageView = null;
    blankListView.setOnClickListener(null);
    blankListView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
