/*
 * Relative layout that stores an aspectRatio, 0.6 by default, while keeping RelativeLayout's own
 * measuring and layout.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AspectRelativeLayoutView extends RelativeLayout {
    /**
     * The field is public, so callers can change it; every constructor chain ends at the
     * three-argument one that sets it.
     */
    public float aspectRatio;

    public AspectRelativeLayoutView(Context context) {
        this(context, null);
    }

    public AspectRelativeLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRelativeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.aspectRatio = 0.6f;
    }

}
