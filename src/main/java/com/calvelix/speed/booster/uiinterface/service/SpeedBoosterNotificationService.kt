/*
 * Shows a long-lived notification while running and hooks this service into ServiceHooks and
 * ActivityLifecycleHub, so activity resumes reach ForegroundActivityListener. The listener is
 * registered under this service, which is how removeListener in onDestroy finds it again.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import unnamed.ActivityLifecycleHub
import unnamed.NotificationController
import unnamed.ServiceHooks

class SpeedBoosterNotificationService : Service() {

    /**
     * Lazy, so the notification is first built in onCreate, once the service context is usable.
     */
    val notification by lazy { V119LongNotification(this) }

    companion object {

    }

    override fun onCreate() {
        super.onCreate()
        notification.start()
        ServiceHooks.attach(this)
        ActivityLifecycleHub.getInstance().addListener(this, ForegroundActivityListener())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Detaches from NotificationController, the lifecycle listener and the notification before the
     * base teardown runs.
     */
    override fun onDestroy() {
        NotificationController.getInstance().detach(this)
        ActivityLifecycleHub.getInstance().removeListener(this)
        notification.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

}
