package com.syneren.lib.common.sensor;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device's rotation through the orientation sensor and reports the screen rotation
 * it calls for (0, 90, 180 or 270 degrees, counter-clockwise as Surface rotations count) each time
 * it changes. start and stop may be called repeatedly; release ends it for good.
 */
public class SensorOrientation {
    private OrientationEventListener sensorListener;
    private OrientationListener listener;
    private int lastOrientation = -1;

    private SensorOrientation(Context context) {
        sensorListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || listener == null) {
                    return;
                }
                // nearest quarter turn of the device, turned into the screen rotation that keeps
                // content upright
                int deviceRotation = ((degrees + 45) / 90 * 90) % 360;
                int orientation = (360 - deviceRotation) % 360;
                if (orientation != lastOrientation) {
                    lastOrientation = orientation;
                    listener.onOrientationChanged(orientation);
                }
            }
        };
    }

    public static SensorOrientation create(Context context) {
        return new SensorOrientation(context);
    }

    public void start(OrientationListener listener) {
        if (sensorListener == null) {
            return;
        }
        this.listener = listener;
        if (sensorListener.canDetectOrientation()) {
            sensorListener.enable();
        }
    }

    public void stop() {
        if (sensorListener != null) {
            sensorListener.disable();
        }
    }

    public void release() {
        stop();
        sensorListener = null;
        listener = null;
    }

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }
}
