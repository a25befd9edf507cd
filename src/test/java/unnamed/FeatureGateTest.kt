/*
 * Checks FeatureGate's per-feature cooldown. A feature is enabled until it is tracked, tracking
 * one id leaves the others enabled, and a feature whose stored time is 15 minutes old is enabled
 * again. A feature that was never tracked takes the app's first install time as its last scan.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureGateTest {

    @Test
    fun aUsedFeatureIsOfferedAgainFifteenMinutesLater() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(FeatureGate.isEnabled(context, 1))

        FeatureGate.track(context, 1)
        assertFalse(FeatureGate.isEnabled(context, 1))
        assertTrue(FeatureGate.isEnabled(context, 3))

        // The uninstall receiver back-dates junk clean by exactly 15 minutes to make it due.
        SharedPrefsHelper.getInstance(context).put("F_{2}", System.currentTimeMillis() - 15 * 60 * 1000)
        assertTrue(FeatureGate.isEnabled(context, 2))
    }

    @Test
    fun aFeatureNeverUsedWasLastScannedAtInstall() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        // Id 9 is never tracked, so its last scan falls back to the package's firstInstallTime.
        assertEquals(installed, FeatureGate.lastScanTime(context, 9))
    }
}
