/*
 * Detects shakes from accelerometer readings. start registers this object with the sensor manager.
 * onSensorChanged samples at most every 70 ms and turns the change in acceleration into a speed
 * score, and a score at or above SHAKE_THRESHOLD calls triggerShake. triggerShake vibrates,
 * notifies the OnShakeListener and latches ready to false, so nothing more fires until resetReady
 * is called. setEnabled gates both detection and triggering, and stop unregisters the listener.
 */
package cn.ixletro.dig.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

/**
 * 监听用户晃动手机的事件, 来处理对应的功能
 */
public class ShakeDetector implements SensorEventListener {

    private static final int SHAKE_THRESHOLD = 2000;
    /**
     * One-shot latch: cleared by each accepted shake and set again only by resetReady.
     */
    private boolean ready = true;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private long lastShakeTime;
    private float lastX, lastY, lastZ;
    private boolean enabled = true;

    private OnShakeListener listener;

    public ShakeDetector(Activity host) {
        sensorManager = (SensorManager) host
                .getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) host.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void start() {
        Sensor acceleratorSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, acceleratorSensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (enabled && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long currentTime = System.currentTimeMillis();
            long timeStep = currentTime - lastShakeTime;
            // Events less than 70 ms after the last sample are dropped. The first event compares
            // against zeroed last values over a very large time step, so it only seeds lastX/Y/Z
            // and can't trigger.
            if (timeStep >= 70) {
                lastShakeTime = currentTime;
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                float dX = x - lastX;
                float dY = y - lastY;
                float dZ = z - lastZ;
                lastX = x;
                lastY = y;
                lastZ = z;
                // Magnitude of the change divided by the elapsed milliseconds, times 10000. A
                // change of 15 over 70 ms scores about 2143 and fires.
                double speed = Math.sqrt(dX * dX + dY * dY + dZ * dZ)
                        / timeStep * 10000;
                if (speed >= SHAKE_THRESHOLD) {
                    triggerShake();
                }
            }
        }
    }

    public void triggerShake() {
        if (canTrigger()) {
            ready = false;
            vibrator.vibrate(300);
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    public boolean canTrigger() {
        return enabled && ready;
    }

    public void resetReady() {
        ready = true;
    }
}
