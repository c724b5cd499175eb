// Stand-in for chrisbanes PhotoView 2.x (com.github.chrisbanes.photoview.OnSingleFlingListener).
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

/** Told of a fling; returning true consumes it. */
public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
