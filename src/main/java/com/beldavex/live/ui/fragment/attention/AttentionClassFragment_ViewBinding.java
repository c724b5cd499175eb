/*
 * Attaches the fragment's three views: it looks up each by id in the given root view, checks its
 * type and stores it in the fragment's field. unbind detaches them again and may run only once.
 */
package com.beldavex.live.ui.fragment.attention;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionClassFragment_ViewBinding implements Unbinder {

    public AttentionClassFragment target;

    @UiThread
    public AttentionClassFragment_ViewBinding(AttentionClassFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mRlAttention = Utils.findRequiredViewAsType(source, R.id.rl_attention, "field 'mRlAttention'", RecyclerView.class);
        target.mSrfAttentionClass = Utils.findRequiredViewAsType(source, R.id.srf_attention_class, "field 'mSrfAttentionClass'", SmartRefreshLayout.class);
        target.mLlNotAttentionClass = Utils.findRequiredViewAsType(source, R.id.ll_not_attention_class, "field 'mLlNotAttentionClass'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AttentionClassFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind fail with this exception
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is destroyed.
        target.mRlAttention = null;
        target.mSrfAttentionClass = null;
        target.mLlNotAttentionClass = null;
    }
}
