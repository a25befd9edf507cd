/*
 * Checks that AdLifecycleHelper holds an action given to whenReady until the attached screen
 * resumes. It runs the action at once if the screen is already resumed, and drops it if the screen
 * is destroyed first. Two screens are built only as far as create and attached, then moved on,
 * while runs counts every action that ran.
 */
package unnamed

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLifecycleHelperTest {

    @Test
    fun thePostScanActionWaitsForTheResumeAndIsDroppedWithTheScreen() {
        var runs = 0
        val waiting = Robolectric.buildActivity(ComponentActivity::class.java).create()
        AdLifecycleHelper.attach(waiting.get())
        AdLifecycleHelper.whenReady(waiting.get()) { runs++ }
        assertEquals(0, runs)
        waiting.start().resume()
        assertEquals(1, runs)
        AdLifecycleHelper.whenReady(waiting.get()) { runs++ }
        assertEquals(2, runs)

        val closed = Robolectric.buildActivity(ComponentActivity::class.java).create()
        AdLifecycleHelper.attach(closed.get())
        AdLifecycleHelper.whenReady(closed.get()) { runs++ }
        // Destroyed without ever resuming, so the waiting action never runs.
        closed.destroy()
        assertEquals(2, runs)
    }
}
