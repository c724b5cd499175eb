/*
 * Hosts a single child laid out mostly off the left edge, with only visibleWidth showing. The user
 * drags it right into view, which scrolls the layout's contents to a negative x between 0 and
 * -maxSlideWidth. onInterceptTouchEvent claims horizontal gestures, and onTouchEvent splits them
 * into shouldInterceptTouch, handleDrag and handleRelease. On release the layout snaps open or
 * closed through animateOpen or animateClose, which start a decelerating Scroller that
 * computeScroll steps each frame. scrollOffset mirrors the scroll position as a negative number,
 * progress runs from 0 closed to 1 open, and scrollTo reports reaching either end to
 * SlideLeftListener once per transition.
 */
package com.beldavex.live.widget.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.ichinese.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.ShortSlideListener;

/** 可以从左向右滑出内容的布局 只能放一个子View作为内容展示 */
public class SlideLeftLayout extends LinearLayout {

    /**
     * Fraction of maxSlideWidth that decides which way a release snaps. With 500 px of travel and
     * 0.15, the threshold is 75 px.
     */
    public float    hideWeight       = 0.15F;

    public View contentView;
    // 当前可滑动的最大宽度
    public int      maxSlideWidth;
    // 已经滑动的宽度
    public int      scrollOffset;

    public int      pendingOffset;

    // 可显示部分的宽度
    public int      visibleWidth;
    // 是否已通知完全展开
    public boolean  openNotified;

    /** 滑动状态监听 */
    public SlideLeftListener slideLeftListener;
    /** 当前的打开状态 */
    public boolean           openState          = false;
    /**
     * Moves scrollX between 0 (closed) and -maxSlideWidth (open).
     */
    public Scroller          scroller;

    public Interpolator interpolator;

    /** 上次滑动到的位置 */
    public int               prevTouchX;

    // 当前函数要滑动到的位置 点击后短滑动距离的地方
    public int               lastTouchX;
    // 布局可滑动的内容宽度
    public int               contentWidth;
    // 左右滑动触碰的起点
    public float               touchStartX;
    // 上下滑动触碰的起点
    public float     touchStartY;
    // 最小缩放倍数
    public float minScale = 1.0f;

    /**
     * Told once per transition: onShortSlide(false) when opening and onShortSlide(true) when
     * closing, gated by shortSlideNotified.
     */
    public ShortSlideListener shortSlideListener;
    public boolean             shortSlideNotified;

    public SlideLeftLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SlideLeftLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlideLeftLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /** @return SlideLeftLayout是否在展开状态 */
    public boolean isOpen() {
        return openState;
    }

    /** 关闭SlideLeftLayout */
    public void close() {
        animateClose();
    }

    public final void init(Context context, AttributeSet attrs) {

        // visibleWidth comes from the visibleWidth attribute of the SlideBottomLayout styleable
        // and defaults to 0. The TypedArray is recycled right after.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlideBottomLayout);

        visibleWidth = (int) array.getDimension(R.styleable.SlideBottomLayout_visibleWidth, 0);

        array.recycle();

        // Must come before initScroller, which hands this interpolator to the Scroller it creates.
        interpolator = new DecelerateInterpolator();

        initScroller(context);

    }
    @Override
    public void computeScroll() {
        super.computeScroll();

        if (scroller.computeScrollOffset()) {
            // 这里调用的是scrollTo滑动，__不是直接采用 hasFinish() 来判断动画是否完成
            int currentX = scroller.getCurrX();
            scrollTo(currentX, 0);
            // Progress grows while opening: scrollX -250 with maxSlideWidth 500 reports 0.5.
            float currentOffset = Math.abs(currentX) / (maxSlideWidth * 1.0F);
            currentOffset = currentOffset > 1 ? 1 : currentOffset;


            if (null != slideLeftListener) {
                slideLeftListener.onSlideProgress(currentOffset);
            }

            // 这里需要设置SlideLeftLayout的Y轴缩放
            float offset = currentOffset < minScale ? minScale : currentOffset;
            // With minScale at 1.0 and progress clamped to 1, the scale always ends up 1. It only
            // varies if minScale is lowered.
            setScaleY(offset);

            // scrollTo()不会自动调用重绘(invalidate),因此需要手动调用
            postInvalidate();
        }
    }

