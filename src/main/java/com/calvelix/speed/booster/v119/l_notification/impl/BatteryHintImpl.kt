/*
 * Declares a broadcast receiver that accepts any intent delivered to it and does nothing with it.
 */
package com.calvelix.speed.booster.v119.l_notification.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BatteryHintImpl {

    class BatteryReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts are ignored.
        }
    }
}
