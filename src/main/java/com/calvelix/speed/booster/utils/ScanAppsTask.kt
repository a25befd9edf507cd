/*
 * Fetches a filtered queue of packages and passes the results to callbacks on the main thread. A
 * callback runs inline when the task is already on the main thread and is posted otherwise.
 * isAlive is checked before each delivery, so a caller that is gone gets nothing.
 */
package com.calvelix.speed.booster.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import unnamed.AppEntry
import unnamed.AppMemoryInspector

class ScanAppsTask(
    val excludeSystem: Boolean,
    val justRunning: Boolean,
    val context: Context,
    val isAlive: () -> Boolean,
    val onApp: (AppEntry) -> Unit,
    val onEnd: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val packages =
            AppMemoryInspector.getFilteredPackages(excludeSystem, justRunning, context)

        if (packages.isNotEmpty()) {
            // Only the head of the queue is taken, so at most one app reaches onApp.
            val firstApp = packages.poll()

            if (isAlive() == false) {
                return
            }

            if (firstApp != null) {
                // Deliver the app on the main thread
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    onApp(firstApp)
                } else {
                    Handler(Looper.getMainLooper()).post { onApp(firstApp) }
                }
            }
        }

        // onEnd still runs when the queue was empty, as long as the caller is alive.
        if (isAlive()) {
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                onEnd()
            } else {
                Handler(Looper.getMainLooper()).post { onEnd() }
            }
        }
    }
}
