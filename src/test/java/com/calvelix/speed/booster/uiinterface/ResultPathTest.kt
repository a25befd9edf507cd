/*
 * Robolectric tests for the end of each feature: the clean animation's hand-off, the result page's
 * text, its usage record and its cards, and the counting of the result page's native ad. The who
 * extra passes unchanged from the animation to the result page. With who 2 and
 * junk_clean_no_garbage, the page shows the no-garbage text, records the use and hides the
 * junk-clean card. The ad test loads remote config and fills the ad cache, then opens the result
 * page and checks that one show was counted and that the cache holds an ad again.
 */
package com.calvelix.speed.booster.uiinterface

import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.AppManagerActivity
import com.calvelix.speed.booster.nextScreen
import com.calvelix.speed.booster.notif.fetchRemoteConfig
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterCleanEndComponentView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.Analytics
import unnamed.SharedPrefsHelper

// Jobs 3, 5 and 6: clean animation → NotificationLauncher (no interstitial cached) → result page and its cards.
@RunWith(RobolectricTestRunner::class)
class ResultPathTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theAnimationHandsOnToTheResultPageWithTheSameWho() {
        // who 2 together with junk_clean_no_garbage is the junk-clean case in which nothing was
        // found.
        val controller = Robolectric.buildActivity(
            SpeedBoosterCleanAnimationActivity::class.java,
            Intent(app, SpeedBoosterCleanAnimationActivity::class.java).putExtra("who", 2)
                .putExtra("junk_clean_no_garbage", true)
        ).setup()
        val activity = controller.get()
        // Robolectric's choreographer runs the 3 s animation to its end as the looper idles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))

        // The !! fails the test if the animation started no screen by the end of the idle.
        val next = nextScreen()!!
        assertEquals(SpeedBoosterCleanEndActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("who", -1))
        assertTrue(next.getBooleanExtra("junk_clean_no_garbage", false))
        // The animation screen must close itself once it hands off.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theResultPageShowsItsTextLogsItsUseAndACardOpensItsScreen() {
        // 600 of 1000 bytes in use gives the 60% that the RAM card text below quotes.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 1000; availMem = 400 })
        val activity = Robolectric.buildActivity(
            SpeedBoosterCleanEndActivity::class.java,
            Intent(app, SpeedBoosterCleanEndActivity::class.java).putExtra("who", 2)
                .putExtra("junk_clean_no_garbage", true)
        ).setup().get()

        assertEquals("No garbage found in this scan", activity.findViewById<TextView>(R.id.result_text)!!.text.toString())
        // Each recorded event is a pair whose first element is the event name.
        assertTrue(Analytics.events.any { it.first == "Clean_SP_Use" })
        // Opening the page stores a positive F_{2} value, the same key the uninstall reminder
        // writes.
        assertTrue(SharedPrefsHelper.getInstance(activity).get("F_{2}", 0L) > 0L)
        // Junk clean was just used, so its card is hidden; the tool cards are always offered.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.card_scan)!!.visibility)
        assertEquals("RAM usage is up to 60% and phone runs slower boost now.",
            activity.findViewById<View>(R.id.card_ram)!!.findViewById<TextView>(R.id.card_content)!!.text.toString())
        val appManager = activity.findViewById<SpeedBoosterCleanEndComponentView>(R.id.card_app_manager)
        assertEquals(View.VISIBLE, appManager!!.visibility)

        // The card's own button must start the app manager and close the result page.
        appManager!!.findViewById<View>(R.id.card_button)!!.performClick()

        assertEquals(AppManagerActivity::class.java.name, nextScreen()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theResultPagesAdMobNativeIsCountedAndRequestedAgain() {
        // The Speedbooster115 value is nested JSON; A_FunResult_ads switches the result placement
        // on with a single id, result-native.
        fetchRemoteConfig("""{"Speedbooster115":"{\"A_FunResult_ads\":{\"turn\":true,\"adsplat\":\"ggadb\",\"ids\":[\"result-native\"]}}"}""")
        val tag = AdPlacements.getInstance().getFunNative()!!
        // The ad is requested and the looper idled before the page opens, so a cached native ad is
        // ready to be shown.
        AdManager.getInstance().requestAd(app, tag)
        shadowOf(Looper.getMainLooper()).idle()

        Robolectric.buildActivity(SpeedBoosterCleanEndActivity::class.java,
            Intent(app, SpeedBoosterCleanEndActivity::class.java).putExtra("who", 2)).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // The counter key is the placement name followed by AD_SHOWS, and one page view must count
        // exactly one show.
        assertEquals(1, SharedPrefsHelper.getInstance(app).get(tag.placementName + "AD_SHOWS", 0))
        // Once the show has used the cached ad, the cache is expected to hold a newly requested
        // one.
        assertTrue(AdManager.getInstance().hasCache(tag))
    }
}
