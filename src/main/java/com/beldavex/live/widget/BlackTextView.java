/*
 * TextView subclass that adds nothing of its own: each constructor passes its arguments straight
 * to TextView, so it behaves like a plain TextView.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BlackTextView extends TextView {
    public BlackTextView(Context context) {
        super(context);
    }

    public BlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
