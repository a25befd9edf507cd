/*
 * Checks that InfoManager.init writes device ids into SharedPrefsHelper's store, after
 * BitcodeClient has been initialized and every existing pref has been removed.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoManagerTest {
    @Test
    fun providersStoreTheDeviceIdsInPrefs() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BitcodeClient.init(app)
        val prefs = SharedPrefsHelper.getInstance(app)
        // Every key is removed first, so the assertion can only pass on what init writes.
        prefs.keys().forEach { prefs.remove(it) }

        InfoManager.init(app)

        // The ids' keys are hidden and stay undecoded, so they all share the key "".
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 100 ms for up to 10 seconds, since the ids can be stored after init returns.
        while ("" !in prefs.keys() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue("" in prefs.keys())
    }
}
