package unnamed

import com.calvelix.speed.booster.speedboosterad.AppAdPlatform
import com.calvelix.speed.booster.speedboosterad.AppAdType
import com.google.android.gms.ads.AdValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Needs AppAd (03) in the build; uses TbaServerRule from src/test/java/unnamed.
@RunWith(RobolectricTestRunner::class)
class AppAdRevenueReportTest {
    @get:Rule
    val tba = TbaServerRule()

    @Test
    fun paidEventOfALoadedAdIsReportedAsAdRevenue() {
        tba.answer(200)
        val ad = AppAd(AppSimpleAdTag("COLD_CP", "unit-1", AppAdType.CP, AppAdPlatform.GGADB))

        // What InterstitialAdLoader's paid-event listener calls (the stand-in ad never raises the event itself).
        ad.reportAdValue(AdValue(3, "USD", 12500), "admob")

        val report = tba.nextReport()!!
        assertEquals("ad_revenue", report.getString("event"))
        val data = report.getJSONObject("data")
        assertEquals(0.0125, data.getDoubleValue("revenue"), 1e-9)
        assertEquals("COLD_CP", data.getString("placement"))
        assertEquals("intersitial", data.getString("adFormat"))
        assertEquals("PRECISE", data.getString("precision"))
    }
}
