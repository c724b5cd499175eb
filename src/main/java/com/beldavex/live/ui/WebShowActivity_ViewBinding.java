/*
 * Binds the title text, toolbar, web view and progress bar of WebShowActivity to its fields by id
 * with a type check. unbind nulls those fields and may run only once. The one-argument constructor
 * searches from the window's decor view.
 */
package com.beldavex.live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyWebViewForHome;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class WebShowActivity_ViewBinding implements Unbinder {
  public WebShowActivity target;

  @UiThread
  public WebShowActivity_ViewBinding(WebShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShowActivity_ViewBinding(WebShowActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyWebViewForHome.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the activity's fields are null; the progress and title callbacks in
    // WebShowActivity test mTvProgress and mToolbarTitle for null before using them.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mWebView = null;
    target.mTvProgress = null;
  }
}
