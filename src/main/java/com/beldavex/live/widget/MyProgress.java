/*
 * A square circular progress view drawn in three layers: a thin grey outer ring, a wider light
 * track inside it, and a coloured arc with a round dot at each end. setProgress clamps the value
 * to 0..maxProgress and converts it into sweepAngle, which onDraw reads. Each size change, and
 * each touch-down while no animation is running, replays an animation from 0 up to the current
 * progress through setProgress. onMeasure sets the height equal to the measured width.
 */
package com.beldavex.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

/**
 * 自定义圆形进度条
 */
public class MyProgress extends View {

    public RectF arcBounds;
    public Paint bgPaint, progressPaint;
    public Paint dotPaint;
    /**
     * progress runs from 0 to maxProgress. sweepAngle is progress as a share of 360 degrees, and a
     * startAngle of 270 puts the start of the arc at the top of the circle.
     */
    public int maxProgress = 100;
    public float progress;// 进度
    public boolean animating;
    /**
     * innerPadding is the grey ring's stroke width and also the gap the track is shifted inward
     * by.
     */
    public float innerPadding = 2;
    public float strokeWidth = 23f;
    public float startAngle = 270f;
    public float sweepAngle = 90f;
    public int viewWidth, viewHeight;

    public MyProgress(Context context) {
        this(context, null);
    }

    public MyProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        arcBounds = new RectF();
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#DA1B1B"));
        // The arc's stroke is wide enough to cover both the grey ring and the track (2 + 23 = 25
        // by default), so the filled part paints over both.
        progressPaint.setStrokeWidth(innerPadding + strokeWidth);
        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#DA1B1B"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        // Starts at half. Later animations replay from 0 up to whatever value is held when they
        // start.
        setProgress(50);
    }

    public final void startAnimation() {
        // Runs from 0 to the progress held at this moment. Every frame goes back through
        // setProgress, so after the 750 ms run progress is back where it began.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, progress);
        valueAnimator.setDuration(750);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setProgress(value);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        // animating keeps onTouchEvent from starting a second run while one is in progress.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 第一层灰色圈
        float outEdgePadding = innerPadding;
        // Every ring uses viewWidth for both axes, which relies on onMeasure making the view
        // square.
        float padding = outEdgePadding / 2;
        arcBounds.left = padding;
        arcBounds.top = outEdgePadding / 2;
        arcBounds.right = viewWidth - padding;
        arcBounds.bottom = viewWidth - padding;
        bgPaint.setStrokeWidth(outEdgePadding);
        bgPaint.setColor(Color.parseColor("#BBBBBB"));
        canvas.drawOval(arcBounds, bgPaint);
        // 第二层cream圈
        padding = strokeWidth / 2;
        arcBounds.left = padding + innerPadding;
        arcBounds.top = padding + innerPadding;
        arcBounds.right = viewWidth - padding - innerPadding;
        arcBounds.bottom = viewWidth - padding - innerPadding;
        bgPaint.setColor(Color.parseColor("#F0F0F0"));
        bgPaint.setStrokeWidth(strokeWidth);
        canvas.drawOval(arcBounds, bgPaint);
        // 第三层进度。
        if (sweepAngle > 0.000001) {
            // Centring the stroke half its width in from the edge keeps the whole arc inside the
            // view; for a 200-pixel view, the arc's rect runs from 12.5 to 187.5.
            float outPadding = (strokeWidth + innerPadding) / 2f;
            arcBounds.left = outPadding;
            arcBounds.top = outPadding;
            arcBounds.right = viewWidth - outPadding;
            arcBounds.bottom = viewWidth - outPadding;
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
            // The dots sit on the arc's centre line, viewWidth/2 - outPadding from the centre.
            // Their radius equals half the arc's stroke, so they give the arc round ends.
            float dotShipPadding = viewWidth / 2 - outPadding;
            float dotShipX = viewWidth / 2;
            float dotShipY = viewHeight / 2;
            // 开始点
            double sa = startAngle * Math.PI / 180;
            float x = (float) (dotShipX + dotShipPadding * Math.cos(sa));
            float y = (float) (dotShipY + dotShipPadding * Math.sin(sa));
            canvas.drawCircle(x, y, outPadding, dotPaint);
            // 结束点
            double end = (sweepAngle - 90) * Math.PI / 180;
            x = (float) (dotShipX + dotShipPadding * Math.cos(end));
            y = (float) (dotShipY + dotShipPadding * Math.sin(end));
            canvas.drawCircle(x, y, outPadding, dotPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read, and the height is forced to match it.
        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        viewWidth = wsize;
        viewHeight = wsize;
        setMeasuredDimension(wsize, wsize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change, including the first layout, restarts the fill animation.
        startAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!animating) {
                    startAnimation();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Example: 150 with maxProgress 100 is clamped to 100 and gives a full 360-degree sweep.
     * postInvalidate lets this be called from the animator or from any thread.
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress;
        sweepAngle = (float) (this.progress / maxProgress * 360.0);
        postInvalidate();
    }
}
