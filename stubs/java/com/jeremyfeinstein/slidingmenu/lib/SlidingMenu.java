// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu) by jfeinstein10: a
// layout that takes over an activity's content and slides it aside to show a menu behind it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** Modes (setMode): the menu is on the left or the right. */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /** Slide styles (attachToActivity): slide the window or only the content. */
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /** Drawn over the menu, scaled by the open fraction. */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behindView;
    private final FrameLayout aboveView;
    private int mode = LEFT;
    private int touchModeAbove;
    private float fadeDegree;
    private int behindWidth;
    private float percentOpen;
    private CanvasTransformer canvasTransformer;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;
    private ValueAnimator animator;

    public SlidingMenu(Context context) {
        super(context);
        behindView = new FrameLayout(context);
        aboveView = new FrameLayout(context);
        addView(behindView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(aboveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behindView.setVisibility(INVISIBLE);
    }

    /**
     * Accepts only LEFT and RIGHT; the library's SlidingMenu also takes LEFT_RIGHT, a menu on each
     * side, which this stub rejects with this exception.
     */
    public void setMode(int mode) {
        if (mode != LEFT && mode != RIGHT) {
            throw new IllegalStateException("SlidingMenu mode must be LEFT or RIGHT");
        }
        this.mode = mode;
        applyBehindLayout();
    }

    /**
     * Only stored: this stub has no touch or drag handling, so the menu moves only through toggle,
     * showMenu and showContent, unlike the library, where this mode sets where a swipe on the
     * content opens the menu.
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setFadeDegree(float fadeDegree) {
        if (fadeDegree < 0 || fadeDegree > 1) {
            throw new IllegalStateException("The BehindFadeDegree must be between 0.0f and 1.0f");
        }
        this.fadeDegree = fadeDegree;
    }

    public void setBehindWidth(int behindWidth) {
        this.behindWidth = behindWidth;
        applyBehindLayout();
    }

    public void setBehindCanvasTransformer(CanvasTransformer canvasTransformer) {
        this.canvasTransformer = canvasTransformer;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        this.closedListener = listener;
    }

    /** Moves the activity's content into this menu's content area and puts the menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu appears to already be attached");
        }
        ViewGroup parent = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        View content = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        if (content != null) {
            parent.removeView(content);
            aboveView.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, behindView, false));
    }

    public void setMenu(View menu) {
        behindView.removeAllViews();
        behindView.addView(menu);
    }

    private boolean isMenuShowing() {
        return percentOpen > 0;
    }

    /** Opens the menu when it is closed, closes it otherwise. */
    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        slideTo(1f);
    }

    public void showContent() {
        slideTo(0f);
    }

    private void slideTo(final float target) {
        if (animator != null) {
            animator.cancel();
        }
        behindView.setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(percentOpen, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPercentOpen((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                setPercentOpen(target);
                if (target > 0) {
                    if (openedListener != null) {
                        openedListener.onOpened();
                    }
                } else {
                    behindView.setVisibility(INVISIBLE);
                    if (closedListener != null) {
                        closedListener.onClosed();
                    }
                }
            }
        });
        animator.start();
    }

    private void setPercentOpen(float percentOpen) {
        this.percentOpen = percentOpen;
        int width = behindWidth > 0 ? behindWidth : behindView.getWidth();
        aboveView.setTranslationX((mode == LEFT ? 1 : -1) * width * percentOpen);
        invalidate();
    }

    private void applyBehindLayout() {
        LayoutParams lp = (LayoutParams) behindView.getLayoutParams();
        lp.width = behindWidth > 0 ? behindWidth : LayoutParams.WRAP_CONTENT;
        lp.gravity = mode == LEFT ? android.view.Gravity.START : android.view.Gravity.END;
        behindView.setLayoutParams(lp);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != behindView) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int save = canvas.save();
        if (canvasTransformer != null) {
            canvasTransformer.transformCanvas(canvas, percentOpen);
        }
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (fadeDegree > 0) {
            int alpha = (int) (fadeDegree * 255 * (1 - percentOpen));
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        }
        canvas.restoreToCount(save);
        return result;
    }
}
