/*
 * Checks that SensorKey records readings again after flushTo is called with true. After 40 events
 * and a resetting flush, the next event's x value must land at history index 0. The executor runs
 * each task on the calling thread, so every event is handled before the next line runs.
 */
package unnamed

import android.app.Application
import android.hardware.Sensor
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorKeyTest {

    @Test
    fun historyIsRecordedAgainAfterAFlushThatResets() {
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val key = SensorKey(sensor, Executor { it.run() })
        fun event(x: Float) = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, 0f, 0f)).build()
        // Forty events with x from 0 to 39 fill the history before the flush.
        repeat(40) { key.onSensorChanged(event(it.toFloat())) }
        key.flushTo(HashMap(), true)
        key.onSensorChanged(event(50f))
        assertEquals(50f, key.history[0]!![0], 0f)
    }
}
