/*
 * Checks how Referrer classifies the install from the install_referrer pref. With no value the
 * install is organic, a utm_source=fb4a campaign is an fb4a referral and not organic, and a Play
 * organic medium counts as organic. The pref is removed whenever a test object is built, so no
 * value from another test carries over.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferrerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = SharedPrefsHelper.getInstance(app).apply { remove("install_referrer") }

    @Test
    fun withoutThePlayStoreTheInstallIsOrganic() {
        // With no Play Store to answer under Robolectric, fetch must leave the install classed as
        // organic.
        Referrer.fetch(app)

        assertTrue(Referrer.isOrganic(app))
        assertFalse(Referrer.isFacebookReferrer(app))
    }

    @Test
    fun aFacebookCampaignReferrerIsNeitherOrganicNorUnknown() {
        prefs.put("install_referrer", "utm_source=fb4a&utm_medium=cpc")

        assertFalse(Referrer.isOrganic(app))
        assertTrue(Referrer.isFacebookReferrer(app))
    }

    @Test
    fun anOrganicPlayReferrerCountsAsOrganic() {
        prefs.put("install_referrer", "utm_source=google-play&utm_medium=organic")

        assertTrue(Referrer.isOrganic(app))
        assertFalse(Referrer.isFacebookReferrer(app))
    }
}
