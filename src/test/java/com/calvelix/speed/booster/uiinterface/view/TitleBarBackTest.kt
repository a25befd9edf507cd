/*
 * Checks the title bar's back icon on two screens: on the clean result screen it goes home at
 * once, and on the boost scan screen it first asks through a confirm dialog. tapBack finds the
 * icon by position, as the first child of the bar's second child, and clicks it. assertWentHome
 * waits until the screen is finishing and then reads the next started screen, which must be home.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.nextScreen
import com.calvelix.speed.booster.notif.idleUntil
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBoostActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanEndActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

// Jobs 8 and 10 of 03: the title bar's back icon on real screens goes home (invokeBack runs on Dispatchers.Default).
@RunWith(RobolectricTestRunner::class)
class TitleBarBackTest {
    private fun tapBack(activity: Activity) {
        val bar = activity.findViewById<SpeedBoosterTitleBar>(R.id.title_bar)!!
        ((bar.getChildAt(1) as ViewGroup).getChildAt(0)).performClick()
    }

    private fun assertWentHome(activity: Activity) {
        // Polled for up to 5000 ms, because finishing happens after work off the main thread.
        assertTrue(idleUntil(5000) { activity.isFinishing })
        assertEquals(SpeedBoosterMainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun theResultPageBackGoesHome() {
        val activity = Robolectric.buildActivity(SpeedBoosterCleanEndActivity::class.java).setup().get()
        tapBack(activity)
        assertWentHome(activity)
    }

    @Test
    fun theScanBackAsksFirstAndOnlyOkLeaves() {
        val activity = Robolectric.buildActivity(SpeedBoosterBoostActivity::class.java).setup().get()
        tapBack(activity)
        // The back tap must have shown a dialog; this is the latest one.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        val cancel = dialog.findViewById<TextView>(R.id.cancel_button)!!
        val ok = dialog.findViewById<TextView>(R.id.confirm_button)!!
        assertEquals("CANCEL", cancel.text.toString())
        assertEquals("OK", ok.text.toString())

        cancel.performClick()
        assertFalse(dialog.isShowing)
        // The screen is given 500 ms to finish, and after cancel it must not.
        assertFalse(idleUntil(500) { activity.isFinishing })

        // A second back tap shows a new dialog, and its OK button is what leaves.
        tapBack(activity)
        ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<View>(R.id.confirm_button)!!.performClick()
        assertWentHome(activity)
    }
}
