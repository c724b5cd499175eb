/*
 * A ButterKnife binder for AlipayResultActivity. The constructor looks up the result text, toolbar
 * title and toolbar in the source view and assigns them to the activity's fields, and unbind nulls
 * them again. A missing id or a view of the wrong type fails the lookup with an error naming the
 * quoted field.
 */
package com.beldavex.live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AlipayResultActivity_ViewBinding implements Unbinder {
  public AlipayResultActivity target;

  @UiThread
  public AlipayResultActivity_ViewBinding(AlipayResultActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayResultActivity_ViewBinding(AlipayResultActivity target, View source) {
    this.target = target;

    // BlackTextView is checked as the exact expected type for this id.
    target.mAliPayResult = Utils.findRequiredViewAsType(source, R.id.tv_alipaypay_result, "field 'mAliPayResult'", BlackTextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayResultActivity target = this.target;
    // Unbinding twice throws. The target is detached first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliPayResult = null;
    target.mToolbarTitle = null;
    target.mToolBar = null;
  }
}
