/*
 * Circular reveal helpers in two forms. ViewRevealBuilder shows or hides one view with a reveal
 * clipped to that view, centred on a trigger view or on the view itself. ActivityRevealBuilder
 * covers the whole window with an image overlay that grows from the target view and calls the
 * listener. It then hands off to ActivityRevealEndListener and ActivityRevealRunnable to shrink
 * and remove the overlay. The static overrides from setDefaults feed the defaults: duration and
 * image are read when a builder is created, the delay when an activity reveal starts.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 揭露效果帮助类
 *
 */
public class CircularReveal {
    /**
     * 提供给动画结束时的回调
     */
    public interface RevealEndListener {
        void onEnd();
    }

    /**
     * Null until setDefaults runs; while null, getDurationValue falls back to DEFAULT_DURATION.
     */
    public static Long durationOverride;

    /**
     * Base time for activity reveals; while null, getDelayValue also falls back to
     * DEFAULT_DURATION (618).
     */
    public static Long delayOverride;

    /**
     * The value ends up in ImageView.setImageResource through ActivityRevealBuilder.imageResId, so
     * it is treated as a resource id; the fallback is android.R.color.white.
     */
    public static Integer colorOverride;

    /* Default duration */
    public static final long DEFAULT_DURATION = 618;

    public static final int DEFAULT_COLOR = Color.TRANSPARENT;

    /* Duration */
    public static long getDuration() {
        return getDurationValue();
    }

    /* Color */
    public static int getColor() {
        return getColorValue();
    }

    /* Delay */
    public static long getDelay() {
        return getDelayValue();
    }

    /* For activity */
    public static ActivityRevealBuilder forActivity(Activity activity, View targetView) {
        return new ActivityRevealBuilder(activity, targetView);
    }

    /* Default color */
    public static int getColorValue() {
        if (colorOverride != null) {
            return colorOverride;
        } else {
            return android.R.color.white;
        }
    }

    /* Default delay */
    public static long getDelayValue() {
        if (delayOverride != null) {
            return delayOverride;
        } else {
            return DEFAULT_DURATION;
        }
    }

    /* Default duration */
    public static long getDurationValue() {
        if (durationOverride != null) {
            return durationOverride;
        } else {
            return DEFAULT_DURATION;
        }
    }

    /* Get view reveal out builder */
    public static ViewRevealBuilder viewRevealOut(View target) {
        return new ViewRevealBuilder(target, false);
    }

    /* Set default */
    public static void setDefaults(long duration, long delay, int color) {
        // Boxes all three values, so once this has run the built-in fallbacks are no longer
        // reached.
        durationOverride = duration;
        delayOverride = delay;
        colorOverride = color;
    }

    /* Get view reveal in builder */
    public static ViewRevealBuilder viewRevealIn(View target) {
        return new ViewRevealBuilder(target, true);
    }

    /**
     * 为View设定的效果帮助类
     *
     */
    @SuppressLint("NewApi")
    public static class ViewRevealBuilder {

        public RevealEndListener endCallback;

        public View target; // 目标控件
        public View trigger; // 效果触发的源控件

        /**
         * true reveals (radius grows from 0) and false hides (radius shrinks to 0); it also
         * decides the final visibility set by finishAnimation.
         */
        public boolean show;

        /**
         * For both radii, null means show() computes the covering radius. The constructor fixes
         * the zero end for the chosen direction, and values from the setters take priority over
         * the computed one.
         */
        public Float endRadius;

        public Float startRadius;

        /**
         * Read from getDuration() when the builder is constructed, so a later setDefaults call
         * does not affect an existing builder.
         */
        public long duration = getDuration();

        public ViewRevealBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public ViewRevealBuilder(View target, boolean show) {
            this.target = target;
            this.show = show;

            if (show) {
                startRadius = 0F;
            } else {
                endRadius = 0F;
            }
        }

        public ViewRevealBuilder setTrigger(View trigger) {
            this.trigger = trigger;
            return this;
        }

        public ViewRevealBuilder setEndRadius(float endRadius) {
            this.endRadius = endRadius;
            return this;
        }

