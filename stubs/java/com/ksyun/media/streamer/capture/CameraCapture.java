// Stand-in for KSYun's CameraCapture (com.ksyun.media.streamer.capture, the streamer's camera
// device): no camera is opened; it keeps which camera is chosen (1 front, 0 back), whether the
// preview runs and whether the torch is on, from the streamer's calls.
package com.ksyun.media.streamer.capture;

public class CameraCapture {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private int facing = FACING_BACK;
    private boolean previewing;
    private boolean torchOn;

    public void setCameraFacing(int facing) {
        this.facing = facing;
    }

    public int getCameraFacing() {
        return facing;
    }

    public void switchCamera() {
        facing = facing == FACING_FRONT ? FACING_BACK : FACING_FRONT;
    }

    public void start() {
        previewing = true;
    }

    public void stop() {
        previewing = false;
    }

    public void toggleTorch(boolean open) {
        torchOn = open;
    }
}
