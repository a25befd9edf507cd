package com.calvelix.speed.booster.uiinterface.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.Logger2

/**
 * Only logs creation and destruction; binding is unsupported.
 */
class SpeedBoosterReceiverService : Service() {

    override fun onCreate() {
        super.onCreate()
        Logger2.tag("RE").log("re")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.tag("RE").log("un re")
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
