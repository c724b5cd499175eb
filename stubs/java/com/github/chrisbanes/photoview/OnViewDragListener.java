// Stand-in for chrisbanes PhotoView 2.x (com.github.chrisbanes.photoview.OnViewDragListener).
package com.github.chrisbanes.photoview;

/** Told when the photo is dragged by dx, dy pixels. */
public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
