/*
 * Tells the screen-off and user-present actions apart, which SpeedBoosterReceiverService registers
 * it for; any other action matches neither check.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SpeedBoosterPhoneScreenChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF) {

        } else if (intent.action == Intent.ACTION_USER_PRESENT) {

        }
    }

}
