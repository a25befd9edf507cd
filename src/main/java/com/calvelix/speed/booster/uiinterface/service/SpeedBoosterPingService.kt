package com.calvelix.speed.booster.uiinterface.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.SdkConfig

class SpeedBoosterPingService : Service() {

    override fun onCreate() {
        super.onCreate()
        // Paired with unregister in onDestroy so the listener never outlives the service.
        SdkConfig.getInstance().register(this, PingActivityListener())
    }

    override fun onDestroy() {
        SdkConfig.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null

}
