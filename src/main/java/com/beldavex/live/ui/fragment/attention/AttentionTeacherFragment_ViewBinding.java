/*
 * Connects the fragment's list, refresh layout and empty-view fields to views in its inflated
 * layout by id, and sets those fields back to null on unbind.
 */
package com.beldavex.live.ui.fragment.attention;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AttentionTeacherFragment_ViewBinding implements Unbinder {
  public AttentionTeacherFragment target;

  @UiThread
  public AttentionTeacherFragment_ViewBinding(AttentionTeacherFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type; the quoted field name appears
    // in that message.
    target.mRlAttention = Utils.findRequiredViewAsType(source, R.id.rl_attention, "field 'mRlAttention'", RecyclerView.class);
    target.mSrfAttentionClass = Utils.findRequiredViewAsType(source, R.id.srf_attention_class, "field 'mSrfAttentionClass'", SmartRefreshLayout.class);
    target.mLlNotAttentionClass = Utils.findRequiredViewAsType(source, R.id.ll_not_attention_class, "field 'mLlNotAttentionClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionTeacherFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAttention = null;
    target.mSrfAttentionClass = null;
    target.mLlNotAttentionClass = null;
  }
}
