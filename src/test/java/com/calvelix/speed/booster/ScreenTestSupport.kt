/*
 * Helpers for Robolectric screen tests. One drains the app's queue of started activities past
 * launch-page entries; the other writes a zero-filled file into shared storage.
 */
package com.calvelix.speed.booster

import android.app.Application
import android.content.Intent
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.uiinterface.SpeedBoosterLaunchActivity
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * The next screen the app starts, past the launch page: a test that opens an unlisted screen first enters the
 * foreground on it, and the application's hot-start redirect then opens the launch page too.
 */
fun nextScreen(): Intent? {
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    while (true) {
        // Each call consumes queue entries, so the skipped launch intents are gone. It returns
        // null once no start is left.
        val next = app.nextStartedActivity ?: return null
        if (next.component?.className != SpeedBoosterLaunchActivity::class.java.name) return next
    }
}

/** A file of [size] zero bytes at [path] in shared storage, its folders made. */
fun writeSharedFile(path: String, size: Int): File = File(Environment.getExternalStorageDirectory(), path).apply {
    // An existing folder is fine here, and writeBytes overwrites any existing file.
    parentFile!!.mkdirs()
    writeBytes(ByteArray(size))
}
