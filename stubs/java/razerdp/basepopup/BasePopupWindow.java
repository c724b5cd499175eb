// Stand-in for razerdp BasePopup 2.x (razerdp.basepopup.BasePopupWindow): a popup over
// android.widget.PopupWindow whose content view comes from onCreateContentView().
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    /** Told when the popup has gone. */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Activity context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private OnDismissListener onDismissListener;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = findActivity(context);
        if (this.context == null) {
            throw new IllegalArgumentException("BasePopupWindow needs an Activity context");
        }
        contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        setPopupFadeEnable(true);
        onViewCreated(contentView);
        if (this.context instanceof LifecycleOwner) {
            ((LifecycleOwner) this.context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        onDestroy();
                    }
                }
            });
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Called when the hosting activity is destroyed. */
    public void onDestroy() {
    }

    /** The popup's content; called once, from the constructor. */
    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    /** Animation played on the content before the popup goes; null for none. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Activity getContext() {
        return context;
    }

    public BasePopupWindow setPopupFadeEnable(boolean enable) {
        popupWindow.setAnimationStyle(enable ? android.R.style.Animation_Toast : 0);
        return this;
    }

    public BasePopupWindow setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup in the middle of the hosting activity's window. */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Shows the popup below the anchor view. */
    public void showPopupWindow(View anchorView) {
        if (isShowing()) {
            return;
        }
        if (anchorView == null) {
            showPopupWindow();
        } else {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    /** Plays the dismiss animation, if any, then takes the popup away. */
    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null || contentView == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        contentView.startAnimation(animation);
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissing = false;
                popupWindow.dismiss();
            }
        }, animation.getDuration());
    }

    @Override
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
