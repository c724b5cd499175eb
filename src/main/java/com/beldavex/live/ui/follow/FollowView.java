/*
 * Draws an image filling the view and runs a countdown driven by successive start() calls. state
 * steps from 0 toward 3 across calls; only in state 3 does tick() decrement time, redraw and
 * repost itself every 100 ms. Cancel, start and finish are reported through FollowCountListener,
 * which must be set before start() is called from a nonzero state. setFollowTime loads the count
 * and cancels any pending tick.
 */
package com.beldavex.live.ui.follow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.ichinese.live.R;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

/**
 * Countdown view that counts in tenths of a second and draws the follow image
 * over the whole view.
 */
public class FollowView extends View{
    public Handler handler;
    public Paint progressPaint,imagePaint,textPaint;
    public int state = 0;
    /**
     * Remaining count in tenths of a second; setFollowTime sets it and start() adds 10 before
     * counting.
     */
    public int time = 0;
    /**
     * Tick delay in milliseconds; start() sets it to 100 for the countdown.
     */
    public int secondTime = 1000;

    public FollowCountListener onCountRun;
    public int maxProgress = 0;
    public int total = 0;
    public int imgId = R.drawable.follow_recording;
    public Context context;
    public Runnable tickRunnable = new Runnable() {
        public void run() {
            tick();
        }
    };

    /**
     * From 0 it only advances to 1, and from 3 it cancels back to 0. Otherwise it pads time by 10
     * ticks, records that as total and maxProgress, advances state and schedules a tick. From 1
     * that tick finds state 2 and stops at 0, so counting begins on the start that moves 2 to 3;
     * e.g. time 20 becomes 30, about 3 s.
     */
    public void start(){
        handler.removeCallbacks(tickRunnable);
        if (state==0){
            state = state+1;
        }else if (state==3){
            state = 0;
            onCountRun.onCountCancel();
        }else {
            secondTime = 100;
            maxProgress = time+10;
            total = time+10;
            time = total;
            state+=1;
            handler.postDelayed(tickRunnable, secondTime);
            onCountRun.onCountStarted();
        }
        invalidate();
    }

    public final void drawProgressArc(Canvas canvas, int width, int height){
        int padding = 5;
        RectF rectF = new RectF(padding, padding, width - padding, height - padding);
        float startAngle = -90f;
        // The sweep grows as time falls: total 30 and time 15 give 180 degrees from the top.
        int sweepAngle = (total - time) *360 / total;
        canvas.drawArc(rectF, startAngle, sweepAngle, false, progressPaint);
    }

    public final void drawFollowImage(Canvas canvas, int width, int height) {
        Bitmap cirImg = BitmapFactory.decodeResource(getResources(), imgId);
        Rect ec = new Rect(0, 0, width , height);
        // Anti-aliasing and bitmap filtering smooth the image as it is scaled to the full view
        // size.
        PaintFlagsDrawFilter pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfdf);
        canvas.drawBitmap(cirImg, null, ec,imagePaint );
    }

    public final void drawCountText(Canvas canvas, int width, int height){
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(65);
        // Shows tenths as decimal seconds, e.g. time 25 draws "2.5".
        canvas.drawText("" + time / 10f, width/2,height/2 + 18, textPaint);
    }

    public void tick() {
        switch (state){
            case 0:
                break;
            case 1:
                break;
            case 2:
                state = 0;
                handler.removeCallbacks(tickRunnable);
                break;
            case 3:
                // Reposts only while ticks remain; at zero the loop stops and the finish callback
                // fires once.
                if (time>=1){
                    time--;
                    invalidate();
                    handler.postDelayed(tickRunnable, secondTime);
                }else if (time<1&&time>=0){
                    state =0;
                    time = 0;
                    invalidate();
                    handler.removeCallbacks(tickRunnable);
                    onCountRun.onCountFinished();
                }
                break;
        }

    }

    public int getDownCount(){
        return state;
    }

    public long getDownText(){
        // maxProgress is the padded count, so 30 returns 3.
        return maxProgress/10;
    }

    public int getFollowText(){
        // Removes the 10-tick pad, giving back the count set before start(), e.g. 20.
        return maxProgress-10;
    }

    /**
     * The two-argument constructor creates the handler and paints, and this one delegates to it.
     * start(), setFollowTime() and drawing all depend on them.
     */
    public FollowView(Context context) {
        this(context,null);
    }

    public FollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Handler() binds to the looper of the constructing thread, so ticks run on the UI thread
        // when the view is created there.
        handler = new Handler();
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ContextCompat.getColor(context,R.color.colorPrimary));
        progressPaint.setStrokeWidth(10);
        progressPaint.setStyle(Paint.Style.STROKE);

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(10);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int radius;
        if (width > height){
            radius=height/2;
        }else {
            radius=width/2;
        }
        // Every state draws the same image; only imgId, set through setFollowImg, changes what
        // appears.
        switch (state){

            case 0:
                drawFollowImage(canvas,width,height);
                break;
            case 1:
                drawFollowImage(canvas,width,height);
                break;

            case 2:
                drawFollowImage(canvas,width,height);
                break;
            case 3:
                drawFollowImage(canvas,width,height);
                break;
            default:
                drawFollowImage(canvas,width,height);
                break;
        }

    }

    public void setFollowImg(int imgId) {
        this.imgId = imgId;
        invalidate();
    }

    /**
     * tick() counts this value in tenths of a second; removing the callback halts a running
     * countdown but leaves state unchanged.
     */
    public void setFollowTime(int millis){
        time = millis;
        handler.removeCallbacks(tickRunnable);
    }


    public void setOnFollowCountRun(FollowCountListener run){
        onCountRun = run;
    }


    public interface FollowCountListener{
        void onCountCancel();
        void onCountFinished();
        void onCountStarted();
    }

}
