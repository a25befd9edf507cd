/*
 * Holds the settings a hint notification is built from: its channel, its layouts, its notification
 * flags, its id and whether it runs in the foreground. In HintChannelConfig, vibrationPattern
 * defaults to pattern and channelName defaults to channelId.
 */
package unnamed

import com.calvelix.speed.booster.R

/** The channel a hint notification is posted on (read by DefaultHintShow.createChannel). */
class HintChannelConfig(
    val channelId: String,
    val importance: Int,
    pattern: LongArray? = null,
    val enableLights: Boolean = false,
    val vibrationPattern: LongArray? = pattern,
    val channelName: String = channelId
)

/** Layouts of the collapsed (fold) and expanded (spread) views. */
class ViewConfig(smallLayout: Int, bigLayout: Int) {
    val foldLayout = smallLayout
    val spreadLayout = bigLayout
}

class NotificationConfig(
    val isOngoing: Boolean,
    val icon: Int = R.drawable.speedbooster_logo,
    val contentTitle: Int = 0,
    val enabledFullScreenIntent: Boolean = false
)

/** The notification id, and whether the notification is posted through startForeground. */
data class OutConfig(val notificationId: Int, val foreground: Boolean) {
    /**
     * An id of zero or below, such as 0 or -1, counts as empty; only a positive id names a
     * notification.
     */
    fun getIsEmpty() = notificationId <= 0
}
