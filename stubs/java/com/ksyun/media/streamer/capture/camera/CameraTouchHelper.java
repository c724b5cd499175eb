// Stand-in for KSYun's CameraTouchHelper (com.ksyun.media.streamer.capture.camera): turns touches
// on the preview into camera focus and zoom. The stand-in camera has neither, so touches are left
// to the view (not consumed).
package com.ksyun.media.streamer.capture.camera;

import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

public class CameraTouchHelper implements View.OnTouchListener {

    private CameraCapture cameraCapture;

    public void setCameraCapture(CameraCapture cameraCapture) {
        this.cameraCapture = cameraCapture;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
