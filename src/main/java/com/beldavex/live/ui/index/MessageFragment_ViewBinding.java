/*
 * Binds MessageFragment's three view fields to views found in the inflated layout and routes taps
 * on the ignore text to its onViewClicked method; unbind undoes each of these steps.
 */
package com.beldavex.live.ui.index;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MessageFragment_ViewBinding implements Unbinder {
    public MessageFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    public View viewTvIgnore;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SlidingTabLayout.class);
        // The tv_ignore view is fetched once, then both cast into the field and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'mTvIgnore' and method 'onViewClicked'");
        target.mTvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
        viewTvIgnore = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that follow one in quick
        // succession, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mVpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVpMessage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStl = null;
        target.mTvIgnore = null;
        target.mVpMessage = null;

        viewTvIgnore.setOnClickListener(null);
        viewTvIgnore = null;
    }
}
