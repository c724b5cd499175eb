/*
 * A RelativeLayout that takes all touch events and moves itself sideways by the finger's
 * horizontal motion. It records the raw touch point on DOWN, and on each MOVE it shifts its left
 * and right edges by the change in x and stores the new point. Its top and bottom stay fixed.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class LiveContentView extends RelativeLayout {
    public int lastTouchX;
    public int lastTouchY;

    public LiveContentView(Context context) {
        this(context,null);
    }

    public LiveContentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LiveContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used so the delta is not affected by the view moving under
        // the finger.
        int x= (int) event.getRawX();
        int y= (int) event.getRawY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                lastTouchX=x;
                lastTouchY=y;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Drag horizontally only
                int deltaX=x-lastTouchX;
                // For example, with lastTouchX 100 and x 130, deltaX is 30, so left 0 and right
                // 200 become 30 and 230.
                layout(getLeft()+deltaX,getTop(),getRight()+deltaX,getBottom());
                lastTouchX=x;
                lastTouchY=y;
                break;
            }
        }
        // Returning true for every event, DOWN included, is what keeps MOVE events coming to this
        // view.
        return true;
    }


}
