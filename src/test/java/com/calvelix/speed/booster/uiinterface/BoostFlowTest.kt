/*
 * Robolectric tests for the boost flow: the RAM and CPU scan screens, the app list they hand off
 * to, and the optimizing screen that leads to the result page. setUp installs two fake packages,
 * and playToEnd forces the scan animation to run, so each scan screen reaches the step where it
 * starts the next screen. The optimizing screen's hand-off is polled in real time while the looper
 * is idled, because a single idle does not reach it.
 */
package com.calvelix.speed.booster.uiinterface

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieTask
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.boostbattery.BoostWithBatteryListActivity
import com.calvelix.speed.booster.nextScreen
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Jobs 8, 10, 11 and 4: scan animation → app list / optimizing screen → result page.
@RunWith(RobolectricTestRunner::class)
class BoostFlowTest {
    /**
     * Stored once per instance; JUnit creates a new instance for each test, so the value still
     * matches the current test's application.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Lottie loads compositions through this executor; running tasks inline makes the
        // animation ready without waiting on a background thread.
        LottieTask.EXECUTOR = Executor { it.run() }
        listOf("com.example.alpha", "com.example.beta").forEach { name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                // A label and an APK path are filled in so that code reading this ApplicationInfo
                // finds values rather than nulls.
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = name; sourceDir = "/data/app/$name/base.apk" }
            })
        }
    }

    private fun playToEnd(activity: android.app.Activity) {
        // The first idle lets the activity finish setting up its animation view before the
        // drawable is made visible.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric leaves the window GONE, and Lottie starts only once its drawable is visible.
        activity.findViewById<LottieAnimationView>(R.id.animation_view)!!.drawable.setVisible(true, false)
        // Five seconds of looper time is expected to cover the whole animation and the screen
        // change that follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun theRamScanHandsTheInstalledAppsToTheBoostList() {
        val activity = Robolectric.buildActivity(SpeedBoosterBoostActivity::class.java).setup().get()
        playToEnd(activity)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BoostWithBatteryListActivity::class.java.name, next.component!!.className)
        assertEquals("BOOST", next.getStringExtra("type"))
        // The apps array is compared as a set, so its order does not matter, only that both
        // installed packages are in it.
        assertEquals(setOf("com.example.alpha", "com.example.beta"), next.getStringArrayExtra("apps")!!.toSet())
    }

    @Test
    fun theCpuScanGoesToTheOptimizingScreenWithWho3() {
        val activity = Robolectric.buildActivity(SpeedBoosterCCoolerActivity::class.java).setup().get()
        playToEnd(activity)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SpeedBoosterCleanAppActivity::class.java.name, next.component!!.className)
        // who 3 marks the CPU path on the optimizing screen, and the result page later receives
        // the same value, as the last test checks with 4.
        assertEquals(3, next.getIntExtra("who", -1))
    }

    @Test
    fun anUnknownListTypeClosesTheList() {
        // A type the list does not know, such as NOPE, is expected to make the list close during
        // setup.
        val activity = Robolectric.buildActivity(
            BoostWithBatteryListActivity::class.java,
            Intent(app, BoostWithBatteryListActivity::class.java).putExtra("type", "NOPE")
        ).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theOptimizingScreenEndsOnTheResultPageWithItsWho() {
        val activity = Robolectric.buildActivity(
            SpeedBoosterCleanAppActivity::class.java,
            Intent(app, SpeedBoosterCleanAppActivity::class.java).putExtra("who", 4)
                .putExtra("running_apps", arrayOf("com.example.alpha"))
        ).setup().get()
        var next: Intent? = null
        // A wall-clock deadline of 15 s bounds the loop; each pass advances looper time by 50 ms
        // and sleeps 10 ms so background threads can make progress.
        val deadline = System.currentTimeMillis() + 15_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // nextScreen returns null until a start is recorded, and the first non-null result
            // ends the loop.
            next = nextScreen()
            Thread.sleep(10)
        }
        assertEquals(SpeedBoosterCleanEndActivity::class.java.name, next!!.component!!.className)
        assertEquals(4, next!!.getIntExtra("who", -1))
    }
}
