/*
 * Exercises StoragePermissionRequester for MANAGE_EXTERNAL_STORAGE through its explanation dialog.
 * Agreeing adds a fragment tagged aa and opens the all-files access settings for this package.
 * When access is granted and the activity pauses and resumes, the grant callback runs, PERMI_FILE
 * is logged and the fragment is removed. Cancelling reports a denial, opens no settings and clears
 * the shared dialogHolder. Field order matters: the external dir is added before the activity is
 * built, and the app op is set to ignored afterwards.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.nextScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class StoragePermissionRequesterTest {

    init {
        // A device has at least one external storage volume; Robolectric starts with none.
        ShadowEnvironment.addExternalDir("emulated")
    }

    /**
     * The AppCompat theme is set before setup, because AppCompat requires it when the activity is
     * created.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }
    private val activity = controller.setup().get()

    init {
        // Robolectric allows every app op unless told otherwise: start without all-files access.
        allFilesAccess(AppOpsManager.MODE_IGNORED)
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package; the tests toggle it
     * to grant or withhold all-files access.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(activity.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, mode
    )

    /**
     * The cast fails unless the latest dialog is an AlertDialog.
     */
    private fun explanation() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun agreeOpensTheAllFilesSettingsAndTheGrantIsReportedOnReturn() {
        var granted = 0
        StoragePermissionRequester.create(activity).setPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .requestWithDialog({ granted++ }, {})
        assertTrue(explanation().isShowing)

        explanation().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the fragment transaction and the settings launch that the click posted.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("aa"))
        val settings = nextScreen()!!
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)

        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // The pause and resume stand for the return from settings, which is when the grant is
        // checked.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, granted)
        assertTrue(Analytics.events.any { it.first == "PERMI_FILE" })
        assertNull(activity.supportFragmentManager.findFragmentByTag("aa"))
    }

    @Test
    fun cancelReportsADenialWithoutSettingsAndDropsTheSharedDialog() {
        var denied: Boolean? = null
        StoragePermissionRequester.create(activity).setPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .requestWithDialog({}, { denied = it })

        explanation().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // denied holds false rather than null, so the denial callback did run.
        assertEquals(false, denied)
        assertNull(StoragePermissionRequester.dialogHolder)
        assertNull(nextScreen())
    }
}
