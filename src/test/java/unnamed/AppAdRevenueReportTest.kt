/*
 * Checks that an AppAd built from a placement tag reports a paid value to the rule's receiver as
 * an ad_revenue event. The receiver is primed to answer, the ad reports the value, and the first
 * report taken back is inspected for the decimal revenue, the tag's placement, the format string
 * and the precision name.
 */
package unnamed

import android.app.Application
import com.calvelix.speed.booster.speedboosterad.AppAdPlatform
import com.calvelix.speed.booster.speedboosterad.AppAdType
import com.google.android.gms.ads.AdValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the app's own start would send its reports to the same receiver while the test runs.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppAdRevenueReportTest {
    @get:Rule
    val tba = TbaServerRule()

    @Test
    fun paidEventOfALoadedAdIsReportedAsAdRevenue() {
        // Primed before the report is sent, so the post gets a 200 answer.
        tba.answer(200)
        // The tag's first field, COLD_CP, comes back as the report's placement, and type CP yields
        // the format string checked below.
        val ad = AppAd(AppSimpleAdTag("COLD_CP", "unit-1", AppAdType.CP, AppAdPlatform.GGADB))

        // What InterstitialAdLoader's paid-event listener calls (the stand-in ad never raises the event itself).
        ad.reportAdValue(AdValue(3, "USD", 12500), "admob")

        val report = tba.nextReport()!!
        assertEquals("ad_revenue", report.getString("event"))
        val data = report.getJSONObject("data")
        // AdValue(3, "USD", 12500) gives 12500 / 1e6 = 0.0125 as revenue, and precision code 3
        // comes out as PRECISE.
        assertEquals(0.0125, data.getDoubleValue("revenue"), 1e-9)
        assertEquals("COLD_CP", data.getString("placement"))
        assertEquals("intersitial", data.getString("adFormat"))
        assertEquals("PRECISE", data.getString("precision"))
    }
}
