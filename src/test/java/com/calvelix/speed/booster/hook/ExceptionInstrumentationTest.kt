/*
 * Checks ExceptionInstrumentation.onException. It returns true for an IllegalStateException
 * refusing a background service start and for a RuntimeException caused by DeadSystemException,
 * and false for any other exception.
 */
package com.calvelix.speed.booster.hook

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExceptionInstrumentationTest {

    @Test
    fun swallowsRefusedBackgroundServiceStartsAndADeadSystem() {
        val hook = ExceptionInstrumentation()

        assertTrue(hook.onException(null, IllegalStateException(
            "Not allowed to start service Intent { cmp=com.calvelix.speed.booster/.uiinterface.service.SpeedBoosterLoopService }: app is in background")))
        // The thrown type is a plain RuntimeException, so the dead-system case can only be
        // recognised through its cause.
        assertTrue(hook.onException(null, RuntimeException(android.os.DeadSystemException())))
    }

    @Test
    fun leavesOtherExceptionsToTheDefaultHandling() {
        // A null first argument is accepted on this path as well.
        assertFalse(ExceptionInstrumentation().onException(null, IllegalArgumentException("boom")))
    }
}
