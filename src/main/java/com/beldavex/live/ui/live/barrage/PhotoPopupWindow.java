/*
 * A popup that shows a zoomable photo and reports how it closes. The constructor finds the photo,
 * close and graffiti views in the popup_photo layout, routes clicks on the photo and close icon to
 * onClick, and installs PhotoView gesture listeners that, apart from the single-tap one, only log.
 * setDismissOnTap decides both whether the graffiti icon shows and whether closing calls the
 * listener's onDismiss, so callers set it together with loadPhoto and setListener each time they
 * show the popup. A graffiti click dismisses the popup and calls onGraffitiClick whenever a
 * listener is set.
 */
package com.beldavex.live.ui.live.barrage;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.OnSingleFlingListener;
import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.ichinese.live.R;

import razerdp.basepopup.BasePopupWindow;

import app.util.CountdownUtils;
import app.util.Logger;

/**
 * The type Photo popup window.
 */
public class PhotoPopupWindow extends BasePopupWindow implements View.OnClickListener {
    public static final String TAG = "PhotoPopupWindow";
    public RelativeLayout rlPopupContent;
    public Context context;
    public PhotoView photoView;
    public ImageView ivClose;
    public ImageView ivGraffiti;
    /**
     * Null until setListener is called; then the graffiti icon does nothing and closes report
     * nothing.
     */
    public PhotoPopupListener listener;
    /**
     * When false, closing does not call onDismiss and the graffiti icon is hidden.
     */
    public boolean dismissOnTap;

    /**
     * Instantiates a new Photo popup window.
     *
     * @param context the context
     */
    public PhotoPopupWindow(Activity context) {
        super(context);
        this.context = context;
        rlPopupContent = (RelativeLayout) findViewById(R.id.rl_popup_content);
        photoView = (PhotoView) findViewById(R.id.iv_popup_photo);
        ivClose = (ImageView) findViewById(R.id.iv_popup_close);
        ivGraffiti = (ImageView) findViewById(R.id.iv_popup_graffiti);
        // Only the photo and close icon go through onClick; the graffiti icon gets its own
        // listener in initListeners.
        setViewClickListener(this, photoView, ivClose);
        initListeners();
        setPopupFadeEnable(true);
    }

    public final void initListeners() {
        // onSingleTapConfirmed fires only when a tap is not followed by a second one, so a double
        // tap does not close the popup.
        photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Logger.logMessage(TAG, "onSingleTapConfirmed:" + e.getAction());
                // A single tap acts only while isShowing() returns true; otherwise it is just logged.
                if (isShowing()) {
                    dismiss();
                    if (listener != null && dismissOnTap) {
                        listener.onDismiss();
                    }
                }
                // Returns false, reporting the tap as not consumed.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Logger.logMessage(TAG, "onDoubleTap:" + e.getAction());
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                Logger.logMessage(TAG, "onDoubleTapEvent:" + e.getAction());
                return false;
            }
        });
        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                Logger.logMessage(TAG, "onMatrixChanged:" + rect.top);
            }
        });
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                Logger.logMessage(TAG, "onOutsidePhotoTap:");
            }
        });
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                Logger.logMessage(TAG, "onPhotoTap:" + x);
            }
        });
        photoView.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                Logger.logMessage(TAG, "onScaleChange:" + scaleFactor);
            }
        });
        photoView.setOnSingleFlingListener(new OnSingleFlingListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Logger.logMessage(TAG, "onFling:" + velocityX);
                return false;
            }
        });
        photoView.setOnViewDragListener(new OnViewDragListener() {
            @Override
            public void onDrag(float dx, float dy) {
                Logger.logMessage(TAG, "onDrag:" + dx);
            }
        });
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                Logger.logMessage(TAG, "onViewTap:" + x);
            }
        });
        ivGraffiti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing at all, dismiss() included.
                if (listener != null) {
                    dismiss();
                    // The popup is dismissed before the callback, and onDismiss is never called on
                    // this path.
                    listener.onGraffitiClick();
                }
            }
        });
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(PhotoPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Load photo.
     *
     * @param photoPath the photo path
     */
    public void loadPhoto(String photoPath) {
        // The photo goes into the PhotoView through CountdownUtils.loadImage, so it may appear
        // after the popup is already on screen.
        CountdownUtils.loadImage(context, photoView, photoPath, 0);
    }

    /**
     * Sets dismiss on tap.
     *
     * @param dismiss the dismiss
     */
    public void setDismissOnTap(boolean dismiss) {
        // One flag drives both behaviours: true shows the graffiti icon and lets closes report
        // onDismiss, while false hides the icon with GONE, freeing its space, and closes stay
        // silent.
        this.dismissOnTap = dismiss;
        if (dismiss) {
            ivGraffiti.setVisibility(View.VISIBLE);
        } else {
            ivGraffiti.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_photo);
    }

    @Override
    public void onClick(View v) {
        // A photo click and a close-icon click behave the same: dismiss, then onDismiss only if a
        // listener is set and dismissOnTap is true; any other id is ignored.
        int i = v.getId();
        if (i == R.id.iv_popup_photo) {
            dismiss();
            if (listener != null && dismissOnTap) {
                listener.onDismiss();
            }
        } else if (i == R.id.iv_popup_close) {
            dismiss();
            if (listener != null && dismissOnTap) {
                listener.onDismiss();
            }
        }
    }

    /**
     * The interface Photo popup listener.
     */
    public interface PhotoPopupListener {
        /**
         * On graffiti click.
         */
        void onGraffitiClick();

        /**
         * On dismiss.
         */
        void onDismiss();
    }
}
