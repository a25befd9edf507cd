package com.calvelix.speed.booster.uiinterface

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvelix.speed.booster.R
import java.io.File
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

    private fun write(path: String, bytes: Int) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(bytes))
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun nothingFoundShowsNoJunksAndNoCleanButton() {
        ShadowEnvironment.addExternalDir("emulated")
        write("notes.txt", 10)
        val activity = Robolectric.buildActivity(SpeedBoosterJCleanActivity::class.java).setup().get()
        val noData = activity.findViewById<TextView>(R.id.no_data)
        waitFor { noData!!.visibility == View.VISIBLE }
        assertEquals("No Junks", noData!!.text.toString())
        assertFalse(activity.findViewById<View>(R.id.clean_button)!!.isEnabled)
        assertNotNull(activity.findViewById<RecyclerView>(R.id.junk_scan_view)!!.adapter)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.junk_scan_view)!!.adapter!!.itemCount)
    }
}
