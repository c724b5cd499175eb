// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.CBLoopViewPager): the banner's pager.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A plain ViewPager: no looping pages, unlike the library's.
 */
public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
