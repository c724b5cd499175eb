/*
 * An AppCompatSeekBar subclass with the three standard constructors and nothing else. Range,
 * progress and listeners work as on any SeekBar.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The volume bars of the live room's music dialog.
 */
public class LiveSeekBar extends AppCompatSeekBar {

    public LiveSeekBar(Context context) {
        super(context);
    }

    public LiveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
