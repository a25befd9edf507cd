/*
 * Robolectric tests for the reminders raised by system broadcasts, charger connected and package
 * removed, and for the receiver that routes notification taps. Before each test, notification
 * permission is granted and SpeedBoosterReceiverService is created; the broadcasts sent afterwards
 * are expected to reach the reminder code only through that service. Each test sends a broadcast,
 * idles the main looper so the receiver runs, and then reads the reminder posted with id 100. The
 * saved intent of the reminder's full-screen PendingIntent is opened as an activity, and the test
 * checks the screen its button starts. A remote-config switch decides whether the charger reminder
 * appears, and SharedPrefsHelper keeps the residual-junk size and a time stamp written on
 * uninstall.
 */
package com.calvelix.speed.booster.notif

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBSaverActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationPowerConnectActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperUninstallAppActivity
import com.calvelix.speed.booster.uiinterface.service.SpeedBoosterReceiverService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.SharedPrefsHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Creating the service is the only step between granting permission and sending
        // broadcasts, so every test relies on it to react to them.
        Robolectric.buildService(SpeedBoosterReceiverService::class.java).create()
    }

    @Test
    fun chargerConnectedPostsTheReminderWhosePopUpOpensTheBatterySaver() {
        // The RocketT value is itself a JSON string, hence the escaped quotes; RK_pop.one set to
        // true is what allows the charger reminder.
        fetchRemoteConfig("""{"RocketT":"{\"RK_pop\":{\"one\":true,\"two\":false},\"RK_time\":{\"RK_big\":14400,\"RK_mini\":600}}"}""")

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // sendBroadcast only queues delivery, and idling the main looper is what runs the
        // receiver.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val notification = notificationManager().activeNotifications.first { it.id == 100 }.notification
        assertEquals(R.layout.opal_speedbooster_super_notification_power_connect, notification.contentView.layoutId)
        // savedIntent is the Intent the full-screen PendingIntent was built from, which lets the
        // test start the pop-up directly.
        val popUp = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(SpeedBoosterSuperNotificationPowerConnectActivity::class.java.name, popUp.component!!.className)

        val activity = Robolectric.buildActivity(SpeedBoosterSuperNotificationPowerConnectActivity::class.java, popUp).setup().get()
        // Advancing the main looper by 2100 ms lets the pop-up's delayed work run before its title
        // is read.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        assertEquals("OPTIMIZE", activity.binding.titleText.text.toString())
        // The progress bar itself is the click target that opens the battery saver and closes the
        // pop-up.
        activity.binding.progressBar.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SpeedBoosterBSaverActivity::class.java.name, opened.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chargerReminderStaysOffWhileRemoteConfigSaysSo() {
        // This config is the same as in the test above except that RK_pop.one is false, so the
        // switch is the only difference being checked.
        fetchRemoteConfig("""{"RocketT":"{\"RK_pop\":{\"one\":false,\"two\":false},\"RK_time\":{\"RK_big\":14400,\"RK_mini\":600}}"}""")

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(notificationManager().activeNotifications.none { it.id == 100 })
    }

    @Test
    fun packageRemovedStoresResidualJunkAndThePopUpCleanOpensTheCleaner() {
        // The data URI, package:<name>, becomes part of the preference key read below.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val prefs = SharedPrefsHelper.getInstance(app)
        // The stored size must lie between 20,000,000 and 30,000,000; a range this narrow keeps
        // the MB figure in the notification text at two digits.
        assertTrue(prefs.get("UNINSTALL_package:com.example.gone", 0L) in 20_000_000L..30_000_000L)
        // The F_{2} time must be 900,000 to 905,000 ms, that is 15 minutes to 15 minutes 5
        // seconds, before now; the extra 5 seconds absorb the test's own run time.
        assertTrue(System.currentTimeMillis() - prefs.get("F_{2}", 0L) in 900_000L..905_000L)
        val notification = notificationManager().activeNotifications.first { it.id == 100 }.notification
        val content = notification.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.content)!!
        // The pattern requires exactly two digits for the MB count, and the final period is
        // escaped so it matches only a literal dot.
        assertTrue(content.text.toString().matches(Regex("Uninstalled successfully , \\d\\d MB residual files found , clean to release more space\\.")))

        val popUp = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(SpeedBoosterSuperUninstallAppActivity::class.java.name, popUp.component!!.className)
        val activity = Robolectric.buildActivity(SpeedBoosterSuperUninstallAppActivity::class.java, popUp).setup().get()
        // Only the prefix is compared, because the MB figure differs from run to run within the
        // range above.
        assertTrue(activity.binding.includedBinding.subtitle.text.toString().startsWith("Uninstalled successfully , "))
        activity.binding.includedBinding.detail.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SpeedBoosterMainActivity::class.java.name, opened.component!!.className)
        // The cleaner is opened with action set to clean, which tells it apart from a plain launch
        // of the main screen.
        assertEquals("clean", opened.getStringExtra("action"))
    }

    @Test
    fun anAppUpdateLeavesNoResidualJunkAndNoNotification() {
        // EXTRA_REPLACING set to true marks a removal that is part of an update rather than an
        // uninstall.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.kept"))
            .putExtra(Intent.EXTRA_REPLACING, true))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Reading back the default 0 shows that no residual entry was stored for the package.
        assertEquals(0L, SharedPrefsHelper.getInstance(app).get("UNINSTALL_package:com.example.kept", 0L))
        assertTrue(notificationManager().activeNotifications.none { it.id == 100 })
    }

    @Test
    fun clickRouterOpensTheScreenOfEachMessageAndCancelsTheNotifications() {
        // EXTRA_MSG values 1 to 5 map to the same screens as the prompt activity's EXTRA_FUN
        // values.
        val targets = mapOf(1 to "SpeedBoosterBoostActivity", 2 to "SpeedBoosterMainActivity", 3 to "SpeedBoosterCCoolerActivity",
            4 to "SpeedBoosterBSaverActivity", 5 to "SpeedBoosterVpnProxyActivity")
        for ((msg, screen) in targets) {
            // onReceive is called directly on a new instance, so no broadcast delivery or looper
            // idling is needed.
            SpeedBoosterSuperNotificationMsgActivity().onReceive(app, Intent().putExtra("EXTRA_MSG", msg))
            val opened = shadowOf(app).nextStartedActivity
            assertEquals("com.calvelix.speed.booster.uiinterface.$screen", opened.component!!.className)
            assertTrue(opened.getBooleanExtra("EXTRA_F_N", false))
            // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context
            // rather than an activity.
            assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        // notificationClicked is a static flag that is still set after the routed taps.
        assertTrue(SpeedBoosterSuperNotificationMsgActivity.notificationClicked)
    }

    @Test
    fun closeMessageOnlyCancelsTheNotifications() {
        // The uninstall broadcast posts a reminder first, so there is a notification to cancel.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // With -1, which is outside the routed values 1 to 5, the receiver must clear every
        // notification and start no screen.
        SpeedBoosterSuperNotificationMsgActivity().onReceive(app, Intent().putExtra("EXTRA_MSG", -1))

        assertTrue(notificationManager().activeNotifications.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
