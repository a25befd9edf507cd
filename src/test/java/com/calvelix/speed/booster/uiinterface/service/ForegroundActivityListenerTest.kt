/*
 * Checks that the foreground listener stops a VPN left running when an activity resumes while the
 * started flag is set. The core is brought up and the looper drained, the flag set, and one resume
 * is sent straight to a new listener; after the looper is drained again, the core must be stopped
 * and the flag cleared.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.Activity
import android.os.Looper
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundActivityListenerTest {

    @Test
    fun comingBackToTheAppStopsAVpnLeftRunning() {
        Core.t()
        shadowOf(Looper.getMainLooper()).idle()
        SpeedBoosterApplication.started = true

        // A built but never started activity is enough for the listener.
        ForegroundActivityListener().onActivityResumed(Robolectric.buildActivity(Activity::class.java).get())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BaseService.State.Stopped, Core.state)
        assertFalse(SpeedBoosterApplication.started)
    }
}
