/*
 * Exercises the clipboard screen through Compose under Robolectric. Each test sets the system
 * clipboard first, launches ClipboardActivity, and waits for the scanning text to clear. With two
 * text items, both show, and Delete All leaves the clip with an empty first item, starts the clean
 * animation with who=7 and finishes the screen. With an empty clip, the screen shows No Data and
 * Delete All is disabled.
 */
package com.calvelix.speed.booster.epic_level_update.activity.clipboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAnimationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClipboardActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Held so closeScreen can close the activity after each test; null when nothing was launched.
     */
    private var scenario: ActivityScenario<*>? = null

    @After
    fun closeScreen() {
        scenario?.close()
    }

    /**
     * Looked up from the application context on every access, both to set the clip before launch
     * and to read it after Delete All.
     */
    private val clipboard: ClipboardManager
        get() = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun launchAndScan(): Activity {
        var activity: Activity? = null
        scenario = ActivityScenario.launch(ClipboardActivity::class.java)
        scenario!!.onActivity { activity = it }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Scanning…").fetchSemanticsNodes().isEmpty() }
        return activity!!
    }

    @Test
    fun showsTheClipTextsAndDeleteAllEmptiesTheClip() {
        // One clip with two items, the second added after creation, so the screen must list beyond
        // the first item.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "first text").apply { addItem(ClipData.Item("second text")) })
        val activity = launchAndScan()

        compose.onNodeWithText("first text").assertExists()
        compose.onNodeWithText("second text").assertExists()
        compose.onNodeWithText("Delete All").performClick()

        // After Delete All a primary clip still exists, but its first item's text is empty.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SpeedBoosterCleanAnimationActivity::class.java.name, next.component!!.className)
        assertEquals(7, next.getIntExtra("who", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyClipShowsNoDataAndCannotBeDeleted() {
        // A clip whose only text is empty counts as no data.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", ""))
        launchAndScan()

        compose.onNodeWithText("No Data").assertExists()
        compose.onNodeWithText("Delete All").assertIsNotEnabled()
    }
}
