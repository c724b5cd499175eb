/*
 * A ButterKnife binder for DedicateOrderActivity. The constructor finds the toolbar title, toolbar
 * and order list in the source view and stores them in the activity. unbind clears them once, and
 * a second call throws. A missing or mistyped view fails the lookup with an error naming the
 * quoted field.
 */
package com.beldavex.live.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DedicateOrderActivity_ViewBinding implements Unbinder {
  public DedicateOrderActivity target;

  @UiThread
  public DedicateOrderActivity_ViewBinding(DedicateOrderActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DedicateOrderActivity_ViewBinding(DedicateOrderActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DedicateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before the fields are nulled.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mLvOrder = null;
  }
}
