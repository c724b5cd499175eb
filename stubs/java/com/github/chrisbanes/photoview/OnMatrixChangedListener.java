// Stand-in for chrisbanes PhotoView 2.x (com.github.chrisbanes.photoview.OnMatrixChangedListener).
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/** Told when the displayed matrix changes; rect is the drawable's displayed bounds. */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
