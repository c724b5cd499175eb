package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Only the XML inflation constructor exists, so this cannot be built from code with a Context
 * alone.
 */
public class WPSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Constructor that is called when inflating SwipeRefreshLayout from XML.
     */
    public WPSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
