/*
 * Wires eight views of the home screen to one click handler on NewHomeActivity. The constructor
 * finds each required view by id in the source view, keeps it in a field of this binding and gives
 * it a debouncing listener that passes the tapped view to target.onViewClicked, so that method
 * must tell the views apart by the view it receives. unbind may run only once, and it detaches
 * every listener and drops every reference.
 */
package com.beldavex.live.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NewHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released,
   * and a second unbind call then throws.
   */
  public NewHomeActivity target;

  /**
   * Each view field is kept only so unbind can remove its listener later; none of them is written
   * into the activity.
   */
  public View viewGoUser;

  public View viewStudent;

  public View viewSearchNew;

  public View viewPhoneOpen;

  public View viewHomeQAbc;

  public View viewOpenLeft;

  public View viewOpenRight;

  public View viewHomeSchool;

  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeActivity_ViewBinding(final NewHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree, and the quoted text names
    // the handler in that error message.
    view = Utils.findRequiredView(source, R.id.iv_go_user, "method 'onViewClicked'");
    viewGoUser = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student, "method 'onViewClicked'");
    viewStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_new, "method 'onViewClicked'");
    viewSearchNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_open, "method 'onViewClicked'");
    viewPhoneOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_q_abc, "method 'onViewClicked'");
    viewHomeQAbc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_left, "method 'onViewClicked'");
    viewOpenLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_right, "method 'onViewClicked'");
    viewOpenRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_school, "method 'onViewClicked'");
    viewHomeSchool = view;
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
    // Because target is cleared first, a repeated call fails with this message instead of a
    // NullPointerException on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener removes the anonymous listener's captured reference to the activity
    // from that view.
    viewGoUser.setOnClickListener(null);
    viewGoUser = null;
    viewStudent.setOnClickListener(null);
    viewStudent = null;
    viewSearchNew.setOnClickListener(null);
    viewSearchNew = null;
    viewPhoneOpen.setOnClickListener(null);
    viewPhoneOpen = null;
    viewHomeQAbc.setOnClickListener(null);
    viewHomeQAbc = null;
    viewOpenLeft.setOnClickListener(null);
    viewOpenLeft = null;
    viewOpenRight.setOnClickListener(null);
    viewOpenRight = null;
    viewHomeSchool.setOnClickListener(null);
    viewHomeSchool = null;
  }
}
