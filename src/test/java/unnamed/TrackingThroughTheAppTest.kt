/*
 * Runs the app's real application under Robolectric against one server shared by every test in the
 * class. One test enters the foreground twice and reads the events posted within a few seconds.
 * The other feeds a paid ad value to the ad manager's listener and reads what Analytics recorded.
 */
package unnamed

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.google.android.gms.ads.AdValue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Needs SpeedBoosterApplication (the manifest's application) in the build. The tracking server is up and
// tba.url set before the application starts, so the start's own reports reach it too.
// Note: ActivityLifecycleHub and SharedPrefsHelper are process-wide; listeners of applications made by earlier tests in
// the same Robolectric sandbox also hear foreground entries.
@RunWith(RobolectricTestRunner::class)
class TrackingThroughTheAppTest {
    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Every request gets 200 from a dispatcher, since the app posts an unknown number of
            // reports and a queue of answers would run dry.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(200)
            }
            server.start()
            System.setProperty("tba.url", server.url("/tba").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("tba.url")
            server.shutdown()
        }
    }

    /** The events of the reports that arrive within [seconds]. */
    private fun eventsWithin(seconds: Long): List<String> {
        val events = mutableListOf<String>()
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            // The 200 ms timeout lets the loop recheck the deadline, so it always collects for the
            // whole period, not just until the first report.
            val request = server.takeRequest(200, TimeUnit.MILLISECONDS) ?: continue
            events += JSON.parseObject(request.body.readUtf8()).getString("event")
        }
        return events
    }

    @Test
    fun foregroundEntryIsReportedAsASessionAtMostOnceIn30Seconds() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue("session" in eventsWithin(5))
        // Pausing and stopping it leaves the foreground, so the next setup is a second entry.
        first.pause().stop()

        Robolectric.buildActivity(Activity::class.java).setup()

        // That entry comes well within 30 s of the first, so it must post no session.
        assertFalse("session" in eventsWithin(3))
    }

    @Test
    fun paidAdValueHeardByTheApplicationIsTrackedAsAnImpression() {
        Analytics.events.clear()

        // 12500 micros is the 0.0125 USD checked below.
        AdManager.getInstance().getListener()!!.onUserAction(AdValue(3, "USD", 12500), "admob")

        val (name, params) = Analytics.events.single { it.first == "ad_impression" }
        assertEquals("ad_impression", name)
        assertEquals(0.0125, params!!.getDouble("value"), 1e-9)
        assertEquals("admob", params.getString("ad_platform"))
    }
}
