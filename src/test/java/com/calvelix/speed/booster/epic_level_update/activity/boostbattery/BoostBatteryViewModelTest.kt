/*
 * Tests the boost list screen and its view model under Robolectric with packages installed in the
 * shadow package manager. The first two tests launch BoostWithBatteryListActivity with type BOOST
 * and the package names as the apps extra, then wait in Compose for the rows. The third test calls
 * loadCacheInfo directly and polls the view model's state, draining the main looper, until both
 * rows arrive. It then compares each row's package, label and size text.
 */
package com.calvelix.speed.booster.epic_level_update.activity.boostbattery

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.text.format.Formatter
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoostBatteryViewModelTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theBoostListCountsItsRows() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val apps = listOf("com.example.alpha", "com.example.beta", "com.example.gamma")
        apps.forEach { name ->
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = name.substringAfterLast('.') }
            })
        }
        val intent = Intent(context, BoostWithBatteryListActivity::class.java).putExtra("type", "BOOST")
            .putExtra("apps", apps.toTypedArray())
        ActivityScenario.launch<BoostWithBatteryListActivity>(intent).use {
            // Waits until the gamma row shows, then checks that the header counts all three
            // packages passed in.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("gamma").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("3 apps alive in the background").assertExists()
        }
    }

    @Test
    fun twoAppsOfOneNameAreBothListed() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val apps = listOf("com.example.one", "com.example.two")
        apps.forEach { name ->
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = "Twin" }
            })
        }
        val intent = Intent(context, BoostWithBatteryListActivity::class.java).putExtra("type", "BOOST")
            .putExtra("apps", apps.toTypedArray())
        ActivityScenario.launch<BoostWithBatteryListActivity>(intent).use {
            // Both packages carry the label Twin, so finding two such nodes shows the rows are
            // kept per package and not merged by name.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Twin").fetchSemanticsNodes().size == 2 }
        }
    }

    @Test
    fun eachRowDescribesItsOwnPackage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Each entry has the shape (name to label) to byteCount and is destructured in two steps:
        // first into app and bytes, then app into name and label.
        val expected = listOf("com.example.alpha" to "Alpha" to 1000, "com.example.beta" to "Beta" to 3000).map { (app, bytes) ->
            val (name, label) = app
            val apk = File(context.cacheDir, "$name.apk").apply { writeBytes(ByteArray(bytes)) }
            // The data directory is an empty folder, so its length() adds only what the file
            // system reports for a directory.
            val data = File(context.cacheDir, "$name-data").apply { mkdirs() }
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply {
                    packageName = name
                    nonLocalizedLabel = label
                    sourceDir = apk.path
                    dataDir = data.path
                }
            })
            // The expected description sums the apk and data lengths and formats them the same
            // way; for alpha that is 1000 bytes plus the directory length.
            Triple(name, label, "APP Cache " + Formatter.formatFileSize(context, apk.length() + data.length()))
        }

        val viewModel = BoostBatteryViewModel()
        viewModel.loadCacheInfo(context, arrayOf("com.example.alpha", "com.example.beta"))
        val deadline = System.currentTimeMillis() + 10_000
        // The state fills asynchronously, so the loop drains the main looper and sleeps 10 ms
        // between checks until two apps are present or 10 seconds pass.
        while (viewModel.state.value.apps.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(expected, viewModel.state.value.apps.map { Triple(it.packageName, it.name, it.description) })
        // Every loaded row starts selected.
        assertTrue(viewModel.state.value.apps.all { it.selected.value })
    }
}
