/*
 * Runs when the growing reveal over the full-window overlay completes. It reports the end to the
 * builder's listener, applies the builder's transition animations, then schedules the shrinking
 * stage. The fields carry the grow geometry and total duration so ActivityRevealRunnable can play
 * the same circle in reverse.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 第一阶段变大动画的监听器
 *
 */
public class ActivityRevealEndListener extends AnimatorListenerAdapter {
    public final CircularReveal.ActivityRevealBuilder builder;
    public final ImageView imageView;
    public final int centerX;
    public final int centerY;
    public final int radius;
    public final long duration;
    public final ViewGroup decorView;

    public ActivityRevealEndListener(CircularReveal.ActivityRevealBuilder builder, ImageView imageView,
                                     int centerX, int centerY, int radius, long duration, ViewGroup decorView) {
        this.builder = builder;
        this.imageView = imageView;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.duration = duration;
        this.decorView = decorView;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        builder.notifyEnd(); // 回调
        // overridePendingTransition applies the builder's enter/exit pair; the shrink below is
        // posted on targetView with a fixed 1000 ms delay, not the configured duration.
        builder.activity.overridePendingTransition(builder.enterAnim, builder.exitAnim);

        // 延迟启动第二个动画
        builder.targetView.postDelayed(new ActivityRevealRunnable(this), 1000);
    }
}
