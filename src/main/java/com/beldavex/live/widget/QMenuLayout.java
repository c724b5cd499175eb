/*
 * A RelativeLayout subclass with the three standard constructors and no added behaviour. Children
 * are placed by the usual RelativeLayout rules.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The student menu panel of the legacy home page.
 */
public class QMenuLayout extends RelativeLayout {

    public QMenuLayout(Context context) {
        super(context);
    }

    public QMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
