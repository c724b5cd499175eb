/*
 * A SurfaceView that, once told the video's pixel size, measures itself to keep the video's aspect
 * ratio while covering all the space its parent offers, letting one side overflow. Until a
 * positive size is set it measures like a default view.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

public class VideoSurfaceView extends SurfaceView {

    //视频的宽
    public int videoWidth;
    //视频的高
    public int videoHeight;
    //测量后视频的宽
    public int measuredWidth;
    //测量后视频的高
    public int measuredHeight;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 自定义测量方式
     */
    public final void measureVideo(int widthMeasureSpec, int heightMeasureSpec) {
        // These defaults stand only when videoWidth or videoHeight is zero or negative.
        int w = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int h = getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            w = View.MeasureSpec.getSize(widthMeasureSpec);
            h = View.MeasureSpec.getSize(heightMeasureSpec);
            //视频的宽高比
            float videoRatio = videoWidth / (float) videoHeight;
            //view的宽高比
            float viewRatio = (float) w / (float) h;
            //视频比view更宽时保持高度、按比例放大宽度，否则保持宽度、按比例放大高度，使视频铺满view
            if (videoRatio > viewRatio) {
                // Example: a 1920x1080 video (ratio 1.78) in a 1080x1080 view gives w = 1920 and h
                // = 1080, so the surface is wider than the space.
                w = (int) (h * videoRatio);
            } else {
                // Example: a 720x1280 video (ratio 0.5625) in a 1080x1080 view gives h = 1920 and
                // w = 1080.
                h = (int) (w / videoRatio);
            }
        }
        measuredWidth = w;
        measuredHeight = h;
    }

    /**
     * 设置视频真实的宽高
     *
     * @param width  真实视频宽度
     * @param height 真实视频高度
     */
    public void setVideoSize(int width, int height) {
        // Only stores the values; they take effect at the next measure pass.
        videoWidth = width;
        videoHeight = height;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureVideo(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
