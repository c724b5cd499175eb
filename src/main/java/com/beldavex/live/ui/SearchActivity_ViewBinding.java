/*
 * Finds the seven views SearchActivity uses by id and writes them into its fields, then nulls
 * those fields again in unbind. findRequiredViewAsType throws when an id is missing or the view
 * has another class, and it names the quoted field in the message. The one-argument constructor
 * searches from the window's decor view, so the layout must be set first.
 */
package com.beldavex.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.HeaderGridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mFensi = Utils.findRequiredViewAsType(source, R.id.newest_fensi, "field 'mFensi'", LinearLayout.class);
    target.mLoad = Utils.findRequiredViewAsType(source, R.id.newest_load, "field 'mLoad'", LinearLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.et_focus_input, "field 'mSearchInput'", EditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sl_newest, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.gv_newest, "field 'mSearchList'", HeaderGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the activity's fields are cleared, so code that runs in the activity afterwards sees
    // nulls; SearchActivity checks mRefresh before use for this reason.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mFensi = null;
    target.mLoad = null;
    target.mSearchInput = null;
    target.mRefresh = null;
    target.mSearchList = null;
  }
}
