/*
 * Checks that AdRevenueTracker turns one paid-ad value into exactly one recorded analytics event,
 * with the amount converted from micro-units to a decimal and the currency, precision and platform
 * copied into its params.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRevenueTrackerTest {
    @Test
    fun paidEventIsTrackedAsADecimalImpressionValue() {
        // Analytics.events is shared by all tests, so it is emptied first; single() below then
        // fails if no event or more than one event was logged.
        Analytics.events.clear()

        AdRevenueTracker.trackAdValue(ApplicationProvider.getApplicationContext<Application>(), AdValue(3, "USD", 12500), "admob")

        val (name, params) = Analytics.events.single()
        assertEquals("ad_impression", name)
        // 12500 micros divided by 1 000 000 gives 0.0125, and the 1e-9 tolerance absorbs
        // floating-point error.
        assertEquals(0.0125, params!!.getDouble("value"), 1e-9)
        assertEquals("USD", params.getString("currency"))
        assertEquals(3, params.getInt("precision"))
        assertEquals("admob", params.getString("ad_platform"))
    }
}
