package anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The recording ripple: each wave view grows and fades out over and over, the views one after
 * another so the rings follow each other.
 */
public class WaveAnimator {

    private static final long DURATION_MS = 1800;
    private static final float MAX_SCALE = 2f;

    private static final class Wave {
        Handler handler;
        Runnable starter;
        ObjectAnimator animator;
        int visibility;
        float alpha;
    }

    private static final Map<View, Wave> waves = new WeakHashMap<>();

    /**
     * Starts the waves, the second and third a third and two thirds of a cycle later, through
     * handler.
     */
    public static void start(Handler handler, View... views) {
        stop(views);
        for (int i = 0; i < views.length; i++) {
            final View view = views[i];
            if (view == null) {
                continue;
            }
            final Wave wave = new Wave();
            wave.handler = handler;
            wave.visibility = view.getVisibility();
            wave.alpha = view.getAlpha();
            wave.animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, MAX_SCALE),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, MAX_SCALE),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
            wave.animator.setDuration(DURATION_MS);
            wave.animator.setRepeatCount(ValueAnimator.INFINITE);
            wave.animator.setInterpolator(new LinearInterpolator());
            wave.starter = new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                    wave.animator.start();
                }
            };
            waves.put(view, wave);
            handler.postDelayed(wave.starter, DURATION_MS * i / views.length);
        }
    }

    /**
     * Stops the waves and puts the views back as they were before start.
     */
    public static void stop(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            Wave wave = waves.remove(view);
            if (wave != null) {
                wave.handler.removeCallbacks(wave.starter);
                wave.animator.cancel();
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(wave.visibility);
                }
                view.setAlpha(wave.alpha);
            }
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }
}