        /**
         * Sets the final visibility and fires the callback; reached on normal animation end, on
         * error, and immediately below Lollipop.
         */
        public final void finishAnimation() {
            if (show) {
                target.setVisibility(View.VISIBLE);
            } else {
                target.setVisibility(View.INVISIBLE);
            }

            if (endCallback != null) {
                endCallback.onEnd();
            }
        }

        @Deprecated
        public ViewRevealBuilder setEndCallback(RevealEndListener endCallback) {
            this.endCallback = endCallback;
            return this;
        }

        /**
         * 开始动画效果，结束回调
         */
        public void show(RevealEndListener endListener) {
            // Stored before the version check so the pre-Lollipop path still reports the end.
            this.endCallback = endListener;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                finishAnimation();
                return;
            }

            int x;
            int y;

            double radius;

            if (trigger != null) { // 指定了触发点

                // 计算中心点
                int[] location = new int[2];
                trigger.getLocationInWindow(location);
                int centerX = location[0] + trigger.getWidth() / 2;
                int centerY = location[1] + trigger.getHeight() / 2;

                // 中心点限制在目标控件范围内，换算为相对目标控件的坐标
                int[] tempLeftTop = new int[2];
                target.getLocationInWindow(tempLeftTop); // 坐标相对于窗口原点
                int left = tempLeftTop[0];
                int top = tempLeftTop[1];

                // Clamps the trigger centre into the target's window rectangle. For example,
                // target left 100 and width 200 with trigger centre x 50 gives realCenterX 100,
                // leftDistance 0 and rightDistance 200.
                int realCenterX = Math.min(Math.max(left, centerX), left
                        + target.getWidth());
                int realCenterY = Math.min(Math.max(top, centerY), top
                        + target.getHeight());

                int w = target.getWidth();
                int h = target.getHeight();

                // 中心点到边t-l-r-b的距离
                int leftDistance = realCenterX - left;
                int rightDistance = w - leftDistance;
                int topDistance = realCenterY - top;
                int bottomDtistance = h - topDistance;

                // The farthest corner from the centre sets the radius, so the circle covers the
                // whole target.
                int distanceX = Math.max(leftDistance, rightDistance);
                int distanceY = Math.max(topDistance, bottomDtistance);
                // 真实半径
                radius = Math.sqrt(distanceX * distanceX
                        + distanceY * distanceY);
                // createCircularReveal takes coordinates relative to the target, hence subtracting
                // the target's window origin.
                x = realCenterX - left;
                y = realCenterY - top;
            } else {

                // 下面的坐标是相对于目标控件自身的坐标
                x = target.getWidth() / 2;
                y = target.getHeight() / 2;

                // Centred on the target, yet the radius uses the full diagonal. For example,
                // 300×400 gives 500, twice the centre-to-corner distance, which still covers the
                // view.
                int width = target.getWidth();
                int height = target.getHeight();

                // 结束半径
                radius = Math.sqrt(height * height + width * width);
            }

            // Truncates and adds one so rounding down never leaves a corner uncovered, e.g. 500.0
            // becomes 501.
            radius = (int) radius + 1;
            // Only a radius still null is filled in, so values given to setEndRadius or
            // setStartRadius win.
            if (show && endRadius == null) { // 从无到有
                endRadius = (float) radius;
            } else if (!show && startRadius == null) { // 从有到消失
                startRadius = (float) radius;
            }

