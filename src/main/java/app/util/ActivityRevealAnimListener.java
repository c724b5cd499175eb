/*
 * Ends the activity reveal: when the shrinking circle finishes, removes the overlay image view
 * that the first stage added to the window's decor view.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 第二阶段回退动画监听器
 *
 */
public class ActivityRevealAnimListener extends AnimatorListenerAdapter {

    public final ActivityRevealRunnable runnable;

    public ActivityRevealAnimListener(ActivityRevealRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        try {
            // Reaches the overlay and the decor view through the runnable's end listener, which
            // holds both.
            runnable.endListener.decorView.removeView(runnable.endListener.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
