/*
 * A receiver whose onReceive ignores every broadcast, so it has no effect beyond being a
 * registration target.
 */
package com.cyvoria.itbacollectdeviceshare.api.tba.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Registered only to read a sticky broadcast. */
class TabBatteryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
