/*
 * Receives notification-click broadcasts and turns a message code into a screen launch. onReceive
 * hands straight to handleNotificationClick. That method first clears the app's notifications and
 * then accepts only codes 1 to 5. For an accepted code it collapses the shade, logs and tracks the
 * click, sets the shared flag and opens the matching page as a new task.
 */
package com.calvelix.speed.booster.uiinterface.notification.iu

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBSaverActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBoostActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCCoolerActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterVpnProxyActivity
import unnamed.Analytics
import unnamed.NotificationIntentBuilder
import unnamed.TagLogger

class SpeedBoosterSuperNotificationMsgActivity : BroadcastReceiver() {


    companion object {
        /**
         * Process-wide flag set to true on every accepted click; nothing in this class resets it.
         */
        var notificationClicked = false
    }

    // Collapses the notification shade through the hidden StatusBarManager API.
    @SuppressLint("WrongConstant")
    fun collapseStatusBar(context: Context) {
        // Any failure in the reflective lookup or call, such as a missing class or method, is
        // caught and printed, so the click handling still goes on.
        try {
            val statusBarService = context.getSystemService("statusbar")
            val statusBarManager = Class.forName("android.app.StatusBarManager")
            // When the service lookup returns null, nothing is collapsed.
            if (statusBarService != null) {
                val collapse = statusBarManager.getMethod("collapsePanels")
                collapse.isAccessible = true
                collapse.invoke(statusBarService)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun handleNotificationClick(context: Context, intent: Intent) {

        // Cancels every notification of this app, not just the clicked one, and does so even when
        // the code is rejected below.
        NotificationManagerCompat.from(context).cancelAll()

        val msg = intent.getIntExtra("EXTRA_MSG", -1)

        // A missing extra defaults to -1 and is rejected, as are codes such as 0 or 6; rejected
        // clicks get no collapse, log, flag or launch.
        if (msg == -1 || (msg != 2 && msg != 4 && msg != 1 && msg != 3 && msg != 5)) return


        collapseStatusBar(context)
        TagLogger.tag("NOTIFICATION_MSG").log("msg:$msg")
        notificationClicked = true
        Analytics.track(context, "notice_Ster_click")

        // Every branch marks the launch with EXTRA_F_N = true. Code 2 opens the main screen with
        // action = clean, e.g. msg 4 opens the battery-saver page.
        when (msg) {
            5 ->
                NotificationIntentBuilder.create(context)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(SpeedBoosterVpnProxyActivity::class)
            3 ->
                NotificationIntentBuilder.create(context)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(SpeedBoosterCCoolerActivity::class)
            4 ->
                NotificationIntentBuilder.create(context)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(SpeedBoosterBSaverActivity::class)
            1 ->
                NotificationIntentBuilder.create(context)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(SpeedBoosterBoostActivity::class)
            2 ->
                NotificationIntentBuilder.create(context)
                    .putExtra("EXTRA_F_N", true)
                    .putExtra("action", "clean")
                    .startPageNewTask(SpeedBoosterMainActivity::class)
            else -> {}
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        handleNotificationClick(context, intent)
    }
}