    /** 初始化基础信息 */
    public final void initScroller(Context context) {
        if (null == scroller) {
            scroller = new Scroller(context, interpolator);
        }

        // SlideLeftLayout的背景默认透明(代码中默认透明,没有用到attr中的配置)
        this.setBackgroundColor(Color.TRANSPARENT);

    }

    /** 收缩SlideLeftLayout的动画 */
    public void animateClose() {
        // Scrolls back to x 0. The state fields below change at once, before the scroller
        // finishes.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();

        if (null != shortSlideListener && shortSlideNotified) {
            shortSlideNotified = false;
            shortSlideListener.onShortSlide(true);
        }

        // update
        scrollOffset = 0;
        openState = false;
    }

    /** 展开SlideLeftLayout的动画 */
    public void animateOpen() {
        // Open means scrollX equals -maxSlideWidth, which shifts the child right by its hidden
        // width.
        int dx = -maxSlideWidth;
        scroller.startScroll(getScrollX(), 0, dx - getScrollX(), 0);
        invalidate();

        if (null != shortSlideListener && !shortSlideNotified) {
            shortSlideNotified = true;
            shortSlideListener.onShortSlide(false);
        }

        // update
        scrollOffset = dx;
        openState = true;
    }

    /**
     * 有关滑动位移百分比的判断及回调都放在这里
     */
    public final void updateScale() {
        // Same computation as computeScroll, but fed by scrollOffset during a drag.
        float currentOffset = Math.abs(scrollOffset) / (maxSlideWidth * 1.0F);
        currentOffset = currentOffset > 1 ? 1 : currentOffset;


        if (null != slideLeftListener) {
            slideLeftListener.onSlideProgress(currentOffset);
        }

        // 这里需要设置SlideLeftLayout的Y轴缩放
        float offset = currentOffset < minScale ? minScale : currentOffset;
        setScaleY(offset);
    }

    /** 展开SlideLeftLayout */
    public void open() {
        animateOpen();
    }

    /**
     * Stores the down x as the drag origin. Example with visibleWidth 100: x 80 is consumed, and x
     * 150 is consumed only if already open. x 0 is refused only when visibleWidth is also 0.
     */
    public boolean shouldInterceptTouch(float x) {
        int touchX = (int) x;
        prevTouchX = touchX;
        // 已展开,或按下点落在可见部分内时消费事件
        return openState || !((touchX == 0 && visibleWidth == 0) || touchX > visibleWidth);
    }

    public boolean handleDrag(float x) {
        // 每次监听move,重置lastTouchX为move后的坐标
        lastTouchX = (int) x;
        int dx = prevTouchX - lastTouchX;
        // A negative dx means the finger moved right and the content slides open. scrollOffset is
        // clamped at -maxSlideWidth; once there, no further scrollBy happens.
        if (dx < 0) {
            scrollOffset += dx;
            // 滑动到底部以后不会回弹
            if (Math.abs(scrollOffset) > maxSlideWidth) {
                // Example: maxSlideWidth 500, scrollOffset -490 and dx -30 make -520, so dx
                // becomes -10 and the offset is pinned at -500.
                dx -= scrollOffset + maxSlideWidth;
                scrollOffset = -maxSlideWidth;
            }

            if (dx < 0) {
                // updateScale runs before scrollBy and uses the already clamped scrollOffset.
                updateScale();
                scrollBy(dx, 0);
                prevTouchX = lastTouchX;
                return true;
            }

        } else {
            // A dx of 0 also lands here. Moving left raises scrollOffset toward 0.
            scrollOffset += dx;
            // 滑动到顶部以后不会回弹
            if (scrollOffset > 0) {
                scrollOffset = 0;
            }

            // Once the offset reaches 0, the move is not scrolled and falls through to return
            // false, leaving prevTouchX unchanged.
            if (scrollOffset < 0) {
                updateScale();
                scrollBy(dx, 0);
                prevTouchX = lastTouchX;
                return true;
            }
        }
        return false;
    }

