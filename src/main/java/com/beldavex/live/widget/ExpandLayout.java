package com.beldavex.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height can be animated: expanded to a given height, and back to the
 * height it had before.
 */
public class ExpandLayout extends RelativeLayout {
    private static final long DURATION = 300;

    private ValueAnimator animator;
    /** Height before the first expansion; -1 until then. */
    private int normalHeight = -1;

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * expand: animate to targetHeight; otherwise animate back to the height before expanding.
     */
    public void animateHeight(boolean expand, int targetHeight) {
        cancelAnimation();
        int from = getHeight();
        if (normalHeight < 0) {
            normalHeight = from;
        }
        int to = expand ? targetHeight : normalHeight;
        if (from == to) {
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.height = (Integer) animation.getAnimatedValue();
                    setLayoutParams(params);
                }
            }
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
