/*
 * Hosts a single child that sits below the visible area, with a strip of visibilityHeight lifted
 * into view by a translation animation. The user drags it upward, which scrolls the layout's
 * contents between 0 and maxScrollOffset. Touches pass from onInterceptTouchEvent to onTouchEvent,
 * which splits them into shouldConsumeDown, handleDrag and handleRelease. On release the layout
 * snaps fully open or closed through animateOpen or animateClose, which start the Scroller that
 * computeScroll steps each frame. scrollOffset mirrors the scroll position during drags, scrollTo
 * reports reaching either end to SlideBottomListener once per transition, and progress is reported
 * as 1 when closed and 0 when open.
 */
package com.beldavex.live.widget.slide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.ichinese.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.ShortSlideListener;

import app.util.Logger;
import app.util.UiUtils;

/**
 * 可以从底部向上滑出内容的布局,只能放一个子View作为内容展示
 */
public class SlideBottomLayout extends LinearLayout {


    /**
     * Duration in ms of the translation started by setVisibilityHeight. These three statics are
     * shared by every instance and can be reassigned.
     */
    public static int VISIBILITY_ANIM_DURATION = 150;


    /**
     * Start delay in ms for the translation started from onLayout and setDefaultVisibilityHeight.
     */
    public static int LAYOUT_ANIM_DELAY = 3000;


    public static int LAYOUT_ANIM_DURATION = 1000;


    /**
     * Fraction of maxScrollOffset that decides which way a release snaps. With 800 px of travel
     * and 0.15, the threshold is 120 px.
     */
    public float hideWeight = 0.15F;

    public float          downTouchY  = 0;
    /**
     * Scroll travel in pixels between closed (0) and open. It is the child's measured height minus
     * visibilityHeight, recomputed on every measure and every height change.
     */
    public int            maxScrollOffset;
    public View           contentView;
    public int            pendingOffset;
    /**
     * Mirrors the scroll position during drags, kept within [0, maxScrollOffset]. animateOpen and
     * animateClose set it to the target at once, before the scroller gets there.
     */
    public int            scrollOffset;
    /**
     * Height of the strip lifted into view by translationY(-visibilityHeight).
     */
    public float          visibilityHeight;
    /**
     * One-shot gate: animateTranslation runs only while this is true and then clears it, so
     * repeated onLayout calls don't restart the animation.
     */
    public boolean        needsAnimation = true;

    public float previousVisibilityHeight = 0;

    public boolean opened = false;

    public float lastTouchY;

    public int lastY, currentY;

    public Scroller scroller;
    /**
     * Makes scrollTo report open and close once per transition rather than on every frame.
     */
    public boolean isOpenNotified;
    /**
     * Extra band below maxScrollOffset: a closed-state down below maxScrollOffset plus this value
     * is intercepted at once. It stays 0 in edit mode.
     */
    public int     slideThreshold;
    /**
     * Starts true, so onTouchEvent ignores touches until the first translation animation ends.
     */
    public boolean isAnimating    = true;
    /**
     * Makes onShortSlide fire once per open or close transition.
     */
    public boolean shortSlideNotified;
    public ShortSlideListener shortSlideListener;
    public float initialTouchY;
    public float initialTouchX;
    public float lastTouchX;
    public float dragOffset;
    public boolean dragging;
    // 平移动画插线器
    public Interpolator interpolator;
    /** 状态监听 */
    public SlideBottomListener slideBottomListener;

    public SlideBottomLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SlideBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlideBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * @return SlideBottomLayout是否在展开状态
     */
    public boolean isOpen() {
        return opened;
    }


    /**
     * 关闭SlideBottomLayout
     */
    public void close() {
        animateClose();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Runs on each frame while the scroller moves. The postInvalidate at the end schedules the
        // next frame, so the animation depends on it.
        if (scroller.computeScrollOffset()) {
            // 这里调用的是scrollTo滑动，__不是直接采用 hasFinish() 来判断动画是否完成
            int currentY = scroller.getCurrY();
            // The clamp lets scrollTo hit maxScrollOffset exactly, which is what triggers the open
            // callback.
            if (currentY > maxScrollOffset) {
                currentY = maxScrollOffset;
            }

            scrollTo(0, currentY);
            // Example: maxScrollOffset 800 and currY 200 give 0.25, which is reported as progress
            // 0.75.
            float currentOffset = Math.abs(currentY) / (maxScrollOffset * 1.0F);
            // 如果超出百分之百，值赋为1
            if (currentOffset > 1) {
                currentOffset = 1;
            }

            if (null != slideBottomListener) {
                slideBottomListener.onSlideProgress(1 - currentOffset);
            }

            postInvalidate();
        }
    }


