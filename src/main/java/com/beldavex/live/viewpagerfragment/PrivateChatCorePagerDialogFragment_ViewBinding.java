/*
 * Binds the dialog fragment's tab strip, pager and ignore-message text view from a source view,
 * and sends clicks on the back view to the fragment's onClick through a debouncing listener. The
 * constructor has to run before the fragment reads those fields. Unbind then clears them and
 * detaches the listener. A second unbind throws, because target is already null.
 */
package com.beldavex.live.viewpagerfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.PagerSlidingTabStrip;

public class PrivateChatCorePagerDialogFragment_ViewBinding implements Unbinder {
    public PrivateChatCorePagerDialogFragment target;
    public View backView;

    @UiThread
    public PrivateChatCorePagerDialogFragment_ViewBinding(final PrivateChatCorePagerDialogFragment target, View source) {
        this.target = target;
        // The lookup fails when the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mIvIgnoreMessage = Utils.findRequiredViewAsType(source, R.id.tv_ignore_message, "field 'mIvIgnoreMessage'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_private_chat_back, "method 'onClick'");
        // The back view is kept so that unbind can remove its click listener later.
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
        PrivateChatCorePagerDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a repeated call hits the check above.
        this.target = null;
        target.mTabStrip = null;
        target.mViewPager = null;
        target.mIvIgnoreMessage = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
