/*
 * Builds one high-priority reminder on the REMIND channel. The caller's bind lambda fills a
 * RemoteViews of the given layout, and that same view serves the collapsed, expanded and heads-up
 * forms. Each build makes a fresh RemoteViews, so earlier builds keep their own content.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.calvelix.speed.booster.R

/** A reminder notification (charger connected, app uninstalled): one custom layout, filled by [bind]. */
class RemindNotification(
    private val context: Context,
    private val layoutId: Int,
    private val bind: (RemoteViews) -> Unit,
    private val fullScreen: PendingIntent?
) {
    fun buildNotification(): Notification {
        // Runs first so the channel exists before a notification is built for it.
        ChannelRegistrar.register(context)
        val views = RemoteViews(context.packageName, layoutId)
        bind(views)
        val builder = NotificationCompat.Builder(context, ChannelRegistrar.REMIND)
            .setSmallIcon(R.drawable.speedbooster_logo)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setCustomHeadsUpContentView(views)
            .setAutoCancel(true)
        if (fullScreen != null) {
            // The true flag asks for the full-screen intent as a high-priority alert.
            builder.setFullScreenIntent(fullScreen, true)
        }
        return builder.build()
    }
}
