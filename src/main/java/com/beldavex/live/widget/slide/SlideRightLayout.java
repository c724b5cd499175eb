/*
 * Keeps one child laid out past the layout's right edge with only visibleWidth of it showing, and
 * reveals the rest by scrolling this layout's content horizontally between 0 (closed) and
 * maxSlideWidth (open). Drags move it directly through scrollBy, while releases, open() and
 * close() animate it through the Scroller, which computeScroll advances each frame. scrollOffset
 * holds the target position and openState the last decision. scrollTo reports the listener's open
 * and close once per arrival at either end, and notifyProgress reports the fraction revealed.
 */
package com.beldavex.live.widget.slide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Layout whose single child slides in from the right edge (the mirror of SlideLeftLayout):
 * open() / close() animate it, a horizontal drag moves it, and the listener hears the progress
 * (0 closed, 1 open) and the moments it is fully open or closed.
 */
public class SlideRightLayout extends LinearLayout {

    /** Share of the width under which a released drag springs back. */
    public float hideWeight = 0.15F;

    /**
     * The single child found after inflation; while it is null, measuring and layout leave the
     * child to LinearLayout.
     */
    public View contentView;
    /**
     * How far the content can scroll, recomputed on each measure as content width minus
     * visibleWidth: 300 px of content with visibleWidth 60 gives 240.
     */
    public int maxSlideWidth;
    /** Width of the content that shows while closed. */
    public int visibleWidth;
    /** Current scroll: 0 closed, maxSlideWidth open. */
    public int scrollOffset;
    public boolean openState = false;
    /**
     * Set once open() has been reported and cleared when close() is, so that each end is reported
     * once on arrival rather than on every frame that lands on it.
     */
    public boolean openNotified;
    public Scroller scroller;
    public SlideRightListener slideRightListener;

    /**
     * Touch X at the last handled event in px; each move scrolls by the difference to the new X.
     */
    public int prevTouchX;
    public float touchStartX;
    public float touchStartY;

    public SlideRightLayout(Context context) {
        super(context);
        init(context);
    }

    public SlideRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideRightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean isOpen() {
        return openState;
    }

    public void open() {
        // Animates from the current scroll to maxSlideWidth; scrollOffset and openState take their
        // final values at once, before the animation ends.
        scroller.startScroll(getScrollX(), 0, maxSlideWidth - getScrollX(), 0);
        invalidate();
        scrollOffset = maxSlideWidth;
        openState = true;
    }

    public void close() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        scrollOffset = 0;
        openState = false;
    }

    public void setSlideRightListener(SlideRightListener slideRightListener) {
        this.slideRightListener = slideRightListener;
    }

    private void notifyProgress(int x) {
        if (slideRightListener != null && maxSlideWidth > 0) {
            // Fraction of the slide done, capped at 1: a scroll of 120 out of 240 reports 0.5. It
            // is skipped while the width is still 0, which avoids dividing by it.
            float progress = Math.min(1f, Math.abs(x) / (maxSlideWidth * 1.0F));
            slideRightListener.onSlideProgress(progress);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // True while the animation runs; each frame scrolls to the new X and requests another
        // frame until the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            notifyProgress(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // View.scrollBy also ends up here, so both drags and animation trigger the end
        // notifications.
        if (x == 0 && openNotified) {
            openNotified = false;
            if (slideRightListener != null) {
                slideRightListener.close();
            }
        }
        // Requires maxSlideWidth > 0 so that an unmeasured layout resting at 0 is not reported as
        // open.
        if (x == maxSlideWidth && maxSlideWidth > 0 && !openNotified) {
            openNotified = true;
            if (slideRightListener != null) {
                slideRightListener.open();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Throws unless the XML gives exactly one child; a layout built in code never reaches this
        // and keeps contentView null.
        if (getChildCount() != 1) {
            throw new RuntimeException("SlideRightLayout holds exactly one child view");
        }
        contentView = getChildAt(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null) {
            maxSlideWidth = contentView.getMeasuredWidth() - visibleWidth;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            // At rest only visibleWidth of the content shows at the right edge.
            int left = (r - l) - visibleWidth;
            contentView.layout(left, 0, left + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevTouchX = (int) x;
                touchStartX = x;
                touchStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly horizontal move belongs to this layout.
                if (Math.abs(x - touchStartX) > Math.abs(y - touchStartY) && Math.abs(y - touchStartY) < 80) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While an animation runs, touches go straight to LinearLayout and nothing is dragged.
        if (!scroller.computeScrollOffset()) {
            int x = (int) event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    prevTouchX = x;
                    // Taken when open, or when the touch is on the visible strip.
                    if (openState || x >= getWidth() - visibleWidth) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left gives a positive dx and opens further. The result is
                    // clamped to 0..maxSlideWidth, so a 30 px move from offset 230 of 240 stops at
                    // 240.
                    int dx = prevTouchX - x;
                    int next = Math.max(0, Math.min(maxSlideWidth, scrollOffset + dx));
                    if (next != scrollOffset) {
                        scrollBy(next - scrollOffset, 0);
                        scrollOffset = next;
                        notifyProgress(next);
                    }
                    prevTouchX = x;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With the default 0.15 and maxSlideWidth 240, a release past 36 px opens
                    // fully; otherwise the content springs closed.
                    if (scrollOffset > maxSlideWidth * hideWeight) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface SlideRightListener {
        /** @param progress 0 (closed) to 1 (open) */
        void onSlideProgress(float progress);

        void close();

        void open();
    }
}
