/*
 * ScrollView that forwards each scroll change to one optional listener, passing only the new
 * vertical offset. A later setOnScrollListener call replaces the earlier listener, and null stops
 * the reports.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the home page that reports its vertical scroll position.
 */
public class MyScrollHomeView extends ScrollView {

    public interface OnScrollListener {
        void onScrolled(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public MyScrollHomeView(Context context) {
        super(context);
    }

    public MyScrollHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll handling is done before the listener gets t,
        // the new top offset in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrolled(t);
        }
    }
}
