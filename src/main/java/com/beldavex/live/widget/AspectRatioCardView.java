/*
 * Card view that derives both measured dimensions from the width the normal measure pass produced,
 * scaling that width by widthRatio for the width and by heightRatio for the height.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class AspectRatioCardView extends CardView {
    public float heightRatio;
    public float widthRatio;

    public AspectRatioCardView(Context context) {
        this(context, null);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.widthRatio = 0.9f;
        this.heightRatio = 1.5f;
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With the default ratios and a measured width of 400 px, the card ends up 360 wide and
        // 600 tall. Both values start from the original width. A heightRatio of zero or less keeps
        // the card's own measurement.
        if (this.heightRatio > 0.0f) {
            int width = (int) (getMeasuredWidth() * this.widthRatio);
            int height = (int) (getMeasuredWidth() * this.heightRatio);
            setMeasuredDimension(width, height);
        }
    }
}
