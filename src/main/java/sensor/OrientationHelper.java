package sensor;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Watches how the device is held and reports each change between portrait and landscape, while
 * the screen itself may stay locked. Follows the activity: onResume listens again, onPause stops.
 */
public class OrientationHelper {

    public interface OrientationCallback {
        void onOrientationPortrait();

        void onOrientationLandscape();
    }

    private static final int UNKNOWN = 0;
    private static final int PORTRAIT = 1;
    private static final int LANDSCAPE = 2;

    private final OrientationEventListener listener;
    private OrientationCallback callback;
    private int current = UNKNOWN;
    private boolean enabled;

    public OrientationHelper(Context context) {
        listener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int degrees) {
                onDegrees(degrees);
            }
        };
    }

    /**
     * Degrees near 0 or 180 are portrait, near 90 or 270 landscape; the 30 degrees between
     * keep the last state, so a tilted hold doesn't flicker.
     */
    private void onDegrees(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int state;
        if (degrees <= 30 || degrees >= 330 || (degrees >= 150 && degrees <= 210)) {
            state = PORTRAIT;
        } else if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300)) {
            state = LANDSCAPE;
        } else {
            return;
        }
        if (state == current) {
            return;
        }
        current = state;
        if (callback == null) {
            return;
        }
        if (state == PORTRAIT) {
            callback.onOrientationPortrait();
        } else {
            callback.onOrientationLandscape();
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public void enable() {
        enabled = true;
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void onResume() {
        if (enabled && listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void onPause() {
        listener.disable();
    }

    public void onDestroy() {
        enabled = false;
        listener.disable();
        callback = null;
    }
}
