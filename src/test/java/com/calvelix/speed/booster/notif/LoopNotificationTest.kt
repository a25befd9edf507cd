/*
 * Runs SpeedBoosterLoopService under Robolectric with notification permission granted and a remote
 * config that sets the hint spacing. It waits for the notification with id 25664 and checks its
 * channel, compact layout and expanded texts. It then clicks the expanded view's root and follows
 * the started HintActivity. Finally it checks the screen that activity opens, that the
 * notification was removed and that notificationClicked is set.
 */
package com.calvelix.speed.booster.notif

import android.Manifest
import android.app.Application
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.optimize.v119.notification.activity.HintActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import com.calvelix.speed.booster.uiinterface.service.SpeedBoosterLoopService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoopNotificationTest {

    @Test
    fun loopServiceShowsTheJunkHintAndItsTapOpensTheCleaner() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // VPN promotion off, one-second spacing: the first check (5 s after start) back-dates nothing
        // (60 s exceed the spacing) and the second (10 s) shows a hint.
        fetchRemoteConfig("""{"showV":"false","RocketT":"{\"RK_pop\":{\"one\":false,\"two\":false},\"RK_time\":{\"RK_big\":14400,\"RK_mini\":1}}"}""")

        // Only create is called, so the service's checks must be started from onCreate.
        Robolectric.buildService(SpeedBoosterLoopService::class.java).create()

        // Up to 15 seconds of real time, enough to cover the check 10 seconds after start.
        assertTrue(idleUntil(15000) { notificationManager().activeNotifications.any { it.id == 25664 } })
        val notification = notificationManager().activeNotifications.first { it.id == 25664 }.notification
        assertEquals("loop", notification.channelId)
        assertEquals(R.layout.ad_loop_s_s, notification.contentView.layoutId)
        // The expanded RemoteViews is applied into a throwaway FrameLayout, so its texts and click
        // targets can be read as real views.
        val spread = notification.bigContentView.apply(app, FrameLayout(app))
        assertEquals("Clean Junk Files", spread.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Scan My Phone", spread.findViewById<TextView>(R.id.desc)!!.text.toString())
        assertEquals("Clean", spread.findViewById<TextView>(R.id.action_text)!!.text.toString())

        // The tap: the container's PendingIntent opens HintActivity, which runs the hint's listener.
        spread.findViewById<android.view.View>(R.id.hint_root)!!.performClick()
        val hintIntent = shadowOf(app).nextStartedActivity
        assertEquals(HintActivity::class.java.name, hintIntent.component!!.className)
        Robolectric.buildActivity(HintActivity::class.java, hintIntent).create()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SpeedBoosterMainActivity::class.java.name, opened.component!!.className)
        assertEquals("clean", opened.getStringExtra("action"))
        assertTrue(opened.getBooleanExtra("long_notification_click", false))
        // The opened intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(SpeedBoosterSuperNotificationMsgActivity.notificationClicked)
        // Handling the tap also takes the hint off the shade.
        assertTrue(notificationManager().activeNotifications.none { it.id == 25664 })
    }
}
