/*
 * Ties PingActivityListener to ActivityLifecycleHub for the service's lifetime: it is added on
 * create, removed before the base teardown on destroy, and binding returns null.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.ActivityLifecycleHub

class SpeedBoosterPingService : Service() {

    override fun onCreate() {
        super.onCreate()
        ActivityLifecycleHub.getInstance().addListener(this, PingActivityListener())
    }

    override fun onDestroy() {
        ActivityLifecycleHub.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null

}
