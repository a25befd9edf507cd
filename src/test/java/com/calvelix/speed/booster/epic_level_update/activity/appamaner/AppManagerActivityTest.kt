/*
 * Drives the app-manager screen through Compose under Robolectric against a shadow package list.
 * Before each test four packages are installed: one is marked trusted in shared prefs and one is
 * flagged as a system app. launchAndScan starts the activity and waits for the scanning text to
 * vanish, and listed reports which of the two expected user apps have nodes on screen. Each test
 * then trusts one card, or sends one through a simulated uninstaller that returns OK or cancel,
 * and checks the prefs set, the remaining cards and the next screen started.
 */
package com.calvelix.speed.booster.epic_level_update.activity.appamaner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.nextScreen
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAnimationActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SharedPrefsHelper

@RunWith(RobolectricTestRunner::class)
class AppManagerActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Held so closeScreen can close the launched activity after each test; it stays null if a test
     * never launches one.
     */
    private var scenario: ActivityScenario<*>? = null

    @After
    fun closeScreen() {
        scenario?.close()
    }

    private val context: Context
        get() = ApplicationProvider.getApplicationContext()

    private val userApps = listOf("com.example.camera", "com.example.notes")

    /**
     * Registers a package with the shadow package manager along with the given ApplicationInfo
     * flags and requested permissions; its label is the last name segment, so com.example.camera
     * is labelled camera.
     */
    private fun install(packageName: String, flags: Int = 0, vararg permissions: String) {
        // A ten-byte file in the cache directory gives sourceDir an existing path.
        val apk = File(context.cacheDir, "$packageName.apk").apply { writeBytes(ByteArray(10)) }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                this.flags = flags
                sourceDir = apk.path
                nonLocalizedLabel = packageName.substringAfterLast('.')
            }
        })
    }

    @Before
    fun installApps() {
        install("com.example.camera", 0, Manifest.permission.CAMERA, Manifest.permission.INTERNET)
        install("com.example.notes")
        install("com.example.trusted")
        // FLAG_SYSTEM marks this package as a system app; together with the trusted one, it is one
        // of the two packages the list must leave out.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM)
        // The trusted set is written before launch, so the scan already finds com.example.trusted
        // in it.
        SharedPrefsHelper.getInstance(context).putSet("v122_trust_app", setOf("com.example.trusted"))
    }

    private fun launchAndScan(): Activity {
        var activity: Activity? = null
        scenario = ActivityScenario.launch(AppManagerActivity::class.java)
        scenario!!.onActivity { activity = it }
        // Waits up to 10 seconds until no node shows the scanning text, that is, until the scan
        // has finished.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Scanning…").fetchSemanticsNodes().isEmpty() }
        return activity!!
    }

    /**
     * Returns the expected user packages that have at least one node with their name, keeping
     * userApps order.
     */
    private fun listed() = userApps.filter { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun listsTheUntrustedUserAppsAndTrustKeepsTheAppInPrefs() {
        val activity = launchAndScan()

        assertEquals(userApps, listed().sorted())
        compose.onNodeWithText("com.example.trusted").assertDoesNotExist()
        compose.onNodeWithText("com.example.system").assertDoesNotExist()
        // Only the two untrusted user apps are counted; the trusted and system packages are not
        // part of the total.
        compose.onNodeWithText("2 apps detected", substring = true).assertExists()
        // Only camera requests CAMERA, so this exact text comes from its card, and INTERNET is not
        // part of it.
        compose.onNodeWithText("High risk permission:\nCAMERA").assertExists()

        compose.onAllNodesWithText("Trust")[0].performClick()
        compose.waitForIdle()

        val trusted = SharedPrefsHelper.getInstance(context).getStringSet("v122_trust_app")
        // The first Trust button may belong to either card, so the test looks up which user app
        // entered the set and expects exactly that one next to the pre-trusted package.
        val gone = userApps.single { it in trusted }
        assertEquals(setOf("com.example.trusted", gone), trusted)
        assertEquals(userApps - gone, listed())
        val next = nextScreen()!!
        assertEquals(SpeedBoosterCleanAnimationActivity::class.java.name, next.component!!.className)
        // Trust opens the clean animation with who=6 and isAppTrust=true; the uninstall test
        // expects the same who with isAppTrust false.
        assertEquals(6, next.getIntExtra("who", 0))
        assertTrue(next.getBooleanExtra("isAppTrust", false))
    }

    /**
     * Taps the first Uninstall and checks that the request started for a result is ACTION_DELETE
     * on a package: URI asking for a return result. It then feeds resultCode back to the activity
     * and returns the package name.
     */
    private fun uninstallFirst(activity: Activity, resultCode: Int): String {
        compose.onAllNodesWithText("Uninstall")[0].performClick()
        compose.waitForIdle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, request.intent.action)
        assertEquals("package", request.intent.data!!.scheme)
        assertTrue(request.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false))
        // The return from the uninstaller is marked so the app does not redirect it.
        assertTrue(SpeedBoosterSuperNotificationMsgActivity.notificationClicked)
        shadowOf(activity).receiveResult(request.intent, resultCode, null)
        compose.waitForIdle()
        // For a package: URI the scheme-specific part is the bare package name, for example
        // com.example.camera.
        return request.intent.data!!.schemeSpecificPart
    }

    @Test
    fun aConfirmedUninstallRemovesTheCardAndOpensTheCleanAnimation() {
        val activity = launchAndScan()

        val removed = uninstallFirst(activity, Activity.RESULT_OK)

        assertEquals(userApps - removed, listed())
        val next = nextScreen()!!
        assertEquals(SpeedBoosterCleanAnimationActivity::class.java.name, next.component!!.className)
        assertEquals(6, next.getIntExtra("who", 0))
        assertFalse(next.getBooleanExtra("isAppTrust", true))
    }

    @Test
    fun aCancelledUninstallKeepsTheCard() {
        val activity = launchAndScan()

        uninstallFirst(activity, Activity.RESULT_CANCELED)

        assertEquals(userApps, listed().sorted())
        // After a cancel the delete request is the only screen started; no clean animation follows
        // it.
        assertEquals(Intent.ACTION_DELETE, nextScreen()!!.action)
        assertEquals(null, nextScreen())
    }
}
