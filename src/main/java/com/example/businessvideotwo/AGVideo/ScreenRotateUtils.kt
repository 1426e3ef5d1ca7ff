/*
 * getInstance keeps one instance on the application context. A non-null listener registers it for
 * accelerometer events at UI rate, and null unregisters it. Each reading that is not flat becomes
 * an angle from 0 to 359, written to the shared orientationDirection and passed to the listener.
 */
package com.example.businessvideotwo.AGVideo

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.atan2
import kotlin.math.roundToInt

/** Turns the accelerometer into an orientation angle (0..359) for auto fullscreen. */
class ScreenRotateUtils private constructor(context: Context) : SensorEventListener {

    interface OrientationChangeListener {
        fun orientationChange(orientation: Int)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var listener: OrientationChangeListener? = null

    fun setOrientationChangeListener(listener: OrientationChangeListener?) {
        this.listener = listener
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (listener == null) sensorManager.unregisterListener(this)
        else if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = -event.values[0]
        val y = -event.values[1]
        val z = -event.values[2]
        // A phone lying flat has no orientation.
        if ((x * x + y * y) * 4 < z * z) return
        // Upright, values[1] = 9.8 gives y = -9.8, an atan2 of 90 and orientation 0; values[0] =
        // 9.8 gives x = -9.8, an atan2 of 180, so -90, which wraps to 270.
        var orientation = 90 - Math.toDegrees(atan2(-y.toDouble(), x.toDouble())).roundToInt()
        while (orientation >= 360) orientation -= 360
        while (orientation < 0) orientation += 360
        // Landscape turned left gives 270, turned right 90: the fullscreen direction follows it.
        orientationDirection = if (orientation in 46..134) -90f else 90f
        listener?.orientationChange(orientation)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        @JvmStatic
        var orientationDirection = 90f

        /**
         * Holds only the application context, not an activity.
         */
        private var instance: ScreenRotateUtils? = null

        @JvmStatic
        fun getInstance(context: Context): ScreenRotateUtils =
            instance ?: ScreenRotateUtils(context.applicationContext).also { instance = it }
    }
}
