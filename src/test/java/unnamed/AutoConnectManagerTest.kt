/*
 * Drives AutoConnectManager end to end under Robolectric. A remote config file and a stored
 * install referrer decide whether autoConnect starts the VPN. After register, the manager follows
 * the app's foreground state through ActivityLifecycleHub: it stops the service when the last
 * started screen stops and starts it again on return. Core, ActiveProfileHolder, Analytics and
 * AutoConnectManager keep static state across tests, so each test resets what it relies on, and
 * useConfig runs first so the remote values and the proxy list exist before autoConnect.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.uiinterface.view.ProxyManager
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The install referrer is read by 08's Referrer from the pref "install_referrer"; this test writes it there.
@RunWith(RobolectricTestRunner::class)
class AutoConnectManagerTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val main get() = shadowOf(Looper.getMainLooper())

    /**
     * Writes the JSON to a temp file and points FirebaseRemoteConfig's file property at it. It
     * then rebuilds the proxy list on a separate thread and waits with join, so the list is
     * complete before the test continues.
     */
    private fun useConfig(json: String) {
        val file = File.createTempFile("remote-config", ".json")
        file.writeText(json)
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.absolutePath)
        FirebaseRemoteConfig.getInstance().i()
        thread { ProxyManager.getInstance().initProxy() }.join()
    }

    @Test
    fun facebookInstallWithVconnectStartsTheVpnStopsItWhenTheAppLeavesAndStartsItOnReturn() {
        useConfig("""{"Vconnect":"true","showV":"true","vConfigs":{"proxy":[{"nHost":"127.0.0.1","nName":"Local"}]}}""")
        // utm_source=fb4a marks a referred install, and the expected event Vuse_ref_fb4a below is
        // built from that source.
        SharedPrefsHelper.getInstance(app).put("install_referrer", "utm_source=fb4a&utm_medium=cpc")
        // The resumed flag, the profile id and the event list are reset so that the three events
        // asserted below can only come from this run.
        SpeedBoosterApplication.setResumedState(false)
        ActiveProfileHolder.activeProfileId = 0L
        Analytics.events.clear()

        // The lambda passed to autoConnect always answers true, and main.idle runs whatever was
        // posted to the main looper meanwhile.
        runBlocking { AutoConnectManager.autoConnect(app) { true } }
        main.idle()

        assertEquals(BaseService.State.Connected, Core.state)
        assertTrue(AutoConnectManager.vpnStarted && AutoConnectManager.autoConnectStarted)
        assertNotNull(ProfileManager.getProfile(ActiveProfileHolder.activeProfileId))
        // Order matters: the success event must come before both referrer events.
        assertEquals(listOf("vpn_suc", "Vuse_refer", "Vuse_ref_fb4a"), Analytics.events.map { it.first })

        AutoConnectManager.register(app)
        // Driven through the activity-callback hub; screens other tests left started are let go first.
        val hub = ActivityLifecycleHub.getInstance()
        val screen = Robolectric.buildActivity(Activity::class.java).get()
        // isAppForeground stays true while any started screen remains, including screens left by
        // other tests, so the same screen object is stopped until the hub reports background.
        while (hub.isAppForeground()) hub.onActivityStopped(screen)
        main.idle()
        hub.onActivityStarted(screen)
        main.idle()
        // Coming back to the foreground leaves the already connected service connected.
        assertEquals(BaseService.State.Connected, Core.state)

        hub.onActivityStopped(screen)
        main.idle()
        // Stopping the only started screen puts the app in the background, which must stop the VPN
        // and clear the resumed flag.
        assertEquals(BaseService.State.Stopped, Core.state)
        assertFalse(SpeedBoosterApplication.checkResumed())

        hub.onActivityStarted(screen)
        main.idle()
        assertEquals(BaseService.State.Connected, Core.state)
        hub.onActivityStopped(screen)
        main.idle()
        // The screen is stopped and the manager reset so that the next test begins in the
        // background with no VPN started.
        AutoConnectManager.reset()
    }

    @Test
    fun withTheDefaultConfigNothingStarts() {
        // Vconnect is false while the same fb4a referrer is stored, so the referrer alone must not
        // start anything.
        useConfig("""{"Vconnect":"false"}""")
        SharedPrefsHelper.getInstance(app).put("install_referrer", "utm_source=fb4a&utm_medium=cpc")
        SpeedBoosterApplication.setResumedState(false)
        Core.u()
        main.idle()

        runBlocking { AutoConnectManager.autoConnect(app) { true } }
        main.idle()

        assertEquals(BaseService.State.Stopped, Core.state)
        assertFalse(AutoConnectManager.vpnStarted)
    }
}
