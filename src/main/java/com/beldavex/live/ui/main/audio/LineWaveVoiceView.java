/*
 * Draws a centred text with LINE_COUNT vertical lines mirrored on each side, and animates them by
 * posting the frame runnable every FRAME_MS milliseconds. startWave sets waving and posts frame;
 * frame advances phase and redraws until waving is cleared, and onDraw turns phase into line
 * heights. stopWave and onDetachedFromWindow clear waving and remove the pending frame, so no
 * callback keeps running after the view stops or leaves its window. stopWave also zeroes phase, so
 * each new start begins from the same shape.
 */
package com.beldavex.live.ui.main.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import recorder.AudioRecorder;

/**
 * Recording indicator: a text in the middle (the recorded time) with a row of wave lines on each
 * side that move while the recorder records. startRecord()/stopRecord() also reset the text;
 * startWave()/stopWave() only start and stop the lines.
 */
public class LineWaveVoiceView extends View {

    /**
     * Hears the time shown by a recording wave.
     */
    public interface WaveVoiceListener {
        void onTimeChanged(String time);
    }

    /**
     * LINE_COUNT lines are drawn per side; FRAME_MS is the delay between redraws, about 16 frames
     * a second.
     */
    private static final int LINE_COUNT = 8;
    private static final long FRAME_MS = 60;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String text = "";
    private AudioRecorder recorder;
    private boolean waving;
    private int phase;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // A frame that was already queued when waving turned false ends here instead of
            // posting itself again.
            if (!waving) {
                return;
            }
            // With no recorder the lines always move; with one, a recorder that isn't recording
            // freezes the lines while redraws go on.
            if (recorder == null || recorder.isRecording()) {
                phase++;
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#FF5A5A"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /**
     * The recorder whose recording drives the lines: they move only while it records.
     */
    public void setRecorder(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void setText(String text) {
        // Null becomes the empty string, so onDraw can measure and draw the text without a null
        // check.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void startRecord() {
        setText("");
        startWave();
    }

    public void stopRecord() {
        stopWave();
        setText("");
    }

    public void startWave() {
        // Without this guard a second call would post frame again, starting a second chain of
        // frames and doubling the animation speed.
        if (waving) {
            return;
        }
        waving = true;
        post(frame);
    }

    public void stopWave() {
        waving = false;
        removeCallbacks(frame);
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        waving = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float cy = h / 2f;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // textHalf is half the text width plus four stroke widths of clearance; a 100px-wide text
        // with a 4px stroke gives 50 + 16 = 66px from the centre to where the lines start.
        float textHalf = textBounds.width() / 2f + linePaint.getStrokeWidth() * 4;
        canvas.drawText(text, w / 2f - textBounds.width() / 2f, cy - textBounds.exactCenterY(), textPaint);

        float side = w / 2f - textHalf;
        // side is the room from that clearance to the view's edge; when the text leaves no room,
        // only the text is drawn.
        if (side <= 0) {
            return;
        }
        // Each line sits in the middle of its own gap-wide slot: with side 160, gap is 20, so line
        // i is drawn 10 + 20i px beyond the clearance on both sides.
        float gap = side / LINE_COUNT;
        float maxHalf = h / 2f * 0.9f;
        for (int i = 0; i < LINE_COUNT; i++) {
            float half;
            if (waving) {
                // Lines nearer the text are taller; each moves on its own step of the wave.
                double wave = Math.abs(Math.sin((phase + i * 1.7) * 0.5));
                half = (float) (maxHalf * (0.2 + 0.8 * wave) * (LINE_COUNT - i) / LINE_COUNT);
            } else {
                // When not waving, each line is a short tick one stroke width above and below the
                // centre.
                half = linePaint.getStrokeWidth();
            }
            float xRight = w / 2f + textHalf + gap * i + gap / 2f;
            float xLeft = w / 2f - textHalf - gap * i - gap / 2f;
            canvas.drawLine(xRight, cy - half, xRight, cy + half, linePaint);
            canvas.drawLine(xLeft, cy - half, xLeft, cy + half, linePaint);
        }
    }
}
