/*
 * Turns sensor events into shake notifications: each reading is scaled to multiples of gravity,
 * and when its magnitude exceeds 2.3 the assigned callback is told. Both listener methods return
 * early while CrashGuard reports this instance as shielded, and they pass any thrown error to
 * CrashGuard instead of letting it escape.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crash.CrashGuard
import app.report.ShakeReporter
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    interface OnShakeListener

    var callback: OnShakeListener? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isShielded(this)) return
        try {
            // ignore
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isShielded(this)) return
        try {
            // Nothing is computed while no callback is set.
            callback?.let {
                // Acceleration per axis in units of g
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // Example: readings of (0, 0, 9.81) give a force of 1.0 for a device at rest,
                // while a shake must reach about 22.6 m/s² in total to pass 2.3.
                val force = sqrt(x * x + y * y + z * z)
                if (force > 2.3) {
                    (it as ShakeReporter).onShake()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }
}
