/*
 * Reports a ScrollView's scroll changes to one listener and, while the view sits at its top, each
 * downward drag as a start and a current touch Y. The Y of the latest press is kept in downY,
 * recorded both when touches are intercepted and when they reach this view, and each move at the
 * top is compared against it.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling and, at the top, how far it is pulled down (the start
 * and the current touch position).
 */
public class ScrollBaseView extends ScrollView {

    public interface ScrollListener {
        void onPullDown(float startY, float currentY);

        void onScrolled(int scrollY, int oldScrollY);
    }

    private ScrollListener scrollListener;
    /**
     * Y of the last ACTION_DOWN in view coordinates, the reference point for onPullDown.
     */
    private float downY;

    public ScrollBaseView(Context context) {
        super(context);
    }

    public ScrollBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(t, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The press is recorded here too, because a press landing on a child may never reach
        // onTouchEvent, while later moves can once the ScrollView takes over the drag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Reports only at the very top and only below the press: with downY 100, a move to
                // 160 reports (100, 160), a 60 px pull, and a move to 90 reports nothing.
                if (getScrollY() == 0 && ev.getY() > downY && scrollListener != null) {
                    scrollListener.onPullDown(downY, ev.getY());
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
