/*
 * Checks how BitcodeClient.dealSession posts events to the receiver held by TbaServerRule. A
 * session report must carry a timestamp, the app version and a device uuid as JSON, and an ad
 * revenue report must carry its decimal revenue. Two more tests cover the logged outcome when no
 * tracking url is set and when nothing listens. Failures are read from Robolectric's log under the
 * tag Tba and polled with eventually, because the send can finish after dealSession returns.
 */
package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// The manifest's SpeedBoosterApplication is not in the build yet: a plain Application hosts these tests.
// A plain Application: the app's own start would send its reports to the same receiver while the test runs.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BitcodeClientTest {
    @get:Rule
    val tba = TbaServerRule()

    @Test
    fun sessionEventIsPostedAsASessionReport() {
        tba.answer(200)

        BitcodeClient.dealSession(SessionEvent())

        val report = tba.nextReport()!!
        assertEquals("session", report.getString("event"))
        assertTrue(report.getLongValue("client_ts") > 0)
        assertTrue(report.getString("app_version").isNotEmpty())
        assertNotNull(report.getJSONObject("device").getString("uuid"))
        assertEquals("application/json; charset=utf-8", tba.contentType)
    }

    @Test
    fun adRevenueEventIsPostedWithItsDecimalRevenue() {
        tba.answer(200)

        BitcodeClient.dealSession(
            AdRevenueEvent(12500 / 1e6, "USD", "bidding", "admob", "id", "COLD_CP", "id", "", "intersitial", "PRECISE", "", "", "20.5.0")
        )

        val report = tba.nextReport()!!
        assertEquals("ad_revenue", report.getString("event"))
        val data = report.getJSONObject("data")
        assertEquals(0.0125, data.getDoubleValue("revenue"), 1e-9)
        assertEquals("USD", data.getString("currency"))
        assertEquals("PRECISE", data.getString("precision"))
    }

    @Test
    fun withoutATrackingUrlNothingIsSent() {
        // With the tba.url property cleared the client has no destination, so nextReport(2) must
        // return null and only a log line remains.
        System.clearProperty("tba.url")

        BitcodeClient.dealSession(SessionEvent())

        assertNull(tba.nextReport(2))
        assertTrue(logged("no tracking url, session not sent"))
    }

    @Test
    fun withNoReceiverListeningTheFailureIsLogged() {
        // Shutting the rule's server down leaves the url set but unanswered, which produces the
        // no-connection failure.
        tba.server.shutdown()

        BitcodeClient.dealSession(SessionEvent())

        assertTrue(logged("session report not accepted: no connection"))
    }

    /**
     * Polls the Tba log until some message equals the line exactly; a partial match does not
     * count.
     */
    private fun logged(line: String) = eventually { ShadowLog.getLogsForTag("Tba").any { it.msg == line } }
}
