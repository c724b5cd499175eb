/*
 * Paint that keeps an unscaled stroke width and text size apart from a scale factor. The
 * overridden getters and setters read and write only these base values, so the underlying Paint
 * does not change until applyScaledSizes writes base times scale into it. Any code that draws must
 * call applyScaledSizes after changing a size or the scale.
 */
package app.drawing;

import android.graphics.Paint;

import java.io.Serializable;

public class ScalablePaint extends Paint implements Serializable {
    public float baseStrokeWidth;
    public float baseTextSize;
    public float scale = 1.0f;

    public ScalablePaint() {
        // Starts from the Paint's own width as the super getter reports it, since the override
        // would return the field not yet set.
        baseStrokeWidth = super.getStrokeWidth();
        baseTextSize = 28; // 设置默认字体大小
    }

    public float getScaledStrokeWidth() {
        return baseStrokeWidth * scale;
    }

    public float getScaledTextSize() {
        return baseTextSize * scale;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Example: base stroke 4 and scale 2.5 give a drawn stroke of 10; getStrokeWidth still returns
     * 4.
     */
    public ScalablePaint applyScaledSizes() {
        super.setStrokeWidth(getScaledStrokeWidth());
        super.setTextSize(getScaledTextSize());
        return this;
    }

    @Override
    public float getStrokeWidth() {
        return baseStrokeWidth;
    }

    @Override
    public float getTextSize() {
        return baseTextSize;
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        this.baseStrokeWidth = strokeWidth;
    }

    @Override
    public void setTextSize(float textSize) {
        this.baseTextSize = textSize;
    }

    /**
     * Copies the Paint state, then the base sizes and scale, so the copy can be rescaled on its
     * own.
     */
    public ScalablePaint(ScalablePaint paint) {
        super(paint);
        this.scale = paint.getScale();
        this.baseStrokeWidth = paint.getStrokeWidth();
        this.baseTextSize = paint.getTextSize();
    }
}
