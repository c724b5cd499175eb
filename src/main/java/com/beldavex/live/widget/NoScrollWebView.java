package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A bridged WebView that does not scroll by itself: it measures as tall as its page, so the
 * scroll view around it scrolls the page with the rest of the screen.
 */
public class NoScrollWebView extends MyWebViewForHome {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
