/*
 * Connects the back view in the source layout to the fragment's onClick through a debouncing click
 * listener. The view is kept so that unbind can detach it. Unbind may run only once; a second call
 * finds target null and throws.
 */
package com.beldavex.live.viewpagerfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class PrivateChatCorePagerFragment_ViewBinding implements Unbinder {
    public PrivateChatCorePagerFragment target;
    public View backView;

    @UiThread
    public PrivateChatCorePagerFragment_ViewBinding(final PrivateChatCorePagerFragment target, View source) {
        this.target = target;
        // This is a required lookup, so construction fails if the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.iv_private_chat_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This binding sets no fields on the fragment, so only the listener has to be removed.
        this.target = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
