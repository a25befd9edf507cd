/*
 * Drives the VPN connect result screen through its three inputs: a success result, a fail result
 * and no result at all. Each test builds the screen with the long-notification flag set and runs
 * it through setup. It then reads the status image and text, and reads the started screens from
 * the shadow application's queue. The queue keeps every start made so far, so each test empties it
 * before a tap or back press; the later check then sees only what that action started.
 */
package com.calvelix.speed.booster.uiinterface

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.AppManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Analytics

@RunWith(RobolectricTestRunner::class)
class SpeedBoosterVpnProxyConnectResultActivityTest {
    /**
     * Read through a getter on each use instead of being stored in a field.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun open(result: String?): SpeedBoosterVpnProxyConnectResultActivity {
        val intent = Intent(app, SpeedBoosterVpnProxyConnectResultActivity::class.java)
            .putExtra(SpeedBoosterVpnProxyConnectResultActivity.LONG_NOTIFICATION_CLICK, true)
        // With a null result no extra is put at all, so the screen finds the result key absent
        // rather than present with some value.
        if (result != null) intent.putExtra(SpeedBoosterVpnProxyConnectResultActivity.EXTRA_RESULT, result)
        // setup runs the screen from create through resume, so anything it starts or finishes
        // while opening has happened by the time it is returned.
        return Robolectric.buildActivity(SpeedBoosterVpnProxyConnectResultActivity::class.java, intent).setup().get()
    }

    private fun startedClasses(): List<String?> {
        val started = mutableListOf<String?>()
        // Pops started intents until the queue is empty; the elvis break ends the loop at the
        // first null, and an intent without a component adds a null entry.
        while (true) started += (shadowOf(app).nextStartedActivity ?: break).component?.className
        return started
    }

    @Test
    fun successShowsItsImageAndTextsAndTheAppManagerShortcutOpensItsScreen() {
        // The analytics log is kept on a shared object, so it is cleared first to make the event
        // check about this screen alone.
        Analytics.events.clear()
        val activity = open(SpeedBoosterVpnProxyConnectResultActivity.RESULT_SUCCESS)

        val image = activity.findViewById<ImageView>(R.id.status_image)
        assertEquals(R.drawable.speed_booster_logo_success, shadowOf(image!!.drawable).createdFromResId)
        assertEquals("Successful connection", activity.findViewById<TextView>(R.id.secondary_text)!!.text.toString())
        assertTrue(Analytics.events.map { it.first }.containsAll(listOf("VPN_SP_Use", "Bar_SP_Click_Aend")))
        // Result discarded: this only empties the queue of what the screen started while opening.
        startedClasses()

        activity.findViewById<android.view.View>(R.id.vpn_result_view1)!!.performClick()

        assertTrue(AppManagerActivity::class.java.name in startedClasses())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failureShowsItsImageAndTextsAndBackGoesHome() {
        val activity = open(SpeedBoosterVpnProxyConnectResultActivity.RESULT_FAIL)

        val image = activity.findViewById<ImageView>(R.id.status_image)
        assertEquals(R.drawable.speed_booster_logo_fail, shadowOf(image!!.drawable).createdFromResId)
        assertEquals("Disconnected", activity.findViewById<TextView>(R.id.secondary_text)!!.text.toString())
        startedClasses()

        activity.onBackPressed()
        // Runs main-looper work queued by the back press before the started screens are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(SpeedBoosterMainActivity::class.java.name in startedClasses())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMissingResultGoesStraightHome() {
        // Without a result the screen starts home and finishes during setup, with no tap needed.
        val activity = open(null)

        assertTrue(SpeedBoosterMainActivity::class.java.name in startedClasses())
        assertTrue(activity.isFinishing)
    }
}
