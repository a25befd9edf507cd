/*
 * Tests the proxy manager against a file-backed remote config and the shared profile store.
 * useServers writes one proxy entry per host to a temporary JSON file and points the config at it.
 * sync runs initProxy on a worker thread and joins it, so the store is updated before the next
 * line. The tests check how profiles are added and removed per server, and how a ping run picks a
 * profile and calls back. Through reflection on private members, they also check which ping
 * results are kept and how selectProfile falls back when none succeeded.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.app.Application
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.ActiveProfileHolder

// Profiles, the ping results and the core's state live in process-wide objects; each test states what it needs.
// Only 127.0.0.1 and localhost are pinged.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyManagerTest {

    private fun useServers(vararg hosts: String) {
        // Each host becomes one entry named after it; for example, localhost gives N-localhost.
        val proxy = hosts.joinToString(",") { """{"nHost":"$it","nName":"N-$it"}""" }
        val file = File.createTempFile("remote-config", ".json")
        file.writeText("""{"vConfigs":{"proxy":[$proxy]}}""")
        // The remote config reads its JSON from the file named by this system property.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.absolutePath)
        FirebaseRemoteConfig.getInstance().i()
    }

    // Off the main thread initProxy syncs inline.
    private fun sync() = thread { ProxyManager.getInstance().initProxy() }.join()

    /**
     * orEmpty turns a null result into an empty list.
     */
    private fun stored() = ProfileManager.e().orEmpty()

    @Test
    fun syncStoresFourProfilesPerServerOnceAndDropsServersNoLongerListed() {
        useServers("127.0.0.1", "localhost")
        sync()
        // A second sync with the same list must not add duplicates.
        sync()

        for (host in listOf("127.0.0.1", "localhost")) {
            val profiles = stored().filter { it.host == host }
            // Four profiles per host, one for each port from 1546 to 1549.
            assertEquals(listOf(1546, 1547, 1548, 1549), profiles.map { it.remotePort }.sorted())
            assertTrue(profiles.all { it.method == "chacha20-ietf-poly1305" && it.password == "YOUR_PROXY_PASSWORD" })
        }
        // Two hosts with four ports each give eight stored profiles.
        assertEquals(8, stored().size)

        // The running profile's server leaves the list: the VPN is stopped before its profiles go.
        ActiveProfileHolder.activeProfileId = stored().first { it.host == "127.0.0.1" }.id
        Core.t()
        useServers("localhost")
        sync()

        // When sync returns, the core has only been asked to stop, while the dropped server's
        // profiles are already gone.
        assertEquals(BaseService.State.Stopping, Core.state)
        assertEquals(setOf("localhost"), stored().map { it.host }.toSet())
        // Only the four localhost profiles are left.
        assertEquals(4, stored().size)
        // Runs any main-looper work left from the stop before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pingChoosesAProfileOfAPingedServerOnTheMainThreadAfterTwoSeconds() {
        useServers("127.0.0.1", "localhost")
        sync()
        var chosen: Profile? = null
        var onMain = false
        val start = System.currentTimeMillis()

        // The callback is expected on the main thread, so the loop below has to keep idling the
        // main looper.
        ProxyManager.getInstance().pingMin3Proxy {
            chosen = it
            onMain = Looper.myLooper() == Looper.getMainLooper()
        }
        // Sleeps in real time while the pings run and idles 100 ms of looper time per turn, for up
        // to 30 seconds.
        while (chosen == null && System.currentTimeMillis() - start < 30_000) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }

        assertNotNull(chosen)
        assertTrue(chosen!!.host in setOf("127.0.0.1", "localhost"))
        assertTrue(onMain)
        // The choice comes no sooner than two seconds of wall time after the ping run began.
        assertTrue(System.currentTimeMillis() - start >= 2000)
        // The kept round-trip times are real answers of the system ping.
        val kept = ProxyManager::class.java.getDeclaredField("pingResults").apply { isAccessible = true }
            .get(ProxyManager.getInstance()) as List<*>
        assertTrue(kept.isNotEmpty() && kept.all { (it as ProxyManager.PingProfile).delay >= 0f })
    }

    @Test
    fun failedPingsAreNotRankedAndThenTheOnlyStoredProfileIsChosen() {
        // Empties the shared store and then stores a single profile for the fallback check.
        stored().forEach { ProfileManager.c(it.id) }
        val only = ProfileManager.a(Profile(name = "Only", host = "127.0.0.1", remotePort = 1546))
        // A new manager, so its ping results start empty whatever the shared instance holds.
        val manager = ProxyManager()
        val insert = ProxyManager::class.java
            .getDeclaredMethod("insertPingResult", ProxyManager.PingProfile::class.java)
            .apply { isAccessible = true }
        val results = ProxyManager::class.java.getDeclaredField("pingResults").apply { isAccessible = true }
        val select = ProxyManager::class.java.getDeclaredMethod("selectProfile").apply { isAccessible = true }

        insert.invoke(manager, ProxyManager.PingProfile(-1f, "failed-a"))
        insert.invoke(manager, ProxyManager.PingProfile(-1f, "failed-b"))

        // A delay of -1 marks a failed ping, and neither failure is kept.
        assertEquals(emptyList<Any>(), results.get(manager))
        // With no kept result, selectProfile falls back to the only stored profile and returns
        // that same object.
        assertSame(only, select.invoke(manager))

        listOf(30f, 20f, 10f).forEach { insert.invoke(manager, ProxyManager.PingProfile(it, "127.0.0.1")) }
        insert.invoke(manager, ProxyManager.PingProfile(-1f, "failed-c"))

        // The three answered delays come back as 30, 20, 10, and the later failure is still
        // dropped.
        assertEquals(listOf(30f, 20f, 10f), (results.get(manager) as List<*>).map { (it as ProxyManager.PingProfile).delay })
    }
}
