/*
 * Button subclass that adds nothing of its own: each constructor passes its arguments straight to
 * Button, so it behaves like a plain Button.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BlackButton extends Button {
    public BlackButton(Context context) {
        super(context);
    }

    public BlackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
