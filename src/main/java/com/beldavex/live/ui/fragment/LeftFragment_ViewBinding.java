/*
 * Connects LeftFragment to its layout through ButterKnife. The constructor stores the home web
 * view on the fragment and sends taps on the close icon to onViewClicked. unbind clears both again
 * and may run only once.
 */
package com.beldavex.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyWebViewForHome;

public class LeftFragment_ViewBinding implements Unbinder {
  private LeftFragment target;

  /**
   * Held here so unbind can remove the click listener; the fragment itself keeps no reference to
   * the close icon.
   */
  private View closeView;

  @UiThread
  public LeftFragment_ViewBinding(final LeftFragment target, View source) {
    this.target = target;

    View view;
    target.mLeftWebView = Utils.findRequiredViewAsType(source, R.id.web_home_left, "field 'mLeftWebView'", MyWebViewForHome.class);
    view = Utils.findRequiredView(source, R.id.iv_left_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener drops a tap that follows right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftWebView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
