/*
 * Robolectric tests for the junk-clean screen: the scan of shared storage, selection by group, and
 * the clean that follows. Files are written to a fake external volume, the activity scans them off
 * the main thread, and waitFor polls the main looper until the UI shows the result. Cleaning
 * deletes only the files of groups still selected. It then starts the clean animation with who 2
 * and removes the uninstall and random records from SharedPrefsHelper.
 */
package com.calvelix.speed.booster.uiinterface

import android.content.Intent
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.nextScreen
import com.calvelix.speed.booster.writeSharedFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.SharedPrefsHelper

// Job 1 (and the granted branch of job 2): scan shared storage, clean the selected rows, then the animation with who=2.
@RunWith(RobolectricTestRunner::class)
class SpeedBoosterJCleanActivityTest {

    /**
     * Polls for up to 15 s of real time, idling the main looper between 20 ms sleeps, then asserts
     * once more so that a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun scanListsTheJunkAndCleanDeletesOnlyTheSelectedRows() {
        // Robolectric grants every app op by default, so all-files access is on; it needs one storage volume.
        ShadowEnvironment.addExternalDir("emulated")
        // The junk adds up to 100 + 200 + 300 + 400 = 1000 bytes; the empty log adds nothing, and
        // notes.txt is not junk.
        val log = writeSharedFile("a.log", 100)
        val empty = writeSharedFile("Download/empty.log", 0)
        val tmp = writeSharedFile("b.tmp", 200)
        val ads = writeSharedFile("ads/x.bin", 300).parentFile!!
        val residual = writeSharedFile("Android/data/com.gone.app/c.bin", 400)
        val kept = writeSharedFile("notes.txt", 500)

        val controller = Robolectric.buildActivity(SpeedBoosterJCleanActivity::class.java).setup()
        val activity = controller.get()
        val prefs = SharedPrefsHelper.getInstance(activity)
        // Marking com.gone.app as uninstalled is what lets its Android/data folder be listed as
        // residual junk.
        prefs.put("UNINSTALL_package:com.gone.app", 1L)
        // A RANDOM_ entry is added so that its removal by the clean can be checked at the end.
        prefs.put("RANDOM_1", 2L)
        val status = activity.findViewById<TextView>(R.id.scan_status)
        // The status text containing doesn't delete is the sign that the scan has ended.
        waitFor { status!!.text.contains("doesn't delete") }

        val list = activity.findViewById<RecyclerView>(R.id.junk_scan_view)
        // The five junk files are expected to fall into three groups.
        assertEquals(3, list!!.adapter!!.itemCount)
        val button = activity.findViewById<TextView>(R.id.clean_button)
        // The button shows the selected total in the platform's file-size format, 1000 bytes here.
        assertEquals("clean " + Formatter.formatFileSize(activity, 1000), button!!.text.toString())
        assertTrue(button!!.isEnabled)

        // Unselect the residual group through its select-all box.
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list!!.layout(0, 0, 1080, 1920)
        // Rows exist as child views only after the measure and layout above; the residual row is
        // found by its group title.
        val residualRow = (0 until list!!.childCount).map { list!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.t_des_p)?.text == "Residual Junk" }
        residualRow.findViewById<View>(R.id.s_all_layout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Unselecting the 400-byte residual group leaves 1000 - 400 = 600 bytes.
        assertEquals("clean " + Formatter.formatFileSize(activity, 600), button!!.text.toString())

        button!!.performClick()
        var next: Intent? = null
        // Once the started screen is found, next keeps it rather than asking for it again.
        waitFor { next = next ?: nextScreen(); next != null }

        assertFalse(log.exists())
        assertFalse(empty.exists())
        assertFalse(tmp.exists())
        // The ads folder itself is deleted, not just the file inside it.
        assertFalse(ads.exists())
        // The unselected residual file and the non-junk file must survive.
        assertTrue(residual.exists())
        assertTrue(kept.exists())
        assertEquals(SpeedBoosterCleanAnimationActivity::class.java.name, next!!.component!!.className)
        assertEquals(2, next!!.getIntExtra("who", -1))
        assertTrue(activity.isFinishing)
        // The preference cleanup may finish after the hand-off, so it is polled as well.
        waitFor { prefs.keys().none { it.startsWith("UNINSTALL_") || it.startsWith("RANDOM_") } }
        assertTrue(prefs.get("GET_PERMISSION", false))
        // LAST_RANDOM_TIME must be set more than 14 minutes ahead of now.
        assertTrue(prefs.get("LAST_RANDOM_TIME", 0L) > System.currentTimeMillis() + 14 * 60 * 1000)
    }

    @Test
    fun nothingFoundShowsNoJunksAndNoCleanButton() {
        // Only a non-junk file exists, so the scan finds nothing.
        ShadowEnvironment.addExternalDir("emulated")
        writeSharedFile("notes.txt", 10)
        val activity = Robolectric.buildActivity(SpeedBoosterJCleanActivity::class.java).setup().get()
        val noData = activity.findViewById<TextView>(R.id.no_data)
        waitFor { noData!!.visibility == View.VISIBLE }
        assertEquals("No Junks", noData!!.text.toString())
        assertFalse(activity.findViewById<View>(R.id.clean_button)!!.isEnabled)
        // The adapter stays attached but holds no rows.
        assertNotNull(activity.findViewById<RecyclerView>(R.id.junk_scan_view)!!.adapter)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.junk_scan_view)!!.adapter!!.itemCount)
    }
}
