// Stand-in for chrisbanes PhotoView 2.x (com.github.chrisbanes.photoview.OnScaleChangedListener).
package com.github.chrisbanes.photoview;

/** Told when the photo is scaled by a pinch. */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
