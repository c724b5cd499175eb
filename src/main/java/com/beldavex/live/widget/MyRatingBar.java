/*
 * A five-star rating bar. Touch-down and drag positions across the view's width fall into five
 * bands that pick a rating from 1 to 5, and a position left of the view gives 0. setStarRating
 * switches each star between its on and off drawable through setStarShow, then reports the rating
 * to an optional listener. A drag therefore reports on every move event, even when the rating
 * stays the same. viewWidth comes from onMeasure, and the bands depend on it.
 */
package com.beldavex.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ichinese.live.R;

/**
 * 自定义ratingbar
 */

public class MyRatingBar extends LinearLayout implements View.OnClickListener {

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    /**
     * The values setStarShow accepts; any other value leaves the stars as they are.
     */
    public static final int RATING_0 = 0;
    public static final int RATING_1 = 1;
    public static final int RATING_2 = 2;
    public static final int RATING_3 = 3;
    public static final int RATING_4 = 4;
    public static final int RATING_5 = 5;

    /**
     * Taken from the width spec in onMeasure; setStar's bands are fifths of it.
     */
    public int viewWidth;
    public OnStarChangeListener ratingListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_rb_play, this, true);
        initView();
        init();
    }

    public final void init() {

    }

    private void initView() {
        star1 = (ImageView) findViewById(R.id.iv_star1);
        star2 = (ImageView) findViewById(R.id.iv_star2);
        star3 = (ImageView) findViewById(R.id.iv_star3);
        star4 = (ImageView) findViewById(R.id.iv_star4);
        star5 = (ImageView) findViewById(R.id.iv_star5);
    }

    // 通过滑动的值设置颜色
    private void setStar(float x) {
        // Band edges use integer division. For viewWidth 503 each band is 100 wide, x = 120 gives
        // 2 stars, and every x from 400 up gives 5, even past the right edge. Only a negative x
        // reaches the last branch, which gives 0.
        if (0 <= x && x < viewWidth / 5) { //1星
            setStarRating(1);
        } else if (x >= viewWidth / 5 && x < viewWidth / 5 * 2) { // 2星
            setStarRating(2);
        } else if (x >= viewWidth / 5 * 2 && x < viewWidth / 5 * 3) { // 3星
            setStarRating(3);
        } else if (x >= viewWidth / 5 * 3 && x < viewWidth / 5 * 4) { // 4星
            setStarRating(4);
        } else if (x >= viewWidth / 5 * 4) { //5 星
            setStarRating(5);
        } else if (x < 0) {
            setStarRating(0);
        }
    }

    /**
     * Updates the drawables before notifying, so the new stars are already showing when the
     * listener runs. Calling setStarShow alone changes the display without a callback.
     */
    public final void setStarRating(int index) {
        setStarShow(index);
        if (ratingListener != null) {
            ratingListener.onStarChanged(index);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Both down and move set the rating from the touch x; up and cancel are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setStar(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                setStar(event.getX());
                break;
        }
        // Returning true claims the gesture, so move events keep arriving after the down.
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    public void setONStarChange(OnStarChangeListener listener) {
        this.ratingListener = listener;
    }

    /**
     * position is the number of lit stars, counted from the left.
     */
    public void setStarShow(int position) {
        switch (position) {
            case RATING_1:
                star1.setImageResource(R.drawable.star_on);
                star2.setImageResource(R.drawable.star_off);
                star3.setImageResource(R.drawable.star_off);
                star4.setImageResource(R.drawable.star_off);
                star5.setImageResource(R.drawable.star_off);
                break;
            case RATING_2:
                star1.setImageResource(R.drawable.star_on);
                star2.setImageResource(R.drawable.star_on);
                star3.setImageResource(R.drawable.star_off);
                star4.setImageResource(R.drawable.star_off);
                star5.setImageResource(R.drawable.star_off);
                break;
            case RATING_3:
                star1.setImageResource(R.drawable.star_on);
                star2.setImageResource(R.drawable.star_on);
                star3.setImageResource(R.drawable.star_on);
                star4.setImageResource(R.drawable.star_off);
                star5.setImageResource(R.drawable.star_off);
                break;
            case RATING_4:
                star1.setImageResource(R.drawable.star_on);
                star2.setImageResource(R.drawable.star_on);
                star3.setImageResource(R.drawable.star_on);
                star4.setImageResource(R.drawable.star_on);
                star5.setImageResource(R.drawable.star_off);
                break;
            case RATING_5:
                star1.setImageResource(R.drawable.star_on);
                star2.setImageResource(R.drawable.star_on);
                star3.setImageResource(R.drawable.star_on);
                star4.setImageResource(R.drawable.star_on);
                star5.setImageResource(R.drawable.star_on);
                break;
            case RATING_0:
                star1.setImageResource(R.drawable.star_off);
                star2.setImageResource(R.drawable.star_off);
                star3.setImageResource(R.drawable.star_off);
                star4.setImageResource(R.drawable.star_off);
                star5.setImageResource(R.drawable.star_off);
                break;
        }
    }

    public interface OnStarChangeListener {
        void onStarChanged(int position);
    }
}
