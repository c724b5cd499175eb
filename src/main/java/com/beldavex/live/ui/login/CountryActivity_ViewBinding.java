/*
 * Connects CountryActivity's three annotated view fields to views in its layout and clears them
 * again. The constructors resolve each id against a root view and write the result straight into
 * the activity's public fields. unbind nulls those fields and marks the binding as spent, so it
 * can run only once.
 */
package com.beldavex.live.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class CountryActivity_ViewBinding implements Unbinder {
  public CountryActivity target;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the requested type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mRvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'mRvCountry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mRvCountry = null;
  }
}
