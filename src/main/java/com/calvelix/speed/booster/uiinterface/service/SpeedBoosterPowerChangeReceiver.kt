/*
 * Handles charger connection through the run-time registration in SpeedBoosterReceiverService. It
 * logs the event under tag RE and shows the power-connect notification only when NotificationGate
 * allows it; other actions are ignored.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.BoosterNotifications
import unnamed.TagLogger
import unnamed.NotificationGate

class SpeedBoosterPowerChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_POWER_CONNECTED) {
            TagLogger.tag("RE").log("power")
            if (NotificationGate.isAllowed()) {
                BoosterNotifications.showNotification(context, BoosterNotifications.buildPowerConnectNotification(context))
            }
        }
    }

}
