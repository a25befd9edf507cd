/*
 * Checks that DeviceActivity, once set up, finishes itself after its timed scan and starts
 * SpeedBoosterCleanEndActivity with who=9. Animations are switched off through the global animator
 * scale. idleUntil then drains the main looper for up to ten seconds, polling nextScreen until an
 * intent appears.
 */
package com.calvelix.speed.booster.epic_level_update.activity.device

import android.content.Intent
import android.provider.Settings
import com.calvelix.speed.booster.nextScreen
import com.calvelix.speed.booster.notif.idleUntil
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanEndActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceActivityTest {

    @Test
    fun opensTheResultPageWithWho9AfterTheScan() {
        // The scanning spinner would otherwise draw frames for as long as the looper runs.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val controller = Robolectric.buildActivity(DeviceActivity::class.java).setup()
        val activity = controller.get()

        // The 3 s wait runs on the coroutines' default delay, in real time.
        var next: Intent? = null
        // next ?: nextScreen() keeps the first intent found, so a later poll cannot overwrite it
        // with null.
        assertTrue(idleUntil(10_000) { next = next ?: nextScreen(); next != null })
        assertEquals(SpeedBoosterCleanEndActivity::class.java.name, next!!.component!!.className)
        assertEquals(9, next!!.getIntExtra("who", 0))
        assertTrue(activity.isFinishing)
        // Destroying the controller takes the activity through the rest of its lifecycle before
        // the test ends.
        controller.destroy()
    }
}
