// Stand-in for chrisbanes PhotoView 2.x (com.github.chrisbanes.photoview.OnOutsidePhotoTapListener).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Told of a tap outside the displayed photo. */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
