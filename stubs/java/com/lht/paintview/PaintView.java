// Stand-in for PaintView (com.lht.paintview.PaintView): a doodle view that records each touch
// stroke as a path with the pen colour and width current when it started, draws them over a
// background colour, and can undo the last stroke or clear them all.
package com.lht.paintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends View {

    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int bgColor = Color.WHITE;
    private int color = Color.BLACK;
    private int strokeWidth = 5;
    private Path currentPath;
    private float lastX, lastY;

    public PaintView(Context context) {
        super(context);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColorFromRes(int colorRes) {
        bgColor = getResources().getColor(colorRes, getContext().getTheme());
        invalidate();
    }

    /** Pen colour for the strokes drawn from now on. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Pen width in pixels for the strokes drawn from now on. */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    /** Removes the last stroke; true while strokes remain. */
    public boolean undo() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
        return !paths.isEmpty();
    }

    /** Removes every stroke. */
    public void clear() {
        paths.clear();
        paints.clear();
        currentPath = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(bgColor);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);
                paths.add(currentPath);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    // a tap leaves a dot
                    currentPath.lineTo(x + 0.1f, y + 0.1f);
                    currentPath = null;
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
