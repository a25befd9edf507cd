/*
 * On an uninstall of any package, stores a timestamp and a random size in shared preferences and
 * shows the uninstall notification.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.random.Random
import unnamed.BoosterNotifications
import unnamed.SharedPrefsHelper

class SpeedBoosterUninstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An update removes the old package with EXTRA_REPLACING set; nothing was uninstalled.
        if (intent.action == Intent.ACTION_PACKAGE_REMOVED && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            // Random size between 20 and 30 MB, in bytes.
            val sizeBytes = IntRange(20, 30).random(Random.Default) * 1000L * 1000L
            // The removed package's URI, so each uninstalled package gets its own UNINSTALL_ key.
            val data = intent.dataString
            // Stores fifteen minutes before now, since 15 * 60 * 1000 = 900000 ms is subtracted
            // from the current time.
            SharedPrefsHelper.getInstance(context).put("F_{2}", System.currentTimeMillis() - 15 * 60 * 1000)
            SharedPrefsHelper.getInstance(context).put("UNINSTALL_$data", sizeBytes)
            BoosterNotifications.showNotification(context, BoosterNotifications.buildUninstallNotification(context))
        }
    }

}
