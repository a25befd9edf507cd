/*
 * Checks the install_device report that TrackingInitializer.init posts: its device fields, that a
 * 200 answer marks it done and a later init sends nothing, and that after a 500 answer it stays
 * undone and is sent again at the next init. Answers are queued before init, and MockWebServer
 * gives them to requests in queue order.
 */
package unnamed

import android.app.Application
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the app's own start would send its reports to the same receiver while the test runs.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TbaInstallReportTest {
    @get:Rule
    val tba = TbaServerRule()

    @Test
    fun installReportIsSentOnceAndMarkedDone() {
        tba.answer(200)

        TrackingInitializer.init(tba.app)

        val report = tba.nextReport()!!
        assertEquals("install_device", report.getString("event"))
        val data = report.getJSONObject("data")
        assertEquals(Build.MODEL, data.getJSONObject("systemInfo").getString("model"))
        assertEquals(Build.VERSION.SDK_INT.toString(), data.getJSONObject("systemInfo").getString("sdk_version_code"))
        assertEquals(0, data.getJSONObject("systemInfo").getIntValue("is_tablet"))
        assertEquals(Build.MANUFACTURER, data.getJSONObject("storageInfo").getString("manufacturer"))
        assertNotNull(data.getJSONObject("storageInfo").getLong("totalMemory"))
        // Polled, since the done mark may be written only after the server has answered.
        assertTrue(eventually { InstallInfoStore.isDone() })

        TrackingInitializer.init(tba.app)

        // A short wait is enough here, because any report would be a second one.
        assertNull(tba.nextReport(3))
    }

    @Test
    fun refusedInstallReportIsSentAgainAtTheNextStart() {
        tba.answer(500)
        tba.answer(200)

        TrackingInitializer.init(tba.app)
        assertEquals("install_device", tba.nextReport()!!.getString("event"))
        // A fixed pause rather than polling, because the check is that the mark stays unset after
        // the 500 answer.
        Thread.sleep(500)
        assertFalse(InstallInfoStore.isDone())

        TrackingInitializer.init(tba.app)

        assertEquals("install_device", tba.nextReport()!!.getString("event"))
        assertTrue(eventually { InstallInfoStore.isDone() })
    }
}
