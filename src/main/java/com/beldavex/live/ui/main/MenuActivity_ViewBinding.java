/*
 * Binds the menu activity's views to its fields and sends clicks from eleven views to the
 * activity's single onViewClicked method. The constructor looks up each view by id under the
 * source view, casts it where a typed field needs it, and stores it on the target. Each clickable
 * view is also kept in a field here. unbind can then clear the thirteen activity fields and detach
 * every listener. unbind may run only once per binding, because a second call finds the target
 * already cleared and throws.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.LoadUrlImageView;

public class MenuActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind uses that null to detect a
   * repeated call.
   */
  public MenuActivity target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can remove their
   * listeners; the back, second back and help views have no activity field at all.
   */
  public View loginView;

  public View accountView;

  public View logOutView;

  public View openClassView;

  public View openCourseView;

  public View messageView;

  public View schoolImageView;

  public View selectSchoolView;

  public View backView;

  public View backQView;

  public View helpView;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception Butter Knife raises when no view with
    // this id exists in source.
    view = Utils.findRequiredView(source, R.id.rl_q_menu_login, "field 'mLoginLayout' and method 'onViewClicked'");
    // Throws if the view found for this id is not a RelativeLayout, so a layout change to another
    // widget type fails here at bind time.
    target.mLoginLayout = Utils.castView(view, R.id.rl_q_menu_login, "field 'mLoginLayout'", RelativeLayout.class);
    loginView = view;
    // A debouncing listener drops a click that arrives before the debounce resets, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this binding forwards to the same handler, which must tell the views
        // apart by the clicked view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.mLoginImage = Utils.findRequiredViewAsType(source, R.id.iv_q_menu_login, "field 'mLoginImage'", ImageView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.tv_q_menu_login, "field 'mLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_q_menu_account, "field 'mAccountLayout' and method 'onViewClicked'");
    target.mAccountLayout = Utils.castView(view, R.id.rl_q_menu_account, "field 'mAccountLayout'", RelativeLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_q_log_out, "field 'mLogOutLayout' and method 'onViewClicked'");
    target.mLogOutLayout = Utils.castView(view, R.id.rl_q_log_out, "field 'mLogOutLayout'", RelativeLayout.class);
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_q_menu_open_class, "field 'mOpenClassLayout' and method 'onViewClicked'");
    target.mOpenClassLayout = Utils.castView(view, R.id.rl_q_menu_open_class, "field 'mOpenClassLayout'", RelativeLayout.class);
    openClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_q_menu_open_course, "field 'mOpenCourseLayout' and method 'onViewClicked'");
    target.mOpenCourseLayout = Utils.castView(view, R.id.rl_q_menu_open_course, "field 'mOpenCourseLayout'", RelativeLayout.class);
    openCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_q_menu_message, "field 'mMessageLayout' and method 'onViewClicked'");
    target.mMessageLayout = Utils.castView(view, R.id.rl_q_menu_message, "field 'mMessageLayout'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Toolbar, progress bar and version text are bound as fields only and get no click listener.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tv_q_menu_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_q_menu, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.liv_q_menu_school, "field 'mLoadUrlImageView' and method 'onViewClicked'");
    target.mLoadUrlImageView = Utils.castView(view, R.id.liv_q_menu_school, "field 'mLoadUrlImageView'", LoadUrlImageView.class);
    schoolImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_q_menu_select_school, "field 'rl_select_school' and method 'onViewClicked'");
    target.rl_select_school = Utils.castView(view, R.id.rl_q_menu_select_school, "field 'rl_select_school'", RelativeLayout.class);
    selectSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Found only for its click; the view reference lives solely in this binding's field.
    view = Utils.findRequiredView(source, R.id.iv_q_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_q_back_q, "method 'onViewClicked'");
    backQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_q_menu_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // Reading target into a local first lets the fields be cleared through it after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree once bindings end.
    target.mLoginLayout = null;
    target.mLoginImage = null;
    target.mLogin = null;
    target.mAccountLayout = null;
    target.mLogOutLayout = null;
    target.mOpenClassLayout = null;
    target.mOpenCourseLayout = null;
    target.mMessageLayout = null;
    target.mToolbar = null;
    target.mProgressBar = null;
    target.mLoadUrlImageView = null;
    target.tv_version_code = null;
    target.rl_select_school = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping a
    // stale activity reachable.
    loginView.setOnClickListener(null);
    loginView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    openClassView.setOnClickListener(null);
    openClassView = null;
    openCourseView.setOnClickListener(null);
    openCourseView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    schoolImageView.setOnClickListener(null);
    schoolImageView = null;
    selectSchoolView.setOnClickListener(null);
    selectSchoolView = null;
    backView.setOnClickListener(null);
    backView = null;
    backQView.setOnClickListener(null);
    backQView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
