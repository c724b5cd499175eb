/*
 * A horizontal scroller whose items each span the screen width. Before measuring, it gives the
 * inner LinearLayout's image children that width, and scrollToItem scrolls by item index times
 * that width. Over-scroll events are logged and passed to an optional listener with the scroll
 * position and clamp flags.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.Logger;

/**
 * 自定义HorizontalScrollView
 */

public class MyHorizontalScrollView extends HorizontalScrollView {

    public int scrollDuration = 300;
    public int itemWidth;
    public int halfItemWidth;

    public boolean snapEnabled;
    public boolean itemsSized;
    public int screenWidth;
    public OnOverScrolledListener overScrollListener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here; onMeasure uses this value as the width of every item.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * With a 1080-pixel screen, index 2 scrolls smoothly to x = 2160. itemWidth stays 0 until
     * onMeasure has run.
     */
    public void scrollToItem(int index) {
        smoothScrollTo(index * itemWidth, 0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths are set before super.onMeasure so that this measure pass already uses them. The
        // first child must be a LinearLayout whose first ten children are ImageViews with layout
        // params, or the casts and the width assignment throw.
        if (!itemsSized) {
            LinearLayout layout = (LinearLayout) getChildAt(0);
            int width = screenWidth;
            itemWidth = width;
            halfItemWidth = width / 2;
            for (int i = 0; i < 10; i++) {
                ImageView v = (ImageView) layout.getChildAt(i);
                v.getLayoutParams().width = width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Logger.logMessage(getClass().getName() + "==", "onOverScrolled = " + scrollX);
        if (overScrollListener != null) {
            overScrollListener.onScrolled(scrollX, clampedX, clampedY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnOverScrolledListener(OnOverScrolledListener listener) {
        overScrollListener = listener;
    }

    public interface OnOverScrolledListener {
        void onScrolled(int scrollX, boolean clampedX, boolean clampedY);
    }
}
