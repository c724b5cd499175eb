/*
 * Assigns DetailWebActivity's toolbar title, toolbar and content frame from a root view and clears
 * them in unbind; no click listeners are bound. The one-argument constructor uses the window's
 * decor view as the root. A second unbind call throws IllegalStateException because the first one
 * nulls target.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class DetailWebActivity_ViewBinding implements Unbinder {
  public DetailWebActivity target;

  @UiThread
  public DetailWebActivity_ViewBinding(DetailWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailWebActivity_ViewBinding(DetailWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in the message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mFlDetailWebContent = Utils.findRequiredViewAsType(source, R.id.fl_detailWeb_content, "field 'mFlDetailWebContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mFlDetailWebContent = null;
  }
}
