// Stand-in for SmartRefreshLayout 1.1.x: what the layout asks of its header and footer views.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {

    View getView();

    void setPrimaryColors(int... colors);

    /** Called while the spinner moves; percent is offset / height (1 = fully revealed). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Refreshing or loading has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing or loading has ended; returns how long (ms) to keep the view shown before it closes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