    public final void init(Context context, AttributeSet attrs) {
        // The scroller is created before the edit-mode return, so computeScroll and onTouchEvent
        // have one even in preview.
        initScroller(context);

        // 布局在预览状态的时候不进行下面的初始化
        if (isInEditMode()) {
            return;
        }


        // The threshold is the sum of four dimension resources, in pixels.
        slideThreshold = UiUtils.getDimensionPixelOffset(R.dimen.home_top_title) + UiUtils.getDimensionPixelOffset(R.dimen.home_slide_bottom) + UiUtils.getDimensionPixelOffset(R.dimen.common_margin) + UiUtils.getDimensionPixelOffset(R.dimen.home_slide_bottom_fragment);
    }

    /**
     * 初始化基础信息
     */
    public final void initScroller(Context context) {
        if (null == scroller) {
            scroller = new Scroller(context);
        }

        // SlideBottomLayout的背景默认透明(代码中默认透明,没有用到attr中的配置)
        this.setBackgroundColor(Color.TRANSPARENT);

    }


    /**
     * 收缩SlideBottomLayout的动画 ,垂直方向开展效果
     */
    public void animateClose() {
        // Scrolls from the current scrollY back to 0. scrollOffset and opened change at once,
        // while the scroller animates afterwards.
        scroller.startScroll(0, getScrollY(), 0, -getScrollY());
        postInvalidate();
        // 滚动完成等于0
        scrollOffset = 0;
        opened = false;
        
        // Paired with animateOpen, so onShortSlide(true) only follows an earlier
        // onShortSlide(false).
        if (null != shortSlideListener && shortSlideNotified) {
            shortSlideNotified = false;
            shortSlideListener.onShortSlide(true);
        }
    }

    /**
     * 展开SlideBottomLayout的动画,垂直放下效果
     */
    public void animateOpen() {
        // Scrolls by whatever distance remains to maxScrollOffset, so it works from any partly
        // dragged position.
        scroller.startScroll(0, getScrollY(), 0, maxScrollOffset - getScrollY());
        invalidate();
        // 已经滚动的像素和最大可滚动（可滑动的范围，slide要到达的位置减去起始位置）相等
        // View的滚动大小与此处的scrollOffset定义是相反值
        scrollOffset = maxScrollOffset;
        opened = true;
        
        if (null != shortSlideListener && !shortSlideNotified) {
            shortSlideNotified = true;
            shortSlideListener.onShortSlide(false);
        }
    }

    /**
     * 有关滑动位移百分比的判断及回调都放在这里
     */
    public final void notifySlideProgress() {
        // Same formula as computeScroll, but fed by scrollOffset during a drag instead of by the
        // scroller position.
        float currentOffset = Math.abs(scrollOffset) / (maxScrollOffset * 1.0F);
        if (currentOffset > 1) {
            currentOffset = 1;
        }
        if (null != slideBottomListener) {
            slideBottomListener.onSlideProgress(1 - currentOffset); // 百分比数值 与滑动偏移量从大到小一致
        }
    }


    /**
     * 设置SlideBottomLayout底边栏的高度（也就是平常呈现的高度，及在consume down事件时候对点的范围判定）带有动画
     *
     * @param newVisibilityHeight
     */
    public void setVisibilityHeightAnimated(float newVisibilityHeight, int animDuration) {

        // Save previous visibility height.
        previousVisibilityHeight = visibilityHeight;
        // Save animation new height value.
        visibilityHeight = newVisibilityHeight;
        // Save scrollOffset max size
        maxScrollOffset = (int) (contentView.getMeasuredHeight() - newVisibilityHeight);
        // Let's request animation to change height.
        needsAnimation = true;
        // contentView must already be measured, otherwise maxScrollOffset is computed from a
        // height of 0. Setting needsAnimation above lets this call animate even after onLayout has
        // used up the flag.
        animateTranslation(animDuration, 0);
        Logger.logObject("startAnim", "setVisibilityHeight---->duration" + animDuration);
    }

