/*
 * Registers three receivers when created and unregisters the same instances when destroyed, so
 * they listen exactly as long as the service runs.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import unnamed.TagLogger

/**
 * Hosts the receivers of broadcasts that Android 8+ delivers only to receivers registered at run time
 * (charger connected, package removed, screen off / user present); binding is unsupported.
 */
class SpeedBoosterReceiverService : Service() {

    /**
     * Built once per service and reused by onDestroy, because unregisterReceiver needs the very
     * instances that were registered. The package-removed filter needs the package data scheme, as
     * those broadcasts carry a package URI and a filter without a scheme would not match them.
     */
    private val receivers: List<Pair<BroadcastReceiver, IntentFilter>> = listOf(
        SpeedBoosterPowerChangeReceiver() to IntentFilter(Intent.ACTION_POWER_CONNECTED),
        SpeedBoosterUninstallReceiver() to IntentFilter(Intent.ACTION_PACKAGE_REMOVED).apply { addDataScheme("package") },
        SpeedBoosterPhoneScreenChangeReceiver() to IntentFilter(Intent.ACTION_SCREEN_OFF).apply { addAction(Intent.ACTION_USER_PRESENT) }
    )

    override fun onCreate() {
        super.onCreate()
        TagLogger.tag("RE").log("re")
        for ((receiver, filter) in receivers) {
            // RECEIVER_EXPORTED lets broadcasts from outside the app, such as these system ones,
            // reach the receivers.
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TagLogger.tag("RE").log("un re")
        for ((receiver, _) in receivers) {
            unregisterReceiver(receiver)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
