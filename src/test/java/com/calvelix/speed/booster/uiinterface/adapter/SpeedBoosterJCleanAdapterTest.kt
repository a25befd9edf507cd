/*
 * Exercises the junk-clean list adapter on its own, without an activity: rows are created and
 * bound by hand through row, as a RecyclerView would do it. The adapter is given a lambda that
 * reads scanDone, so a test flips that field to move it from scanning to finished. Group rows show
 * a title and the summed size of their children. A tap on a group opens it only once the scan is
 * done, while child taps and the group's select-all change both what getSelectedFiles returns and
 * what the size listener hears. The second test checks that removeAllThen empties the list before
 * its callback runs.
 */
package com.calvelix.speed.booster.uiinterface.adapter

import android.app.Application
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.cores.adapter.SpeedBoosterHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.JunkItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedBoosterJCleanAdapterTest {
    /**
     * The theme wrapper lets layouts that use theme attributes inflate under a plain Application.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private var scanDone = false
    /**
     * The adapter asks this lambda for the scan state, so a later change to scanDone takes effect
     * without rebuilding it.
     */
    private val adapter = SpeedBoosterJCleanAdapter(context) { scanDone }

    /**
     * Creates a holder of the view type for this position and binds it at once.
     */
    private fun row(position: Int): SpeedBoosterHelper =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also {
            adapter.onBindViewHolder(it, position)
        }

    /**
     * Writes a zero-filled file of the given length to the cache directory, so sizes come from
     * real files.
     */
    private fun file(name: String, bytes: Int) =
        File(context.cacheDir, name).apply { writeBytes(ByteArray(bytes)) }

    @Test
    fun groupRowsExpandOnceTheScanIsDoneAndChildTapsChangeTheSelection() {
        adapter.setItems(listOf("Ad Junk", "Other Junk"))
        val log = JunkItem(0L, true, "Log files").apply { addSize(file("a.log", 100)); addSize(file("b.log", 50)) }
        adapter.addChild(1, log)
        // Two group rows only: the added child does not count as a row until its group is open.
        assertEquals(2, adapter.itemCount)

        val group = row(1)
        assertEquals("Other Junk", group.findViewById<TextView>(R.id.t_des_p).text.toString())
        // The group's size is the sum of its child's files, 100 + 50 = 150 bytes, formatted by the
        // system formatter.
        assertEquals(Formatter.formatFileSize(context, 150), group.findViewById<TextView>(R.id.t_size_p).text.toString())
        // The group's progress bar is shown while the scan is not done.
        assertEquals(View.VISIBLE, group.findViewById<View>(R.id.pb_group).visibility)

        // While scanning, the group does not open.
        group.findViewById<View>(R.id.l_expand).performClick()
        assertEquals(2, adapter.itemCount)

        scanDone = true
        group.findViewById<View>(R.id.l_expand).performClick()
        assertEquals(3, adapter.itemCount)
        // Opening the group also turns its arrow by 180 degrees.
        assertEquals(180f, group.findViewById<ImageView>(R.id.img_expand).rotation)

        val child = row(2)
        assertEquals("Log files", child.findViewById<TextView>(R.id.t_desc).text.toString())
        assertEquals(Formatter.formatFileSize(context, 150), child.findViewById<TextView>(R.id.t_size).text.toString())

        var sizes: Pair<Long, Long>? = null
        adapter.setOnSizeListener { all, selected -> sizes = all to selected }
        child.findViewById<View>(R.id.l_expand).performClick()
        // The tap is drawn through the "us" payload.
        adapter.onBindViewHolder(child, 2, mutableListOf<Any>("us"))
        // All sizes total 150 bytes, and after the tap none of them is selected.
        assertEquals(150L to 0L, sizes)
        assertTrue(adapter.getSelectedFiles().isEmpty())

        // Select-all on the group selects every child again.
        group.findViewById<View>(R.id.s_all_layout).performClick()
        // Select-all puts every file of the child back, and the selection equals the child's file
        // list in its order.
        assertEquals(log.files, adapter.getSelectedFiles())
    }

    @Test
    fun removeAllThenDropsEveryGroupBeforeItsCallback() {
        adapter.setItems(listOf("Ad Junk", "Residual Junk", "Other Junk"))
        var ended = false
        // The callback can arrive after work on other threads, so the loop idles the main looper
        // and sleeps briefly, for up to ten seconds.
        adapter.removeAllThen { ended = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!ended && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(ended)
        // Every group is gone by the time the callback has run.
        assertEquals(0, adapter.itemCount)
    }
}
