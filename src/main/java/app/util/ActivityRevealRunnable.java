/*
 * Second stage of the activity reveal: plays the circle back from the grown radius to the
 * builder's start radius on the overlay, then removes the overlay. If the activity is finishing,
 * nothing runs and the overlay stays in its decor view.
 */
package app.util;

import android.animation.Animator;
import android.view.ViewAnimationUtils;

/**
 * 延迟执行的第二阶段缩小动画
 *
 */
public class ActivityRevealRunnable implements Runnable {

    public final ActivityRevealEndListener endListener;

    public ActivityRevealRunnable(ActivityRevealEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void run() {
        // 如果Activity没有释放的话继续播放动画
        if (!endListener.builder.activity.isFinishing()) {
            try {
                // Uses the same centre as the grow stage but runs for the full duration, whereas
                // the grow used 90% of it.
                Animator animator = ViewAnimationUtils.createCircularReveal(
                        endListener.imageView, endListener.centerX, endListener.centerY,
                        endListener.radius, endListener.builder.startRadius);
                animator.setDuration(endListener.duration);
                animator.addListener(new ActivityRevealAnimListener(this)); // 恢复
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    endListener.decorView.removeView(endListener.imageView);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