    public boolean handleRelease(float x) {
        // 剩余可滑动范围在设置的范围内close收起
        float surplusSlideValue = maxSlideWidth * hideWeight;
        if (openState) {

            // maxSlideWidth + scrollOffset is how far the open content has been dragged back. With
            // a 75 px threshold, offset -440 gives 60 and reopens.
            if (maxSlideWidth + scrollOffset < surplusSlideValue) {
                // 负数展开
                animateOpen();
            } else {
                animateClose();
            }
        }

        // If the branch above closed, openState is already false, so this block runs too. With
        // scrollOffset now 0, it calls animateClose again from the same scroll position.
        if (!openState) {
            // From closed, a drag of at least 75 px opens (offset -80) and a shorter one closes
            // (offset -60).
            if (Math.abs(scrollOffset) < maxSlideWidth * hideWeight) {
                animateClose();
            } else {
                animateOpen();
            }
        }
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
                prevTouchX = (int) x;
                touchStartY = y;
                touchStartX = x;
                break;
            case MotionEvent.ACTION_MOVE:

                //手指向左右滑动的距离大于上下滑动的距离,左右事件拦截 避免与上下冲突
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
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: a 600 px child with visibleWidth 100 spans -500 to 100, so only 100 px shows
        // while scrollX is 0.
        contentView.layout(-maxSlideWidth, 0, visibleWidth, contentView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (null == contentView) {
            contentView = getChildAt(0);
        }
        contentWidth = contentView.getMeasuredWidth();

        // 可滑动长度 右边 - 可显示宽度
        maxSlideWidth = contentWidth - visibleWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while the scroller is still moving, and the call itself advances the
        // scroller. No translation-animation flag gates touches here.
        if (!scroller.computeScrollOffset()) {
            float y = event.getY();
            float x = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (handleDrag(x)) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (shouldInterceptTouch(x)) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (handleRelease(x)) {
                        return true;
                    }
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

        // close fires once when x returns to 0 after an open was reported, and open fires once
        // when x equals -maxSlideWidth exactly.
        if (x == 0 && openNotified) {
            openNotified = false;
            if (null != slideLeftListener) {
                // 设置了滑动状态监听
                slideLeftListener.close();
            }
        }

        if (x == -maxSlideWidth && !openNotified) {
            openNotified = true;
            if (null != slideLeftListener) {
                slideLeftListener.open();
            }

        }
    }

    /** 设置hideWeight */
    public void setHideWeight(float hideWeight) {
        // Zero is rejected as well. With 0, both thresholds in handleRelease would be 0 px.
        if (hideWeight <= 0 || hideWeight > 1) {
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        }
        this.hideWeight = hideWeight;
    }

    /** 短滑动监听 */
    public void setShortSlideListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    /**
     * 设置可显示部分的宽度
     *
     * @param visibleWidth
     */
    public void setVisibilityHeight(int visibleWidth) {
        // The value sets the visible width even though the method is named setVisibilityHeight.
        this.visibleWidth = visibleWidth;
    }

    /** SlideLeftLayout状态改变监听函数 */
    public void setSlideLeftListener(SlideLeftListener slideLeftListener) {
        this.slideLeftListener = slideLeftListener;
    }


    /** SlideLeftLayout状态监听Listener */
    public interface SlideLeftListener {
        /**
         * 滑动进度改变
         *
         * @param progress 0-1(完全合并为0,完全展开为1)
         */
        void onSlideProgress(float progress);

        /** 完全关闭改变 */
        void close();

        /** 完全展开改变 */
        void open();

    }
}
