/*
 * Records five loop notification types with LoopScheduler and checks that the scheduler then
 * starts over. Remote config is fetched with the VPN promotion on, and the main looper is drained,
 * before any recording. After CLEAN, APPMANAGER, DEVICE, FILE and CLIPBOARD are recorded, MAX_L in
 * the app's shared prefs is non-zero and nextType returns CLEAN again.
 */
package com.calvelix.speed.booster.notif

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.v119.loop_notification.V119LoopNotification.LoopScheduler
import com.calvelix.speed.booster.v119.loop_notification.V119LoopNotification.LoopType
import com.github.shadowsocks.Core
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.SharedPrefsHelper

// A class of its own: the scheduler's cycle and the app's store outlive a test within one JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoopCycleTest {

    @Test
    fun aCycleEndsOnceNoOtherTypeQualifies() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // VPN promotion on (a cycle of six) while the VPN is connected: five types qualify.
        fetchRemoteConfig("""{"showV":"true"}""")
        Core.t()
        shadowOf(Looper.getMainLooper()).idle()

        listOf(LoopType.CLEAN, LoopType.APPMANAGER, LoopType.DEVICE, LoopType.FILE, LoopType.CLIPBOARD)
            .forEach { LoopScheduler.record(app, it) }

        // A non-zero MAX_L shows that recording the types stored a value under that key.
        assertNotEquals(0L, SharedPrefsHelper.getInstance(app).get("MAX_L", 0L))
        // With all five qualifying types used, nextType begins again at CLEAN.
        assertEquals(LoopType.CLEAN, LoopScheduler.nextType(app))
    }
}
