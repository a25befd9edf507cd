/*
 * Broadcast receiver that forwards only ACTION_BATTERY_CHANGED intents to its callback and ignores
 * any other action.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BatteryReceiver(private val onInfo: (Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
            onInfo(intent)
        }
    }
}
