package app.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import screen.ScreenController;

/**
 * Turns proximity readings into a true or false signal for the screen controller. The signal is
 * delivered on the handler's thread through DeferredAction kind 0.
 */
public final class ProximitySensorListener implements SensorEventListener {
    public ScreenController controller;
    public Handler handler;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // For a proximity sensor, values[0] holds the measured distance.
        float f = sensorEvent.values[0];
        // Events are dropped until a controller is set. The handler must be set whenever the
        // controller is.
        if (this.controller == null) {
            return;
        }
        // The gap between 45 and 450 leaves the state unchanged, so a reading of 100 posts nothing
        // and values near one threshold do not flip it.
        if (f <= 45.0f) {
            this.handler.post(new DeferredAction(0, this, true));
        } else if (f >= 450.0f) {
            this.handler.post(new DeferredAction(0, this, false));
        }
    }
}
