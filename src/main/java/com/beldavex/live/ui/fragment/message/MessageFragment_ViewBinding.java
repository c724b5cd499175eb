/*
 * Binds MessageFragment's list and refresh layout by id when its view is created, and unbind
 * clears both fields again. unbind works once per binding; a second call throws
 * IllegalStateException because target is already null.
 */
package com.beldavex.live.ui.fragment.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    public MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or has
        // another type.
        target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RecyclerView.class);
        target.srfMsg = Utils.findRequiredViewAsType(source, R.id.srf_msg, "field 'srfMsg'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMsg = null;
        target.srfMsg = null;
    }
}
