/*
 * Lays out a FrameLayout holding a base view and a drawer view, and lets the user drag to move the
 * drawer between an open position and a peek position, both measured in tenths of the container
 * height. The first layout pass places the drawer below the bottom edge and animates it up to the
 * peek position. Later passes restore the drawer bounds saved in dragLeft through dragBottom. A
 * ViewDragHelper feeds touches to DragCallback, which clamps drags, moves the drawer along with
 * drags on the base view and, on release, starts a slide that computeScroll keeps going.
 */
package com.beldavex.live.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.customview.widget.ViewDragHelper;

public class HelpView extends FrameLayout {

    private View baseView, dragView;
    private Context context;
    private Scroller scroller;
    private ViewDragHelper dragHelper;
    //最开始加载状态
    private int layoutState = 1;
    //抽屉打开占比
    private int openTenths = 19;
    //抽屉露出部分占比
    private int peekTenths = 7;
    //抽屉当前状态
    private boolean expanded = true;
    private int scrollOffset;

    public HelpView(@NonNull Context context) {
        super(context);
    }

    public HelpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scroller = new Scroller(context);
        // Sensitivity 1.0 keeps the helper's normal touch slop, and every drag decision goes
        // through DragCallback.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    public void computeScroll() {
        // continueSettling advances a slide started by smoothSlideViewTo in onViewReleased.
        // Redrawing until it returns false keeps the slide going.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public void scrollToPeek() {
        // With a height of 1000 and peekTenths 7, this starts the Scroller at -1000 and moves it
        // by -300.
        scroller.startScroll(0, -getHeight(), 0, -getHeight() * (10 - peekTenths) / 10);
        invalidate();
    }

    public void animateToPeek() {
        // 平移动画改变View位置
        Animation animation = new TranslateAnimation(0, 0, 0, -getHeight() * (10 - peekTenths) / 10);
        animation.setDuration(3000);
        dragView.startAnimation(animation);
        // 移动结束后的位置
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The translation only moved the drawing, so the real bounds are set here. With a
                // height of 1000 the drawer becomes 700 to 1600, and saving these values lets
                // later layout passes keep that place.
                dragView.clearAnimation();
                dragLeft = dragView.getLeft();
                dragTop = getHeight() * peekTenths / 10;
                dragRight = dragView.getRight();
                dragBottom = getHeight() * (openTenths + peekTenths - 10) / 10;
                dragView.layout(dragLeft, dragTop, dragRight, dragBottom);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML must supply at least two children in this order: the first is the base and the
        // second is the drawer.
        baseView = getChildAt(0);
        dragView = getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    /**
     * Drawer bounds reused by every layout pass after the first, so a relayout does not move the
     * drawer back to where the FrameLayout would put it.
     */
    private int dragLeft, dragTop, dragRight, dragBottom;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        switch (layoutState) {
            case 1:
                layoutState++;
                dragLeft = dragView.getLeft();
                dragTop = getHeight();
                dragRight = dragView.getRight();
                // With a height of 1000 and openTenths 19, the drawer starts at 1000 to 2900,
                // fully below the container.
                dragBottom = getHeight() + getHeight() * openTenths / 10;
                dragView.layout(dragLeft, dragTop, dragRight, dragBottom);
                animateToPeek();
                break;
            default:
                // super.onLayout has just placed the drawer by FrameLayout rules, so the saved
                // bounds are applied again.
                dragView.layout(dragLeft, dragTop, dragRight, dragBottom);
                break;
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be captured. Horizontal movement stays at zero, because the
            // horizontal clamp is not overridden.
            return true;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int maxY = getHeight();
            int minY = getHeight() * (20 - openTenths) / 10;
            int peek = getHeight() * peekTenths / 10;
            // A height of 1000 gives minY 100 and peek 700, so a dragged drawer's top stays
            // between 100 and 700.
            int newTop = Math.min(Math.max(top, minY), peek);
            if (child == dragView) {
                return newTop;
            }
            // 拖动底部视图时，抽屉跟随移动，限制在展开与露出位置之间
            int movePoint = Math.max(Math.min(top, minY), -maxY * peekTenths / 10);
            int dragEndPointBase = dragView.getTop();
            int dragEndPoint = dragView.getBottom();
            // With a height of 1000, movePoint stays between -700 and 100. The shifted drawer is
            // kept only if its top lands between 100 and 700 and its bottom between 1000 and 1600.
            // Otherwise it snaps to peek (700 to 1600) or to open (100 to 1000).
            if ((dragEndPointBase + movePoint >= minY)
                    && (dragEndPoint + movePoint >= maxY)) {
                if ((dragEndPointBase + movePoint <= peek)
                        && (dragEndPoint + movePoint <= (openTenths + peekTenths - 10) * maxY / 10)) {
                    dragEndPointBase = dragEndPointBase + movePoint;
                    dragEndPoint = dragEndPoint + movePoint;
                } else {
                    dragEndPointBase = peek;
                    dragEndPoint = getHeight() * (openTenths + peekTenths - 10) / 10;
                }
            } else {
                dragEndPointBase = minY;
                dragEndPoint = maxY;
            }
            dragLeft = dragView.getLeft();
            dragTop = dragEndPointBase;
            dragRight = dragView.getRight();
            dragBottom = dragEndPoint;
            dragView.layout(dragLeft, dragTop, dragRight, dragBottom);
            // Returning 0 pins the base view at the top, so only the drawer moves.
            return 0;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int tempY = 0;
            if (releasedChild == baseView) {
                // Only a release of the base view acts. When the flag is true, the drawer slides
                // to open (top 100 for a height of 1000) and the flag clears. Otherwise it slides
                // to peek (top 700) and the flag is set. The saved bounds let later layout passes
                // keep the new place.
                if (expanded) {
                    expanded = !expanded;
                    tempY = getHeight() * (20 - openTenths) / 10;
                    dragLeft = dragView.getLeft();
                    dragTop = tempY;
                    dragRight = dragView.getRight();
                    dragBottom = getHeight();
                } else {
                    expanded = !expanded;
                    tempY = getHeight() * peekTenths / 10;
                    dragLeft = dragView.getLeft();
                    dragTop = tempY;
                    dragRight = dragView.getRight();
                    dragBottom = getHeight() * (openTenths + peekTenths - 10) / 10;
                }
                dragHelper.smoothSlideViewTo(dragView, 0, tempY);
                invalidate();
            }
        }
    }

}
