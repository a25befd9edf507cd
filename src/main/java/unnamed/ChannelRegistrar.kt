/*
 * Registers the high-importance reminder channel on Android O and later; on earlier versions it
 * returns without doing anything.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Creates the reminder channel (RemindNotification); the hint channels ("loop", "long", "cloud") are created
 * by DefaultHintShow from each hint's config. Creating an existing channel again changes nothing.
 */
object ChannelRegistrar {
    const val REMIND = "remind"

    fun register(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id is also used as its user-visible name.
        manager.createNotificationChannel(NotificationChannel(REMIND, REMIND, NotificationManager.IMPORTANCE_HIGH))
    }
}
