/*
 * Provides static helpers that start view animations at once: fades and slides built with
 * ViewAnimator, width switches animated by layout transitions, and a combined move-and-scale built
 * from ObjectAnimators. Each ViewAnimator helper starts its animation before returning the
 * animator. The helpers share no state. Durations are fixed per method: mostly 1000 ms, 1500 ms
 * for translateY and the move-and-scale, and 300 ms for translateX.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.viewanimator.ViewAnimator;

public class ViewAnimations {

    public static ViewAnimator fadeIn(View view){
        return ViewAnimator.animate(view)
                .alpha(0, 1)
                .duration(1000)
                .start();
    }

    public static ViewAnimator fadeOut(View view){
        return ViewAnimator.animate(view)
                .alpha(1, 0)
                .duration(1000)
                .start();
    }

    /**
     * Does the same as fadeIn or fadeOut, chosen by the flag.
     */
    public static ViewAnimator fade(View view, boolean fadeIn){
        return fadeIn ?
                ViewAnimator.animate(view)
                        .alpha(0, 1)
                        .duration(1000)
                        .start() :
                ViewAnimator.animate(view)
                        .alpha(1, 0)
                        .duration(1000)
                        .start();
    }

    /**
     * Fades in while moving from the view's laid-out spot (offset 0) to an offset of position
     * pixels; for example, position -200 makes it rise 200 px.
     */
    public static ViewAnimator fadeInTranslateY(View view, float position){
        return ViewAnimator.animate(view)
                .alpha(0, 1)
                .translationY(0, position)
                .duration(1000)
                .start();
    }

    /**
     * Moves from offset 0 to position without touching alpha, and more slowly than the fade
     * helpers.
     */
    public static ViewAnimator translateY(View view, float position){
        return ViewAnimator.animate(view)
                .translationY(0, position)
                .duration(1500)
                .start();
    }

    /**
     * Fading in starts one screen height lower than the layout position, so the view rises to
     * position; fading out runs the same path in reverse.
     */
    public static ViewAnimator fadeTranslateY(View view, float position, boolean fadeIn){
        return fadeIn ?
                ViewAnimator.animate(view)
                        .alpha(0, 1)
                        .translationY(UiUtils.getScreenHeight(), position)
                        .duration(1000)
                        .start() :
                ViewAnimator.animate(view)
                        .alpha(1, 0)
                        .translationY(position, UiUtils.getScreenHeight())
                        .duration(1000)
                        .start();
    }

    /**
     * The reverse of fadeInTranslateY: fades out while returning from position to offset 0.
     */
    public static ViewAnimator fadeOutTranslateY(View view, float position){
        return ViewAnimator.animate(view)
                .alpha(1, 0)
                .translationY(position, 0)
                .duration(1000)
                .start();
    }

    /**
     * The fade-out branch passes three keyframes (position, 0, 0) spread evenly over the second.
     * The view therefore reaches offset 0 after about 500 ms and stays there while alpha keeps
     * falling.
     */
    public static ViewAnimator fadeTranslateYDirectional(View view, float position, boolean fadeIn){
        return fadeIn ?
                ViewAnimator.animate(view)
                        .alpha(0, 1)
                        .translationY(0, position)
                        .duration(1000)
                        .start() :
                ViewAnimator.animate(view)
                        .alpha(1, 0)
                        .translationY(position, 0, 0)
                        .duration(1000)
                        .start();
    }

    // These two methods change the view's width; on API 19 and higher
    // the change is animated by a delayed transition on the parent.
    public static void setMatchParentWidth(ViewGroup parent, View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(parent);
        }
        // Writing the width into the existing params and handing them back through setLayoutParams
        // requests a new layout, which the pending transition then animates. The view must already
        // have layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Mirrors setMatchParentWidth, shrinking the view back to its content width.
     */
    public static void setWrapContentWidth(ViewGroup parent, View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(parent);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Moves optView between the given X and Y translations while scaling it equally on both axes;
     * for example, scaleStart 1 to scaleEnd 0.5 halves its size.
     */
    public static void animateTranslateAndScale(int positionStartY, int positionEndY, int positionStartX, int positionEndX, float scaleStart, float scaleEnd, final View optView, int count){
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator animTranslateX = ObjectAnimator.ofFloat(optView, "translationX", positionStartX, positionEndX);
        animTranslateX.setDuration(1500);
        animTranslateX.start();
        ObjectAnimator animTranslateY = ObjectAnimator.ofFloat(optView, "translationY", positionStartY, positionEndY);
        animTranslateY.setDuration(1500);
        animTranslateY.start();
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(optView, "scaleX", scaleStart, scaleEnd);
        animScaleX.setDuration(1500);
        animScaleX.start();
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(optView, "scaleY", scaleStart, scaleEnd);
        animScaleY.setDuration(1500);
        animScaleY.start();
        // Scale X, scale Y and X movement are grouped to run together, and Y movement is added as
        // well. The set's own 1500 ms duration below is applied to every child.
        animSet.play(animScaleX).with(animScaleY).with(animTranslateX);
        animSet.play(animTranslateX);
        animSet.play(animTranslateY);
        // The view is disabled while the set runs, so it ignores clicks mid-move, then re-enabled
        // afterwards. Cancelling the set also calls onAnimationEnd, so the view is re-enabled in
        // that case too.
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                optView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                optView.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animSet.setDuration(1500);
        animSet.start();
    }

    /**
     * Only a target is given, so the view moves from its current X offset to position. Repeated
     * calls therefore continue from wherever the last one left it.
     */
    public static ViewAnimator translateX(View view, float position){
        return ViewAnimator.animate(view)
                .translationX(position)
                .duration(300)
                .start();
    }

}
