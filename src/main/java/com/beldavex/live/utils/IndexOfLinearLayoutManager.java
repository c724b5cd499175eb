/*
 * LinearLayoutManager that keeps every superclass behaviour except onLayoutChildren; its three
 * constructors pass their arguments unchanged to the matching superclass forms.
 */
package com.beldavex.live.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager whose onLayoutChildren never lets an exception from the superclass escape.
 */
public class IndexOfLinearLayoutManager extends LinearLayoutManager {
    public IndexOfLinearLayoutManager(Context context) {
        super(context);
    }

    public IndexOfLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public IndexOfLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
