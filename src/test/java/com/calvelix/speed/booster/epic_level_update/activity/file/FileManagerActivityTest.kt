/*
 * Exercises the file manager screen through Compose under Robolectric, with a photo under DCIM, a
 * screenshot under DCIM/Screenshots and a video under Movies written to shared storage. The first
 * test checks a row's text on the All tab, then checks one file on each of the Screenshot and
 * Video tabs and cleans. It verifies that only the checked files were deleted and that the clean
 * animation receives their total size. The second test recreates the activity on the Screenshot
 * tab and checks that a later check on All still enables Clean.
 */
package com.calvelix.speed.booster.epic_level_update.activity.file

import android.app.Activity
import android.content.Context
import android.text.format.Formatter
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAnimationActivity
import com.calvelix.speed.booster.writeSharedFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileManagerActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<*>? = null

    @After
    fun closeScreen() {
        scenario?.close()
    }

    @Test
    fun listsTheMediaOfSharedStorageAndCleanDeletesTheCheckedFiles() {
        val photo = writeSharedFile("DCIM/a.jpg", 1200)
        val shot = writeSharedFile("DCIM/Screenshots/s.png", 3000)
        val video = writeSharedFile("Movies/v.mp4", 5000)
        val context = ApplicationProvider.getApplicationContext<Context>()
        var activity: Activity? = null
        scenario = ActivityScenario.launch(FileManagerActivity::class.java)
        scenario!!.onActivity { activity = it }

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Scanning…").fetchSemanticsNodes().isEmpty() }
        // The row subtitle is the modified date in English MMM dd form, three spaces, and then the
        // size formatted by Formatter.
        val date = SimpleDateFormat("MMM dd", Locale.ENGLISH).format(photo.lastModified())
        compose.onNodeWithText("a.jpg").assertExists()
        compose.onNodeWithText(date + "   " + Formatter.formatFileSize(context, 1200)).assertExists()
        // Nothing is checked yet, so Clean starts disabled.
        compose.onNodeWithText("Clean").assertIsNotEnabled()

        compose.onNodeWithText("Screenshot").performClick()
        // The Screenshot tab holds only the screenshots folder, so the DCIM photo is not shown
        // there.
        compose.onNodeWithText("a.jpg").assertDoesNotExist()
        compose.onNodeWithText("s.png").performClick()
        compose.onNodeWithText("Video").performClick()
        compose.onNodeWithText("s.png").assertDoesNotExist()
        compose.onNodeWithText("v.mp4").performClick()
        // Checks made on other tabs are kept: one screenshot and one video are checked here, which
        // enables Clean.
        compose.onNodeWithText("Clean").assertIsEnabled().performClick()
        // The activity finishes after cleaning, so waiting for isFinishing makes sure the deletion
        // is over before the files are inspected.
        compose.waitUntil(5_000) { activity!!.isFinishing }

        assertFalse(shot.exists())
        assertFalse(video.exists())
        assertTrue(photo.exists())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SpeedBoosterCleanAnimationActivity::class.java.name, next.component!!.className)
        assertEquals(8, next.getIntExtra("who", 0))
        // The size passed on is the sum of the checked files, 3000 + 5000 = 8000 bytes; the
        // unchecked 1200-byte photo is not counted.
        assertEquals(8000L, next.getLongExtra("file_manager_clean_size", 0))
    }

    @Test
    fun recreatedOnATabItListsEachFileOnceAndCleanFollowsTheChecks() {
        writeSharedFile("DCIM/a.jpg", 1200)
        writeSharedFile("DCIM/Screenshots/s.png", 3000)
        scenario = ActivityScenario.launch(FileManagerActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Scanning…").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Screenshot").performClick()

        // Rotation: the view model stays, the widgets compose again on the Screenshot tab and scan again.
        scenario!!.recreate()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Scanning…").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("All").performClick()
        // onNodeWithText needs exactly one match, so this click also shows the rescan after
        // recreation did not list a.jpg twice.
        compose.onNodeWithText("a.jpg").performClick()
        compose.onNodeWithText("Clean").assertIsEnabled()
    }
}
