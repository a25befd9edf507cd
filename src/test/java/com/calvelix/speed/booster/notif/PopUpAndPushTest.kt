/*
 * Robolectric tests for the prompt screen, the cloud-message service, the persistent notification
 * service, the weak job service and the memory helper. Each test builds a component with
 * Robolectric, lets the main looper run, and then reads what the component left behind: posted or
 * foreground notifications, started activities or services, or pending jobs. The notification
 * tests inflate each notification's RemoteViews into a throwaway FrameLayout so that taps on its
 * buttons can be replayed. Each tap first records a start of HintActivity, and creating that
 * activity records the start of the real target screen. Memory figures are faked through the
 * ActivityManager shadow, so 1000 total and 400 available always give 600 used.
 */
package com.calvelix.speed.booster.notif

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.firebase.CloudMessage
import com.calvelix.speed.booster.uiinterface.SpeedBoosterLaunchActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationCommonActivity
import com.calvelix.speed.booster.uiinterface.service.SpeedBoosterNotificationService
import com.calvelix.speed.booster.uiinterface.service.SpeedBoosterWeakService
import com.calvelix.speed.booster.optimize.v119.notification.activity.HintActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.AppMemoryInspector

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopUpAndPushTest {
    /**
     * A getter rather than a stored value, so each use reads the application context Robolectric
     * set up for the test now running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun unknownPromptFinishesAtOnce() {
        // The value 7 lies outside 1 to 5, the values the prompt test below covers, so the
        // activity has no prompt to show and is expected to close at once.
        val intent = Intent(app, SpeedBoosterSuperNotificationCommonActivity::class.java).putExtra("EXTRA_FUN", 7)
        // setup() drives create, start and resume, so isFinishing is read after the activity has
        // had every chance to close itself.
        assertTrue(Robolectric.buildActivity(SpeedBoosterSuperNotificationCommonActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun pushedMessagesPostCloudNotificationsWhoseTapOpensTheApp() {
        // Notification permission is granted before any message arrives, so the test checks the
        // posting path rather than what happens without the permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(CloudMessage::class.java).create().get()

        // The gcm.n.title and gcm.n.body keys are the Firebase notification payload keys, so
        // RemoteMessage exposes them as the notification's title and body.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.title", "Hello"); putString("gcm.n.body", "Body text") }))
        // This message has a body but no title, which checks that a missing title still yields a
        // posted notification.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.body", "No title") }))

        // Posting is not checked at once; idleUntil gives up to 3000 for both notifications to
        // appear before the assertion fails.
        assertTrue(idleUntil(3000) { notificationManager().activeNotifications.size == 2 })
        // The two messages are expected under consecutive ids, 26542 for the first and 26543 for
        // the second.
        val first = notificationManager().activeNotifications.first { it.id == 26542 }.notification
        val second = notificationManager().activeNotifications.first { it.id == 26543 }.notification
        assertEquals("cloud", first.channelId)
        // RemoteViews.apply inflates the custom layout into a real view tree, so its texts can be
        // read and its click handlers fired.
        val view = first.contentView.apply(app, FrameLayout(app))
        assertEquals("Hello", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Body text", view.findViewById<TextView>(R.id.summary)!!.text.toString())
        // With no gcm.n.title the title view holds an empty string, not a default text.
        assertEquals("", second.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.title)!!.text.toString())

        // Clicking fires the button's PendingIntent; Robolectric records the resulting activity
        // start instead of showing a screen.
        view.findViewById<android.view.View>(R.id.btn)!!.performClick()
        // HintActivity is created from that recorded intent, and the start it makes becomes the
        // next recorded activity.
        Robolectric.buildActivity(HintActivity::class.java, shadowOf(app).nextStartedActivity).create()
        assertEquals(SpeedBoosterLaunchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The tap must also remove the first notification; the second one is not checked.
        assertTrue(notificationManager().activeNotifications.none { it.id == 26542 })
    }

    @Test
    fun notificationServicePostsTheLongNotificationWhoseShortcutsOpenTheirScreensTapAfterTap() {
        val service = Robolectric.buildService(SpeedBoosterNotificationService::class.java).create().get()

        // The service enters the foreground after creation, so the test waits up to 3000 for 5647
        // to become the last foreground notification id.
        assertTrue(idleUntil(3000) { shadowOf(service).lastForegroundNotificationId == 5647 })
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("long", notification.channelId)
        // Comparing layout ids pins the exact layout resource the RemoteViews were built from.
        assertEquals(R.layout.ad_think_s_s2, notification.contentView.layoutId)

        // The foreground notification stays on screen after a tap, and so do its shortcuts.
        val view = notification.contentView.apply(app, FrameLayout(app))
        // Each shortcut view id is paired with the simple class name of the screen it must reach;
        // the package prefix is added in the assertion.
        val shortcuts = listOf(R.id.long_clean to "SpeedBoosterMainActivity", R.id.long_boost to "SpeedBoosterBoostActivity",
            R.id.long_cool to "SpeedBoosterCCoolerActivity", R.id.long_battery to "SpeedBoosterBSaverActivity")
        for ((id, screen) in shortcuts) {
            view.findViewById<android.view.View>(id)!!.performClick()
            // As with the cloud notification, each tap goes through HintActivity, and creating it
            // records the start of the target screen.
            Robolectric.buildActivity(HintActivity::class.java, shadowOf(app).nextStartedActivity).create()
            assertEquals("com.calvelix.speed.booster.uiinterface.$screen", shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun weakJobStartsTheServicesAndArmsItselfAgain() {
        val controller = Robolectric.buildService(SpeedBoosterWeakService::class.java).create()
        // nextStartedService returns one recorded start at a time and null once none remain, so
        // generateSequence drains them all; containsAll then allows extra services and any order.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.shortClassName }.toList()
        assertTrue(started.containsAll(listOf(".uiinterface.service.SpeedBoosterLoopService",
            ".uiinterface.service.SpeedBoosterNotificationService", ".uiinterface.service.SpeedBoosterPingService",
            ".uiinterface.service.SpeedBoosterReceiverService")))

        // Destroying the service is the step expected to leave a job scheduled for it again.
        controller.destroy()

        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        // single() requires exactly one pending job, so both a duplicate schedule and no schedule
        // fail the test.
        assertEquals(SpeedBoosterWeakService::class.java.name, scheduler.allPendingJobs.single().service.className)
    }

    @Test
    fun usedMemoryIsWhatIsNotAvailable() {
        // Used memory is expected to be total minus available, 1000 - 400 = 600, while usable
        // memory is availMem itself, 400.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 1000; availMem = 400 })
        assertEquals(600L, AppMemoryInspector.getUsedMemory(app))
        assertEquals(400L, AppMemoryInspector.getUsableMemory(app))
    }

    @Test
    fun eachPromptShowsItsTextAndItsButtonOpensItsScreen() {
        // Robolectric reports no memory; 600 of 1000 bytes in use.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 1000; availMem = 400 })
        // Each EXTRA_FUN value maps to a prefix of the prompt text, the button label and the
        // screen the button opens; value 1 quotes 60% because of the faked 600 of 1000 bytes.
        val expected = mapOf(
            1 to Triple("RAM usage reached 60% . Optimize phone runs faster now !", "BOOST", "SpeedBoosterBoostActivity"),
            2 to Triple("Phone hasn’t been scanned for potential threats for ", "CLEAN", "SpeedBoosterMainActivity"),
            3 to Triple("CPU temperature is too high, click to cool down immediately!", "COOL DOWN", "SpeedBoosterCCoolerActivity"),
            4 to Triple("Optimize now for longer battery use", "Optimize", "SpeedBoosterBSaverActivity"),
            5 to Triple("The Internet is risky, and information is exposed accidentally.", "Virtual IP", "SpeedBoosterVpnProxyActivity"))
        for ((fn, texts) in expected) {
            val intent = Intent(app, SpeedBoosterSuperNotificationCommonActivity::class.java).putExtra("EXTRA_FUN", fn)
            val activity = Robolectric.buildActivity(SpeedBoosterSuperNotificationCommonActivity::class.java, intent).setup().get()
            // Only a prefix is compared, because the prompt text may continue past it, as value
            // 2's sentence shows by ending mid-phrase.
            assertTrue(activity.binding.messageText.text.toString().startsWith(texts.first))
            assertEquals(texts.second, activity.binding.actionButton.text.toString())
            activity.binding.actionButton.performClick()
            assertEquals("com.calvelix.speed.booster.uiinterface.${texts.third}", shadowOf(app).nextStartedActivity.component!!.className)
            // The prompt is expected to close itself right after handing off to its screen.
            assertTrue(activity.isFinishing)
        }
    }
}