    /**
     * 展开SlideBottomLayout
     */
    public void open() {
        animateOpen();
    }

    /**
     * 执行动画平移
     */
    public final void animateTranslation(int duration, int delay) {
        // A negative duration or delay throws instead of being clamped.
        if (duration < 0 || delay < 0) {
            throw new RuntimeException("动画时间不能小于0");
        }

        if (needsAnimation) {
            needsAnimation = false;
            // Cancels any running translation so the new one starts from the current position.
            contentView.animate().cancel();
            contentView.clearAnimation();
            // The end action clears isAnimating, which turns touch handling in onTouchEvent back
            // on.
            contentView.animate()
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            isAnimating = true;
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            isAnimating = false;
                        }
                    })
                    .translationY(-visibilityHeight)
                    .setStartDelay(delay)
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .start();
        }
    }

    public boolean shouldConsumeDown(float y) {
        lastY = (int) y;
        // Example: with a 1000 px child and visibilityHeight 200, maxScrollOffset is 800. While
        // closed, a down at y 850 is consumed and one at y 500 is not.
        return opened || lastY >= maxScrollOffset;
    }

    public boolean handleDrag(float y) {
        currentY = (int) y;
        // dy is positive when the finger moves up, which opens the layout.
        int dy = lastY - currentY;
        if (dy > 0) {
            // 滑动到底部以后不会回弹

            scrollOffset += dy;

            if (scrollOffset > maxScrollOffset) {
                // Example: scrollOffset 790, maxScrollOffset 800 and dy 30 make 820, so dy is cut
                // to 10 and the offset is pinned at 800.
                dy -= scrollOffset - maxScrollOffset;
                scrollOffset = maxScrollOffset;
            }
            if (dy > 0) {
                scrollBy(0, dy);
                lastY = currentY;
                notifySlideProgress();
                return true;
            }
            // At the top limit dy becomes 0, the move is left unhandled and lastY is not advanced.
            return false;
        } else {
            // 滑动到头部以后不会回弹
            scrollOffset += dy;
            // When the offset is clamped to 0, that move is not scrolled. The final return to
            // scrollY 0 comes from animateClose on release.
            if (scrollOffset < 0)
                scrollOffset = 0;
            if (scrollOffset > 0) {
                scrollBy(0, dy);
                notifySlideProgress();
            }
            lastY = currentY;
            // Downward moves always report handled and always advance lastY.
            return true;
        }

    }

    public boolean handleRelease(float y) {
        if (opened) {
            // Open case: the layout stays open if the drag back down covers no more than
            // hideWeight of the travel. With 800 px and 0.15 (120 px), offset 700 leaves 100 and
            // reopens, while offset 600 leaves 200 and closes.
            if ((maxScrollOffset - scrollOffset) <= (maxScrollOffset * hideWeight)) {
                animateOpen();
            } else {
                close();
            }
        } else {
            // Closed case: the layout opens only if dragged up past the same threshold, for
            // example offset 130 against 120.
            if (scrollOffset > (maxScrollOffset * hideWeight)) {
                animateOpen();
            } else {
                close();
            }
        }

        // Every release is consumed, whatever y is.
        return true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Exactly one child is required, and it becomes contentView.
        if (getChildCount() == 0 || getChildAt(0) == null) {
            throw new RuntimeException("there have no child-View in the SlideBottomLayout！");
        }

        if (getChildCount() > 1) {
            throw new RuntimeException("there just alow one child-View in the SlideBottomLayout!");
        }

        contentView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) y;
                // 按下Y大于坐标Y+高度
                if (!opened && (lastY > maxScrollOffset + slideThreshold)) {
                    return true;
                }
                lastTouchY = y;
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE://滑动事件
                // Takes over the gesture once it is more vertical than horizontal and the
                // horizontal travel is under 120 px, leaving horizontal swipes to the children.
                if (Math.abs(x - lastTouchX) < Math.abs(y - lastTouchY) && Math.abs(x - lastTouchX) < 120) {
                    return true;
                }

                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 将子View布局到自身高度以下,再由平移动画移出可见部分

        contentView.layout(0, contentView.getMeasuredHeight() - 1, contentView.getMeasuredWidth(), (contentView.getMeasuredHeight() + contentView.getMeasuredHeight()) - 1);
        // The child spans from its own height minus 1 down to twice its height minus 1 (for a 1000
        // px child, 999 to 1999), and translationY(-visibilityHeight) then lifts a strip of that
        // height. This runs on every layout but only animates while needsAnimation is set.
        animateTranslation(LAYOUT_ANIM_DURATION, LAYOUT_ANIM_DELAY);
        Logger.logObject("startAnim", "onLayout---->onLayout" + LAYOUT_ANIM_DURATION);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            contentView = getChildAt(0);
        }
        // Recomputed on every measure so a change in the child's height updates the travel.
        // contentView falls back to the first child if onFinishInflate has not set it yet.
        maxScrollOffset = (int) (contentView.getMeasuredHeight() - visibilityHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.logObject("onTouchEvent", event.getY() + "getY----");
        Logger.logObject("onTouchEvent", downTouchY + "mLastTouchdy----");
        // Touches are handled only when no translation animation is running and the scroller is
        // idle. The computeScrollOffset call here also advances the scroller.
        if (!isAnimating && !scroller.computeScrollOffset()) {//获取scroller是否为滚动状态
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (handleDrag(y)) return true;
                    break;
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = y;
                    // downTouchY is stored here and read by the log line above.
                    downTouchY = y;
                    if (shouldConsumeDown(y))
                        return true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (handleRelease(y)) return true;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);

        // close fires once when scrolling returns to 0 after an open was reported, and open fires
        // once when scrollY equals maxScrollOffset exactly.
        if (y == 0 && isOpenNotified) {
            isOpenNotified = false;
            if (null != slideBottomListener) {
                slideBottomListener.close();
            }
        }
        if (y == maxScrollOffset && !isOpenNotified) {
            isOpenNotified = true;
            if (null != slideBottomListener) {
                slideBottomListener.open();
            }
        }
    }

    /**
     * 设置hideWeight
     *
     * @param hideWeight should belong (0F,1F]
     */
    public void setHideWeight(float hideWeight) {
        // Zero is rejected as well. With 0, both thresholds in handleRelease would be 0 px.
        if (hideWeight <= 0 || hideWeight > 1) {
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        }
        this.hideWeight = hideWeight;
    }

    /**
     * 设置默认的底边高度
     *
     * @param newDefaultVisibilityHeight 默认底边栏展示的高度
     */

    public void setDefaultVisibilityHeight(float newDefaultVisibilityHeight) {
        previousVisibilityHeight = visibilityHeight;
        visibilityHeight = newDefaultVisibilityHeight;
        maxScrollOffset = (int) (contentView.getMeasuredHeight() - newDefaultVisibilityHeight);
        needsAnimation = true;
        // Same as setVisibilityHeight but with the layout timing: with the default statics, 1000
        // ms after a 3000 ms delay.
        animateTranslation(LAYOUT_ANIM_DURATION, LAYOUT_ANIM_DELAY);
    }

    public void setShortSlideListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }


    /**
     * 设置多少底边栏的高度（也就是平常呈现的高度，及在consume down事件时候对点的范围判定）
     *
     * @param newVisibilityHeight
     */
    public void setVisibilityHeight(float newVisibilityHeight) {
        previousVisibilityHeight = visibilityHeight;
        visibilityHeight = newVisibilityHeight;
        maxScrollOffset = (int) (contentView.getMeasuredHeight() - newVisibilityHeight);
        needsAnimation = true;
        // Animates over 150 ms with no delay, using the default static.
        animateTranslation(VISIBILITY_ANIM_DURATION, 0);
        Logger.logObject("startAnim", "setVisibilityHeight---->DURATION" + VISIBILITY_ANIM_DURATION);
    }

    /**
     * SlideBottomLayout状态改变监听函数
     *
     * @param slideBottomListener
     */
    public void setSlideBottomListener(SlideBottomListener slideBottomListener) {
        this.slideBottomListener = slideBottomListener;
    }


    /**
     * SlideBottomLayout状态监听Listener
     */
    public interface SlideBottomListener {
        /**
         * 滑动进度改变
         *
         * @param progress 0-1(完全展开为0,完全合并为1)
         */
        void onSlideProgress(float progress);

        /**
         * 完全关闭改变
         */
        void close();

        /**
         * 完全展开改变
         */
        void open();

    }
}
