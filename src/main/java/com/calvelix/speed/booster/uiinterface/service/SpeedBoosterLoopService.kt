/*
 * Keeps a loop notification shown and polls FeatureGate flags 1 to 4 on a background thread every
 * three seconds, caching their last values in fields. When any flag changes, syncToggles stores
 * all four and refreshes NotificationController on the main thread. Each poll also has
 * syncFirstToggle keep a separate copy of flag 1 through LoopRefreshTask. onCreate seeds the
 * fields before starting the thread, so the first poll only reacts to real changes, and onDestroy
 * ends the loop by clearing running.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.calvelix.speed.booster.v119.loop_notification.V119LoopNotification
import kotlin.concurrent.thread
import unnamed.FeatureGate
import unnamed.NotificationController

class SpeedBoosterLoopService : Service() {

    val notification by lazy { V119LoopNotification(this) }

    fun syncToggles() {
        val t1 = FeatureGate.isEnabled(this, 1)
        val t2 = FeatureGate.isEnabled(this, 2)
        val t3 = FeatureGate.isEnabled(this, 3)
        val t4 = FeatureGate.isEnabled(this, 4)
        // Refreshes only on a change: if flag 3 goes from false to true, all four fields are
        // updated and one refresh follows, while identical polls do nothing.
        if (t1 != firstToggle || t2 != secondToggle || t3 != thirdToggle || t4 != fourthToggle) {
            firstToggle = t1
            secondToggle = t2
            thirdToggle = t3
            fourthToggle = t4
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                NotificationController.getInstance().refresh()
            } else {
                Handler(Looper.getMainLooper()).post(NotifyRunnable())
            }
        }
    }

    fun syncFirstToggle() {
        val t1 = FeatureGate.isEnabled(this, 1)
        if (t1 != cachedFirstToggle) {
            cachedFirstToggle = t1
        }
    }

    /**
     * Written on the main thread and read by the polling thread; volatile makes the cleared value
     * visible there so the loop exits.
     */
    @Volatile
    var running = false
    var firstToggle = false
    var secondToggle = false
    var thirdToggle = false
    var fourthToggle = false
    var cachedFirstToggle = false

    override fun onCreate() {
        super.onCreate()
        notification.start()
        firstToggle = FeatureGate.isEnabled(this, 1)
        secondToggle = FeatureGate.isEnabled(this, 2)
        thirdToggle = FeatureGate.isEnabled(this, 3)
        fourthToggle = FeatureGate.isEnabled(this, 4)

        running = true

        // Polls the toggle states every three seconds until the service is destroyed.
        thread {
            while (running) {
                // Sleep comes before the sync, so one more sync can run up to three seconds after
                // onDestroy.
                Thread.sleep(3000L)
                syncToggles()
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    syncFirstToggle()
                } else {
                    Handler(Looper.getMainLooper()).post(LoopRefreshTask(this@SpeedBoosterLoopService))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
    }

    override fun onBind(intent: Intent): IBinder? = null

}
