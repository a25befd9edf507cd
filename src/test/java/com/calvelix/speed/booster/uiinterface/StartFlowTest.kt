/*
 * Walks the app's start-up routes under Robolectric. It covers the launch screen's first-run and
 * later-run branches, the consent and splash screens, notification pop-ups, the home screen's
 * cards, memory text and ad frame, and the hot-start redirect. Screens are built with open, which
 * records each controller so closeScreens can tear them down after the test. Starts are read back
 * one at a time from the shadow application's queue through nextStarted, and several tests drain
 * that queue with generateSequence, which stops at the first null. Stored flags such as IS_INIT
 * are written through SharedPrefsHelper before the screen that reads them is opened.
 */
package com.calvelix.speed.booster.uiinterface

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.notif.fetchRemoteConfig
import com.calvelix.speed.booster.notif.idleUntil
import com.calvelix.speed.booster.speedboosterad.SpeedBoosterVpnAdView
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationPowerConnectActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperUninstallAppActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.Analytics
import unnamed.SharedPrefsHelper

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every controller built by open, in the order the screens were opened.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Opens a screen as the system does; each one is closed after the test, so the app leaves the foreground. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { opened.add(it) }.setup().get()

    @After
    fun closeScreens() {
        // Reversed, so the last screen opened is the first paused, stopped and destroyed.
        opened.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * Advances the main looper's clock by the given seconds and runs the delayed tasks that fall
     * due in that time.
     */
    private fun idle(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    @Test
    fun applicationStartsInTheMainProcess() {
        assertTrue(app is SpeedBoosterApplication)
        // Passes only if the event was logged while the application was being created for this
        // run.
        assertTrue(Analytics.events.any { it.first == "SP_Active" })
    }

    @Test
    fun firstRunGoesThroughConsentToHome() {
        val launch = open(SpeedBoosterLaunchActivity::class.java)
        assertTrue(launch.isFinishing)
        val toAuth = nextStarted()!!
        assertEquals(SpeedBoosterAuthActivity::class.java.name, toAuth.component!!.className)

        val auth = open(SpeedBoosterAuthActivity::class.java, toAuth)
        val start = auth.findViewById<View>(R.id.auth_button)
        // The start button stays disabled until the consent radio button is tapped.
        assertFalse(start!!.isEnabled)
        auth.findViewById<View>(R.id.auth_radio_button)!!.performClick()
        assertTrue(start!!.isEnabled)
        start!!.performClick()

        val toHome = nextStarted()!!
        assertEquals(SpeedBoosterMainActivity::class.java.name, toHome.component!!.className)
        // Home is told this is a cold start that came through the splash route.
        assertTrue(toHome.getBooleanExtra("IS_COLD", false))
        assertTrue(toHome.getBooleanExtra("FROM_SPLASH", false))
        // The default of true passed to get makes this check fail if the consent tap never wrote
        // the flag.
        assertFalse(SharedPrefsHelper.getInstance(app).get("IS_INIT", true))
    }

    @Test
    fun nextRunGoesThroughSplashToHome() {
        // Marks the first run as done, so the launch screen picks the splash branch instead of the
        // consent branch.
        SharedPrefsHelper.getInstance(app).put("IS_INIT", false)
        open(SpeedBoosterLaunchActivity::class.java)
        val toSplash = nextStarted()!!
        assertEquals(SpeedBoosterSplashActivity::class.java.name, toSplash.component!!.className)
        assertTrue(toSplash.hasExtra("IS_COLD"))

        open(SpeedBoosterSplashActivity::class.java, toSplash)
        // Thirteen seconds of main-looper time let the splash's timed work run out.
        idle(13)
        // The splash may start other screens too, so the queue is searched for the first home
        // start rather than taking the next one.
        val toHome = generateSequence { nextStarted() }
            .firstOrNull { it.component?.className == SpeedBoosterMainActivity::class.java.name }
        assertTrue(toHome!!.getBooleanExtra("FROM_SPLASH", false))
    }

    @Test
    fun theUninstallPopUpsCleanEndsOnTheJunkCleaner() {
        val popUp = open(SpeedBoosterSuperUninstallAppActivity::class.java,
            Intent(app, SpeedBoosterSuperUninstallAppActivity::class.java).putExtra("EXTRA_F_N", true))
        // The detail tap starts home; that home is then opened with the started intent, so it can
        // pass the pop-up's request on.
        popUp.binding.includedBinding.detail.performClick()
        open(SpeedBoosterMainActivity::class.java, nextStarted())
        // Exactly one start follows home: the junk cleaner, and nothing else.
        val started = generateSequence { nextStarted() }.map { it.component?.className }.toList()
        assertEquals(listOf(SpeedBoosterJCleanActivity::class.java.name), started)
    }

    @Test
    fun aPopUpOpenedFromANotificationKeepsItsOwnScreen() {
        open(SpeedBoosterSuperNotificationPowerConnectActivity::class.java,
            Intent(app, SpeedBoosterSuperNotificationPowerConnectActivity::class.java).putExtra("EXTRA_F_N", true))
        // With the notification flag set, this pop-up starts no other screen.
        assertNull(nextStarted())
    }

    @Test
    fun homeCardsOpenTheirScreens() {
        val home = open(SpeedBoosterMainActivity::class.java)
        // Drains what home started while opening, so each card check reads only the start its own
        // tap caused.
        generateSequence { nextStarted() }.toList()
        home.findViewById<View>(R.id.main_action_button)!!.performClick()
        assertEquals(SpeedBoosterBoostActivity::class.java.name, nextStarted()!!.component!!.className)
        home.findViewById<View>(R.id.rect_fun_view2)!!.performClick()
        assertEquals(SpeedBoosterCCoolerActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun homeShowsTheShareOfMemoryInUse() {
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 1000; availMem = 400 })
        val status = open(SpeedBoosterMainActivity::class.java).findViewById<TextView>(R.id.main_status_text)!!
        // The text is not set during setup, so the test keeps idling for up to 3000 ms until it
        // matches.
        assertTrue(idleUntil(3000) { status.text.toString() == "RAM used 60%" })
    }

    @Test
    fun homeShowsItsNativeAdInTheBottomFrame() {
        // The ads entry turns the home placement on, on one platform, with a single ad id.
        fetchRemoteConfig("""{"Speedbooster115":"{\"home_ads\":{\"turn\":true,\"adsplat\":\"ggadb\",\"ids\":[\"home-native\"]}}"}""")
        val home = open(SpeedBoosterMainActivity::class.java)
        // Two seconds of looper time let the ad load and its view be added to the bottom frame.
        idle(2)
        assertTrue(home.findViewById<ViewGroup>(R.id.speedbooster_ad)!!.getChildAt(0) is SpeedBoosterVpnAdView)
    }

    @Test
    fun comingBackToAnUnlistedScreenGoesThroughTheLaunchPage() {
        // Entering the foreground on the home screen is a hot start: the launch page comes first.
        open(SpeedBoosterMainActivity::class.java)
        // Every start is collected, because the launch start need not be the first in the queue.
        val started = generateSequence { nextStarted() }.map { it.component?.className }.toList()
        assertTrue(started.contains(SpeedBoosterLaunchActivity::class.java.name))
    }

    @Test
    fun theSplashItselfIsNotRedirected() {
        SharedPrefsHelper.getInstance(app).put("IS_INIT", false)
        // Even as the first screen in the foreground, the splash must not be sent back to the
        // launch screen.
        open(SpeedBoosterSplashActivity::class.java)
        assertNull(generateSequence { nextStarted() }
            .firstOrNull { it.component?.className == SpeedBoosterLaunchActivity::class.java.name })
    }
}
