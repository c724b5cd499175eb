/*
 * Connects PayedFragment's six view fields to views in an inflated layout, using ButterKnife's
 * binding pattern. The constructor looks up each required view by id in source and assigns it to
 * the target's field. unbind clears those fields and the target reference, so calling it a second
 * time throws.
 */
package com.beldavex.live.ui.main.payClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PayedFragment_ViewBinding implements Unbinder {

  private PayedFragment target;

  @UiThread
  public PayedFragment_ViewBinding(PayedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and names
    // the field in its message.
    target.mIvNocontent = Utils.findRequiredViewAsType(source, R.id.iv_nocontent, "field 'mIvNocontent'",
      ImageView.class);
    target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'",
      TextView.class);
    target.mLlDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mLlDefaultHint'",
      LinearLayout.class);
    target.mLlLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlLoadError'",
      LinearLayout.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'mOrderListView'",
      ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'",
      SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then cleared first, so a repeated unbind fails at the null check.
    PayedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are set to null, the mRefresh check in showLoadError makes it skip its view
    // updates.
    target.mIvNocontent = null;
    target.mTvNocontent = null;
    target.mLlDefaultHint = null;
    target.mLlLoadError = null;
    target.mOrderListView = null;
    target.mRefresh = null;
  }
}
