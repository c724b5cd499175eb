/*
 * A ViewPager subclass that adds two public float fields, startX and startY, and otherwise keeps
 * the platform behaviour through its two standard constructors.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

public class HomeViewpagerView extends ViewPager {
    public float startX;
    public float startY;

    public HomeViewpagerView(Context context) {
        super(context);
    }

    public HomeViewpagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
