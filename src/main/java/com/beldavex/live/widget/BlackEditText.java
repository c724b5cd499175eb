/*
 * EditText subclass that adds nothing of its own: each constructor passes its arguments straight
 * to EditText, so it behaves like a plain EditText.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BlackEditText extends EditText {
    public BlackEditText(Context context) {
        super(context);
    }

    public BlackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
