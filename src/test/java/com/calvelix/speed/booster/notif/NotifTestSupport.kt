/*
 * Helpers shared by the notification tests. fetchRemoteConfig writes JSON to the app's files
 * directory, points FirebaseRemoteConfig's file property at it and calls i() on the instance.
 * notificationManager returns the system service, and idleUntil alternates draining the main
 * looper with 50 ms sleeps until a condition holds or time runs out.
 */
package com.calvelix.speed.booster.notif

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.robolectric.Shadows.shadowOf

/** Remote config as the app fetches it (the stand-in reads the JSON file the system property names). */
fun fetchRemoteConfig(json: String) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // The file name is fixed, so each call overwrites the config written by the previous call.
    val file = File(app.filesDir, "remote_config_test.json")
    file.writeText(json)
    System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.absolutePath)
    FirebaseRemoteConfig.getInstance().i()
}

/**
 * The !! throws if the context returns no NotificationManager.
 */
fun notificationManager(): NotificationManager =
    ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)!!

/** Runs the main looper until [done] holds, for at most [timeoutMs] of real time (the loop polls on IO). */
fun idleUntil(timeoutMs: Long, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(50)
    }
    // One last check after the deadline, so a condition met during the final sleep still counts.
    return done()
}
