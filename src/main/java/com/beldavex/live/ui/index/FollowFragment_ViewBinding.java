/*
 * Butter Knife binder for FollowFragment. The constructor finds six views by id in the given root
 * view and writes them into the fragment's fields, and unbind clears them. The fragment's mRefresh
 * null checks rely on that reset to skip late replies.
 */
package com.beldavex.live.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class FollowFragment_ViewBinding implements Unbinder {
  public FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at bind time, with the quoted field
    // description in the message.
    target.mRvListFollow = Utils.findRequiredViewAsType(source, R.id.rv_list_follow, "field 'mRvListFollow'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mDefaultHint'", LinearLayout.class);
    target.mErrorLoad = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mErrorLoad'", LinearLayout.class);
    target.mIvNocontent = Utils.findRequiredViewAsType(source, R.id.iv_nocontent, "field 'mIvNocontent'", ImageView.class);
    target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
  }

  /**
   * Subclasses that override unbind must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvListFollow = null;
    target.mRefresh = null;
    target.mDefaultHint = null;
    target.mErrorLoad = null;
    target.mIvNocontent = null;
    target.mTvNocontent = null;
  }
}
