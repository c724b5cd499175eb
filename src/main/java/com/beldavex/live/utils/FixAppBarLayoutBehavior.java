package com.beldavex.live.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

import androidx.core.view.ViewCompat;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public OverScroller scroller;

    public FixAppBarLayoutBehavior() {
        super();
    }

    /**
     * Only this constructor installs the replacement scroller. With the no-arg one the scroller
     * stays null, which the null check in onNestedPreScroll guards.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public final void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        scroller = new OverScroller(context);
        // Swap in our own scroller so a running fling can be stopped later
        try {
            // The field is looked up by name two classes up. If that fails, the exception is
            // dropped and the superclass keeps its own scroller, so the abort below does nothing.
            Field fp = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            fp .setAccessible(true);
            fp.set(this, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // A non-touch scroll, e.g. a fling still running
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            if (scroller != null && scroller.computeScrollOffset()) {
                scroller.abortAnimation();
            }
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        // The superclass always runs, after any abort.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
