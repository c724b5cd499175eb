/*
 * Image view that shows either a running frame animation or a still image, switched by
 * setSoundPic. Passing true stops any earlier animation, loads the animated drawable and starts
 * it. Passing false stops it and shows the still drawable. Exceptions thrown while switching are
 * swallowed.
 */
package com.beldavex.live.ui.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ichinese.live.R;

import app.util.Logger;

public class SoundView extends AppCompatImageView {

    public static final String TAG = "SoundView";
    /**
     * The animation most recently started, kept so the next switch can stop it before replacing
     * the image.
     */
    public AnimationDrawable animation;

    public SoundView(Context context) {
        super(context);
    }

    public SoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoundPic(boolean isbeginSound){
        try {
            if (isbeginSound) {
                Logger.logMessage(TAG,"做动画");
                if(animation!=null){
                    animation.stop();
                }
                setImageResource(R.drawable.barrage_sound_anime);
                // getDrawable returns the drawable just set, and the cast relies on that resource
                // being an animation; a failing cast is caught below.
                animation= (AnimationDrawable) getDrawable();
                animation.start();
            } else {
                Logger.logMessage(TAG,"不做动画");
                if(animation!=null){
                    animation.stop();
                }
                setImageResource((R.drawable.barrage_sound_an3));
            }
        }catch (Exception e){
            // failures while switching the image are ignored
        }

    }

}