            try {
                Animator openAnim = ViewAnimationUtils.createCircularReveal(
                        target, x, y, startRadius, endRadius);
                // Made visible before starting so a hiding animation can be seen; finishAnimation
                // sets INVISIBLE at the end.
                target.setVisibility(View.VISIBLE);
                openAnim.setDuration(duration);
                openAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        finishAnimation();
                    }
                });
                openAnim.start();
            } catch (Exception exp) {
                // If creating or starting the animator throws, the view jumps straight to its
                // final state and the callback still fires.
                exp.printStackTrace();
                finishAnimation();
            }

        }

        public void start() {
            show(null);
        }

        /**
         * 设置起始半径
         */
        public ViewRevealBuilder setStartRadius(float startRadius) {
            this.startRadius = startRadius;
            return this;
        }

    } // End view reveal builder

    /**
     * 设置Activity效果包装类
     *
     */
    @SuppressLint("NewApi")
    public static class ActivityRevealBuilder {
        public Activity activity;
        public View targetView; // 触发效果的View

        public RevealEndListener endCallback;

        /**
         * Radius the overlay grows from and that the shrink stage returns to.
         */
        public float startRadius = 0;

        /**
         * Captured from getColor() at construction, so a later setDefaults does not change it.
         */
        public int imageResId = getColor(); // 默认使用全局设置的资源

        /**
         * Null means start() derives it from the reveal size and then stores it, so reusing the
         * builder keeps the first computed value.
         */
        public Long duration;

        public int enterAnim = android.R.anim.fade_in;

        public int exitAnim = android.R.anim.fade_out;

        public ActivityRevealBuilder(Activity activity, View targetView) {
            this.activity = activity;
            this.targetView = targetView;
        }

        public ActivityRevealBuilder setAnimations(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        public ActivityRevealBuilder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        /**
         * Calls the listener without a null check, so start must be given a listener.
         */
        public final void notifyEnd() {
            endCallback.onEnd();
        }

        /**
         * 设置动画总时长
         */
        public ActivityRevealBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * 开始动画
         */
        public void start(RevealEndListener endListener) {

            this.endCallback = endListener;

            // Below Lollipop no overlay is added and the listener is told at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // Ripple need to be lollipop
                notifyEnd();
                return;
            }

            // 目标视图坐标（相对于窗口）
            int[] location = new int[2];
            // Window coordinates of targetView; its centre becomes the reveal centre on the
            // full-window overlay.
            targetView.getLocationInWindow(location);

            // 计算中心点
            int centerX = location[0] + targetView.getWidth() / 2;
            int centerY = location[1] + targetView.getHeight() / 2;

            // 生成ImageView
            final ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imageResId);

            // The overlay takes the decor view's current size and is added as its last child,
            // above the existing content.
            final ViewGroup decorView = (ViewGroup) activity.getWindow()
                    .getDecorView();
            int screenWidth = decorView.getWidth();
            int screenHeight = decorView.getHeight();
            decorView.addView(imageView, screenWidth, screenHeight);

            // 计算中心点到四个角落的距离，最大距离就是半径
            int distanceX = Math.max(centerX, screenWidth - centerX);
            // Distance to the farthest corner: a 1080×1920 screen with centre (540, 960) gives
            // distanceX 540, distanceY 960 and radius 1101 + 1 = 1102.
            int distanceY = Math.max(centerY, screenHeight - centerY);
            int finalRadius = (int) Math.sqrt(distanceX * distanceX
                    + distanceY * distanceY) + 1;

            try {
                Animator animator = ViewAnimationUtils.createCircularReveal(
                        imageView, centerX, centerY, startRadius, finalRadius);

                // 计算整个屏幕的半径
                int fullRadius = (int) Math.sqrt(screenWidth * screenWidth
                        + screenHeight * screenHeight) + 1;

                // Scales the base delay by the square root of the covered fraction. Continuing the
                // example, fullRadius is 2203 and 618 × sqrt(1102/2203) ≈ 437 ms.
                if (duration == null) {
                    // 动画时长 = sqrt( 圆半径 / 全屏半径 ) × 默认时长
                    duration = (long) (getDelay() * Math.sqrt(finalRadius * 1.0 / fullRadius));
                }

                // The grow uses 90% of it (393 ms in the example); the full duration is passed on
                // for the shrink stage.
                long fillScreenDuration = (long) (duration * 0.9);
                animator.setDuration(fillScreenDuration);
                animator.addListener(new ActivityRevealEndListener(this, imageView,
                        centerX, centerY, finalRadius, duration, decorView)); // 变大
                animator.start();
            } catch (Exception e) {
                // On failure the listener still hears the end.
                e.printStackTrace();
                notifyEnd();
            }
        }

        /**
         * 设置起始半径，默认0
         */
        public ActivityRevealBuilder setStartRadius(float startRadius) {
            this.startRadius = startRadius;
            return this;
        }

    } // End activity reveal builder
}
