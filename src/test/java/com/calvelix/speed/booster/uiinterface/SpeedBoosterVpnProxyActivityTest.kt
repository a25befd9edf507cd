/*
 * Robolectric tests for the proxy screen: connecting to a configured server, failing when no
 * server is configured, and disconnecting. useConfig writes a remote-config JSON file and points
 * FirebaseRemoteConfig at it through a system property, so the screen's server list comes from the
 * test. A tap moves the button from its start state to connecting, grantConsent answers the
 * consent request, and waitFor idles the main looper in real time until the screen finishes.
 * startedResult then picks the result page's intent out of every recorded start.
 */
package com.calvelix.speed.booster.uiinterface

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.uiinterface.view.SpeedVpnProxyButton
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActiveProfileHolder
import unnamed.Analytics

// The connect flow runs a real ping of 127.0.0.1 / localhost (at least 2 s of wall time) between main-looper
// steps, so the tests wait a bounded real time while idling the main looper. Consent: Robolectric's
// VpnService.prepare answers null (already granted).
@RunWith(RobolectricTestRunner::class)
class SpeedBoosterVpnProxyActivityTest {
    private val main get() = shadowOf(Looper.getMainLooper())

    private fun useConfig(proxyList: String) {
        // Each call writes a new temp file, so tests never share one config file.
        val file = File.createTempFile("remote-config", ".json")
        // The server list is spliced into the array as raw text, so an empty string gives an empty
        // array.
        file.writeText("""{"vConfigs":{"proxy":[$proxyList]}}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.absolutePath)
        FirebaseRemoteConfig.getInstance().i()
    }

    private fun waitFor(condition: () -> Boolean) {
        val start = System.currentTimeMillis()
        // Bounded at 30 s; unlike the other waitFor helpers this one does not assert, so each test
        // checks the outcome itself.
        while (!condition() && System.currentTimeMillis() - start < 30_000) {
            Thread.sleep(100)
            main.idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /** The user grants the VPN consent that the tap asks for. */
    private fun grantConsent(activity: Activity) {
        main.idle()
        // The tap is expected to have started a consent activity for a result, and that same
        // intent is answered with RESULT_OK.
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
    }

    /**
     * Drains every recorded start and keeps the last one aimed at the result page, since other
     * screens may be started in between.
     */
    private fun startedResult(): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var found: Intent? = null
        while (true) {
            val next = app.nextStartedActivity ?: break
            if (next.component?.className == SpeedBoosterVpnProxyConnectResultActivity::class.java.name) found = next
        }
        return found
    }

    @Test
    fun tapConnectsToAConfiguredServerAndOpensTheSuccessPage() {
        useConfig("""{"nHost":"127.0.0.1","nName":"Local"},{"nHost":"localhost","nName":"Loopback"}""")
        val activity = Robolectric.buildActivity(SpeedBoosterVpnProxyActivity::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.button)
        val vpn = activity.findViewById<SpeedVpnProxyButton>(R.id.vpn_button)
        assertEquals("Tap to Connect", text!!.text.toString())
        // Events logged during setup are cleared, so the check below sees only the connect flow.
        Analytics.events.clear()

        text!!.performClick()
        // The button switches to CONNECTING within the click itself, before any looper idling.
        assertEquals(SpeedVpnProxyButton.State.CONNECTING, vpn!!.nowState)
        grantConsent(activity)
        waitFor { activity.isFinishing }

        assertEquals(SpeedVpnProxyButton.State.CONNECT, vpn!!.nowState)
        assertEquals("Connect", text!!.text.toString())
        assertEquals(BaseService.State.Connected, Core.state)
        val profile = ProfileManager.getProfile(ActiveProfileHolder.activeProfileId)
        assertNotNull(profile)
        assertTrue(profile!!.host in setOf("127.0.0.1", "localhost"))
        // Exactly four of the returned profiles must have localhost as host; orEmpty treats a null
        // list as empty.
        assertTrue(ProfileManager.e().orEmpty().count { it.host == "localhost" } == 4)
        assertTrue(Analytics.events.map { it.first }.containsAll(listOf("vpn_suc", "SP_A_FUN_COM")))
        val result = startedResult()
        assertEquals(
            SpeedBoosterVpnProxyConnectResultActivity.RESULT_SUCCESS,
            result?.getStringExtra(SpeedBoosterVpnProxyConnectResultActivity.EXTRA_RESULT)
        )
    }

    @Test
    fun withNoServerConfiguredTheTapEndsOnTheFailurePage() {
        // An empty list leaves no server to connect to.
        useConfig("")
        val activity = Robolectric.buildActivity(SpeedBoosterVpnProxyActivity::class.java).setup().get()
        val vpn = activity.findViewById<SpeedVpnProxyButton>(R.id.vpn_button)

        vpn!!.performClick()
        grantConsent(activity)
        waitFor { activity.isFinishing }

        // A failed connect leaves the button in STOPPED rather than in a connecting state.
        assertEquals(SpeedVpnProxyButton.State.STOPPED, vpn!!.nowState)
        assertEquals(
            SpeedBoosterVpnProxyConnectResultActivity.RESULT_FAIL,
            startedResult()?.getStringExtra(SpeedBoosterVpnProxyConnectResultActivity.EXTRA_RESULT)
        )
    }

    @Test
    fun tapWhileConnectedDisconnectsAndReturnsToTheStartState() {
        useConfig("""{"nHost":"127.0.0.1","nName":"Local"}""")
        val controller = Robolectric.buildActivity(SpeedBoosterVpnProxyActivity::class.java).setup()
        main.idle()
        Core.t()
        main.idle()
        // The button reads the connection on resume.
        controller.pause().resume()
        val activity = controller.get()
        val text = activity.findViewById<TextView>(R.id.button)
        val vpn = activity.findViewById<SpeedVpnProxyButton>(R.id.vpn_button)
        // After resume the button reads Connect, so the test starts from the connected state.
        assertEquals("Connect", text!!.text.toString())

        text!!.performClick()
        // STOPPING is set within the click itself, before any looper idling.
        assertEquals(SpeedVpnProxyButton.State.STOPPING, vpn!!.nowState)
        // Back is ignored while stopping.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // Stopping ends only after looper idling, and the wait ends once the button reaches
        // STOPPED.
        waitFor { vpn!!.nowState == SpeedVpnProxyButton.State.STOPPED }

        assertEquals(BaseService.State.Stopped, Core.state)
        assertEquals("Tap to Connect", text!!.text.toString())
        // Disconnecting keeps the screen open, unlike a connect, which finishes it.
        assertFalse(activity.isFinishing)
    }
}
