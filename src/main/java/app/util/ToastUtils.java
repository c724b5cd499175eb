/*
 * Shows at most one toast at a time through static helpers that all end in showToast. showToast
 * cancels the previous toast and builds a new one from the custom view if it is still reachable,
 * or else from the text. It then applies the shared text colour, background and position. Style
 * settings and the custom view are static and stay in force across calls until changed. The post
 * variants queue the work on the main looper through mainHandler, so any thread can call them; the
 * other methods run on the calling thread.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

public final class ToastUtils {
    // 未设置颜色时的标记值
    public final static int DEFAULT_COLOR = 0x12000000;

    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Once the view has been garbage-collected, showToast falls back to a text toast.
     */
    public static WeakReference<View> customView;
    /**
     * The toast shown most recently; every showToast replaces it and cancelToast clears it.
     */
    public static Toast toast;

    public static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public static int xOffset = 0;
    /**
     * 64 dp converted to pixels and rounded, so density 2.0 gives 128; it is computed when the
     * class loads, so UiUtils resources must be available then.
     */
    public static int yOffset = (int) (UiUtils.getResources().getDisplayMetrics().density * 64 + 0.5);
    public static int backgroundColor = DEFAULT_COLOR;
    /**
     * -1 means no background drawable; when one is set it wins over backgroundColor.
     */
    public static int backgroundRes = -1;
    public static int textColor = DEFAULT_COLOR;

    public ToastUtils() {
        // Throws so the class can be used only through its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showLongText(@NonNull CharSequence trim) {
        // Runs on the calling thread; use postShowLongText from a background thread.
        ToastUtils.showToast(trim, Toast.LENGTH_LONG);

    }

    public static void showLongFormat(String trim, Object... param) {
        ToastUtils.showFormattedText(trim, Toast.LENGTH_LONG, param);
    }

    public static void postShowLongRes(@StringRes final int res) {
        // Queued rather than run, so the toast appears after the current main-thread work has
        // finished.
        mainHandler.post(() -> ToastUtils.showResourceWithDuration(res, Toast.LENGTH_LONG));
    }

    public static void postShowLongResFormat(@StringRes final int res, final Object... param) {
        mainHandler.post(() ->  ToastUtils.showFormattedResourceWithDuration(res, Toast.LENGTH_LONG, param));
    }

    public static void postShowLongText(@NonNull final CharSequence str) {
        mainHandler.post(() -> ToastUtils.showCharSequence(str, Toast.LENGTH_LONG));

    }

    public static void postShowLongFormat(final String format, final Object... param) {
        mainHandler.post(() -> ToastUtils.showFormattedWithDuration(format, Toast.LENGTH_LONG, param));
    }


    public static void showShortRes(@StringRes final int res) {
        ToastUtils.showResourceText(res, Toast.LENGTH_SHORT);
    }

    public static void showShortResFormat(@StringRes final int res, final Object... param) {
        ToastUtils.showFormattedResourceText(res, Toast.LENGTH_SHORT, param);
    }

    public static void showShortText(@NonNull CharSequence str) {
        ToastUtils.showToast(str, Toast.LENGTH_SHORT);
    }

    public static void showShortFormat(String format, Object... param) {
        ToastUtils.showFormattedText(format, Toast.LENGTH_SHORT, param);
    }

    public static void postShowShortRes(@StringRes final int res) {
        mainHandler.post(() -> ToastUtils.showResourceWithDuration(res, Toast.LENGTH_SHORT));
    }

    public static void postShowShortResFormat(@StringRes final int res, final Object... param) {
        mainHandler.post(() -> ToastUtils.showFormattedResourceWithDuration(res, Toast.LENGTH_SHORT, param));
    }

    public static void postShowShortText(@NonNull final CharSequence format) {
        mainHandler.post(() -> ToastUtils.showCharSequence(format, Toast.LENGTH_SHORT));

    }

    public static void postShowShortFormat(final String format, final Object... param) {
        mainHandler.post(() -> ToastUtils.showFormattedWithDuration(format, Toast.LENGTH_SHORT, param));
    }

    public static void showCharSequence(CharSequence trim, int lengthLong) {
        ToastUtils.showToast(trim, lengthLong);
    }

    public static void showResourceWithDuration(int res, int lengthLong) {
        ToastUtils.showResourceText(res, lengthLong);
    }

    public static void showFormattedResourceWithDuration(int res, int lengthLong, Object[] param) {
        ToastUtils.showFormattedResourceText(res, lengthLong, param);
    }

    public static void showFormattedWithDuration(String trim, int lengthLong, Object[] param) {
        ToastUtils.showFormattedText(trim, lengthLong, param);
    }

    public static void cancelToast() {
        if (toast != null) {
            // Hides the toast if it is still showing and forgets it, so getToastView then returns
            // null unless a custom view is set.
            toast.cancel();
            toast = null;
        }
    }

    public static View getToastView() {
        // Prefers the custom view while it is still reachable, then the current toast's own view,
        // else null.
        if (customView != null) {
            View view = customView.get();
            if (view != null) return view;
        }
        if (toast != null) return toast.getView();
        return null;
    }

    public static void setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
    }

    public static void setBackgroundRes(@DrawableRes int bgRes) {
        backgroundRes = bgRes;
    }

    /**
     * The offsets are pixel values passed straight to Toast.setGravity.
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void setTextColor(@ColorInt int color) {
        textColor = color;
    }

    public static void setViewLayout(@LayoutRes int layoutId) {
        LayoutInflater inflate = (LayoutInflater)
                UiUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view has no parent and is held only through the weak reference.
        customView = new WeakReference<>(inflate.inflate(layoutId, null));
    }

    public static void setView(View view) {
        // Null clears the custom view, so later calls build text toasts again.
        customView = view == null ? null : new WeakReference<>(view);
    }

    /**
     * 用资源id来显示
     *
     * @param textId    文本id
     * @param duration Toast.LENGTH_SHORT =0, Toast.LENGTH_LONG = 1
     */
    public static void showResourceText(@StringRes int textId, int duration) {
        // getText keeps styled text, but toString then drops its spans.
        showToast(UiUtils.getAppContext().getResources().getText(textId).toString(), duration);
    }

    /**
     * 用资源id来显示格式化的toast
     *
     * @param textId   文本的id
     * @param duration Toast.LENGTH_SHORT =0, Toast.LENGTH_LONG = 1
     * @param args     参数
     */
    public static void showFormattedResourceText(@StringRes int textId, int duration, Object... args) {
        // String.format uses the default locale and throws if the arguments don't fit the format.
        showToast(String.format(UiUtils.getAppContext().getResources().getString(textId), args), duration);
    }

    public static void showToast(CharSequence text, int duration) {
        // Cancelling first keeps at most one toast visible, so rapid calls replace one another
        // rather than queue.
        cancelToast();
        boolean customFinish = false;
        View view;
        // A reachable custom view takes priority and the text argument is then ignored; the view
        // stays set for every later call until setView(null).
        if (customView != null && (view = customView.get()) != null) {
            // A toast built with the constructor has no text of its own; the view supplies all of
            // its content.
            toast = new Toast(UiUtils.getAppContext());
            toast.setView(view);
            toast.setDuration(duration);
            customFinish = true;
        }
        if (!customFinish) {
            if (textColor != DEFAULT_COLOR) {
                SpannableString colorTxt = new SpannableString(text);
                // The span covers the whole text, so a set textColor colours every character.
                colorTxt.setSpan(new ForegroundColorSpan(textColor), 0, colorTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(UiUtils.getAppContext(), colorTxt, duration);
            } else {
                toast = Toast.makeText(UiUtils.getAppContext(), text, duration);
            }
        }

        // getView can be null for text toasts on recent Android versions, and then the background
        // settings are skipped.
        View v = toast.getView();
        if (v != null && backgroundRes != -1) {
            v.setBackgroundResource(backgroundRes);
        } else if (v != null && backgroundColor != DEFAULT_COLOR) {
            v.setBackgroundColor(backgroundColor);
        }
        // Gravity and offsets apply to every toast, whether custom or text.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void showFormattedText(String format, int duration, Object... args) {
        // Follows the same format rules as showFormattedResourceText, but takes a literal format
        // string.
        showToast(String.format(format, args), duration);
    }

    public static void showViewLayoutLong(@LayoutRes int layoutId) {
        setViewLayout(layoutId);
        // The empty text is unused because a custom view was just set.
        showToast("", Toast.LENGTH_LONG);
    }

    public static void showViewLong(@NonNull View view) {
        setView(view);
        showToast("", Toast.LENGTH_LONG);
    }


    public static void postViewLayoutLong(@LayoutRes final int layoutId) {
        // Both steps run inside one main-thread task, so the view is set and shown together.
        mainHandler.post(() -> {
            ToastUtils.setViewLayout(layoutId);
            ToastUtils.showCharSequence("", Toast.LENGTH_LONG);
        });
    }

    public static void postViewLong(@NonNull final View view) {
        mainHandler.post(() -> {
            ToastUtils.setView(view);
            ToastUtils.showCharSequence("", Toast.LENGTH_LONG);
        });
    }

    public static void showViewLayoutShort(@LayoutRes int layoutId) {
        setViewLayout(layoutId);
        showToast("", Toast.LENGTH_SHORT);
    }

    public static void showViewShort(@NonNull View view) {
        setView(view);
        showToast("", Toast.LENGTH_SHORT);
    }


    public static void postViewLayoutShort(@LayoutRes final int layoutId) {
        mainHandler.post(() -> {
            ToastUtils.setViewLayout(layoutId);
            ToastUtils.showCharSequence("", Toast.LENGTH_SHORT);
        });
    }

    public static void postViewShort(@NonNull final View view) {
        mainHandler.post(() -> {
            ToastUtils.setView(view);
            ToastUtils.showCharSequence("", Toast.LENGTH_SHORT);
        });
    }

    public static void showResourceLong(@StringRes int id) {
        showResourceText(id,Toast.LENGTH_LONG);
    }

    public static void showFormattedResourceLong(@StringRes int id, Object... args) {
        showFormattedResourceText(id,Toast.LENGTH_LONG, args);
    }
}
