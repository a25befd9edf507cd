/*
 * Tests the ad core in five areas: remote config parsing into placements, the ad manager's load,
 * cache and failure paths, callback forwarding on close, the show cap and the daily reset.
 * adsConfig wraps the ads JSON under the Speedbooster115 key and writes it to a file. It points
 * the remote config at that file through a system property, then fetches and idles the looper for
 * one second so the fetch completes. Setting stub.ads.fail makes a load fail, and clear removes
 * both properties after every test so neither carries into the next.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.speedboosterad.AppAdPlatform
import com.calvelix.speed.booster.speedboosterad.AppAdType
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdCoreTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /** Points the remote config at a file holding this ads config, and fetches it. */
    private fun adsConfig(json: String) {
        val file = File(app.filesDir, "remote_config.json")
        file.writeText(org.json.JSONObject().put("Speedbooster115", json).toString())
        System.setProperty("stub.remoteconfig.file", file.absolutePath)
        // The empty callback is enough, since the idle below lets the fetch finish before the
        // placements are read.
        RemoteConfigManager.getInstance().fetchConfig {}
        idle()
    }

    @After
    fun clear() {
        System.clearProperty("stub.remoteconfig.file")
        System.clearProperty("stub.ads.fail")
    }

    @Test
    fun withoutAnAdsConfigNoPlacementIsBuilt() {
        // A fetched config without the ads key: the defaults hold for the rest.
        val file = File(app.filesDir, "remote_config.json").apply { writeText("{}") }
        System.setProperty("stub.remoteconfig.file", file.absolutePath)
        RemoteConfigManager.getInstance().fetchConfig {}
        idle()
        assertTrue(RemoteConfigManager.getInstance().isShowVpn)
        assertFalse(RemoteConfigManager.getInstance().isVguideEnabled)
        // With no ads key there is no cold placement, so getColdCp returns null.
        assertNull(AdPlacements.getInstance().getColdCp())
    }

    @Test
    fun aRequestedAdIsCachedAndHandedOutOnce() {
        adsConfig("""{"cold_ads":{"turn":true,"adsplat":"max","ids":["cold-1"]}}""")
        // A placement that is turned on, on the max platform with one id, becomes a CP tag on the
        // MAX platform.
        val tag = AdPlacements.getInstance().getColdCp()!!
        assertEquals(AppAdType.CP, tag.adType)
        assertEquals(AppAdPlatform.MAX, tag.adPlatform)
        var loaded: AppAdTag? = null
        AdManager.getInstance().addLoadListener(app, tag, object : LoadListener {
            override fun onAdLoaded(appAdTag: AppAdTag) {
                loaded = appAdTag
            }
        })
        AdManager.getInstance().requestAd(app, tag)
        idle()
        // The load listener is told about the same tag that was requested.
        assertEquals(tag, loaded)
        assertTrue(AdManager.getInstance().hasCache(tag))
        // getCachedAd hands the cached ad out once: the first call returns it and the second finds
        // the cache empty.
        assertNotNull(AdManager.getInstance().getCachedAd(tag))
        assertNull(AdManager.getInstance().getCachedAd(tag))
    }

    @Test
    fun aFailedLoadTellsTheListenerAndCachesNothing() {
        System.setProperty("stub.ads.fail", "true")
        // Even with two ids, the load ends in failure.
        adsConfig("""{"cold_ads":{"turn":true,"adsplat":"max","ids":["cold-1","cold-2"]}}""")
        val tag = AdPlacements.getInstance().getColdCp()!!
        var failed = false
        AdManager.getInstance().addLoadListener(app, tag, object : LoadListener {
            override fun onAdLoadFailed(appAdTag: AppAdTag, msg: String) {
                failed = true
            }
        })
        AdManager.getInstance().requestAd(app, tag)
        idle()
        assertTrue(failed)
        assertFalse(AdManager.getInstance().hasCache(tag))
    }

    @Test
    fun aClosedAdReachesTheScreensClosedHooks() {
        val ad = AppAd(AppSimpleAdTag("COLD_CP", "cold-1", AppAdType.CP, AppAdPlatform.MAX))
        val heard = mutableListOf<String>()
        ad.setListener(object : AdCallback {
            override fun onAdHidden() {
                heard.add("hidden")
            }

            override fun onClose() {
                heard.add("close")
            }
        })
        // A close on the internal listener reaches the screen's callback as hidden first, then
        // close.
        ad.internalListener.onClose()
        assertEquals(listOf("hidden", "close"), heard)
    }

    @Test
    fun showsAreCappedAtNinetyInAll() {
        val tag = AppAdTag("A_CP", listOf("a"), AppAdType.CP, AppAdPlatform.MAX, true, 10, 3)
        val simple = tag.withId("a")
        // 89 shows are recorded for the tag's single id, one below the total cap of 90.
        repeat(89) { AdEventTracker.recordShow(app, simple) }
        assertTrue(AdEventTracker().canShowAd(app, tag))
        AdEventTracker.recordShow(app, simple)
        // The 90th show reaches the cap and blocks any further show.
        assertFalse(AdEventTracker().canShowAd(app, tag))
    }

    @Test
    fun theCountsStartAgainADayAfterTheirWindowBegan() {
        val tag = AppAdTag("DAY_CP", listOf("a"), AppAdType.CP, AppAdPlatform.MAX, true, 10, 3, maxShows = 1)
        // The stored window start is 25 hours ago, more than a day back.
        SharedPrefsHelper.getInstance(app).put("AD_TIME", System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        // A cached ad is shown after the day is over and before the next request checks the counts.
        AdEventTracker.recordShow(app, tag.withId("a"))
        // One show is recorded and maxShows is 1, yet the tag may still be shown, since its window
        // had already passed a day.
        assertTrue(AdEventTracker().canShowAd(app, tag))
    }
}
