/*
 * Connects RecentlyBrowseFragment to its layout through ButterKnife. The constructor sets the
 * fragment's list and refresh views from source and fails if either id is missing. unbind nulls
 * both and may be called only once.
 */
package com.beldavex.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class RecentlyBrowseFragment_ViewBinding implements Unbinder {
  private RecentlyBrowseFragment target;

  @UiThread
  public RecentlyBrowseFragment_ViewBinding(RecentlyBrowseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_message_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyBrowseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the fragment again.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
