/*
 * ImageSpan that keeps its drawable behind a WeakReference, so repeated getSize and draw calls
 * reuse one instance until it is collected. getSize copies the paint's font metrics into the line
 * metrics, so the line height follows the text rather than the image. draw shifts the image by
 * fixed offsets from the span's bottom and the font metrics.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class  CachedImageSpan extends ImageSpan {

    public CachedImageSpan(Drawable d) {
        super(d);
    }

    /**
     * 避免多次测量和绘制，需要进行drawable的缓存
     */
    public WeakReference<Drawable> cachedDrawable;

    /**
     * Falls back to getDrawable when there is no reference yet or its target has been collected,
     * and caches that result.
     */
    public final Drawable getCachedDrawable() {
        Drawable curDrawable = null;
        if (cachedDrawable != null) {
            curDrawable = cachedDrawable.get();
        }
        if (curDrawable == null) {
            curDrawable = getDrawable();
            cachedDrawable = new WeakReference<>(curDrawable);
        }
        return curDrawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        int transY = bottom - b.getBounds().bottom;

        int h = b.getIntrinsicHeight();
        int fontAscent = paint.getFontMetricsInt().ascent;
        int fontDescent = paint.getFontMetricsInt().descent;

        // Moves the image left by 6 px and down by transY + (h − descent + ascent) / 2 + 14; for
        // example, bottom 100, bounds bottom 40, h 40, ascent −30 and descent 8 give 60 + 1 + 14 =
        // 75.
        canvas.translate(x-6, transY + (h-fontDescent+fontAscent)/2 + 14);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable b = getCachedDrawable();
        Rect rect = b.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }
        // The width is the right edge of the drawable's bounds, which equals its width when the
        // bounds start at 0.
        return rect.right;
    }
}
