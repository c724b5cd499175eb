// Stand-in for chrisbanes PhotoView 2.x (com.github.chrisbanes.photoview.OnViewTapListener).
package com.github.chrisbanes.photoview;

import android.view.View;

/** Told of any tap on the view, in view pixels. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
