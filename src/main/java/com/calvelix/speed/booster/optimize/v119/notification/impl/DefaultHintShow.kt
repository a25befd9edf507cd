/*
 * Builds and posts one custom notification for an IHint. push launches a main-thread coroutine
 * that creates the channel, lets the hint fill the folded and expanded RemoteViews, builds the
 * notification, and then either starts the hosting Service in the foreground or posts through
 * NotificationManager with outConfig's id. The two RemoteViews fields are shared between
 * createViews and buildNotification, so the views are filled before the build. Exceptions that
 * escape the coroutine are swallowed by the scope's handler.
 */
package com.calvelix.speed.booster.optimize.v119.notification.impl

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.HintConfig
import unnamed.IHint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DefaultHintShow(
    private val context: Context,
    private val config: HintConfig,
    private val iHint: IHint
) {

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val contentView = RemoteViews(context.packageName, config.viewConfig.foldLayout)
    val bigContentView = RemoteViews(context.packageName, config.viewConfig.spreadLayout)

    fun createChannel() {
        // Channels exist only from API 26; below that no channel is created and the builder
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = config.hintChannelConfig

            val notificationChannel = NotificationChannel(
                channel.channelId,
                channel.channelName,
                channel.importance
            )
            // Sound and badge are always turned off; only the name, importance, lights and
            // vibration come from the config.
            notificationChannel.setSound(null, null)
            notificationChannel.enableLights(channel.enableLights)
            notificationChannel.setShowBadge(false)
            notificationChannel.vibrationPattern = channel.vibrationPattern
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // For a channel id that already exists, this call does not reapply settings such as
            // vibration or lights, so changing them needs a new channelId.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    @SuppressLint("LaunchActivityFromNotification")
    suspend fun buildNotification(): Notification {
        val builder = NotificationCompat.Builder(context, config.hintChannelConfig.channelId)
        builder.setSmallIcon(config.notificationConfig.icon)
        // The large icon is decoded from the same drawable as the small icon; decodeResource
        // returns null for drawables that are not bitmaps, such as vectors.
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                config.notificationConfig.icon
            )
        )
        builder.setWhen(System.currentTimeMillis())
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // setContent is the older form of setCustomContentView; both get the folded view.
        builder.setContent(contentView)
        builder.setCustomContentView(contentView)
        builder.setCustomBigContentView(bigContentView)
        // The expanded layout also serves as the heads-up view.
        builder.setCustomHeadsUpContentView(bigContentView)
        // The full-screen intent is attached only when it is enabled and the notification is not
        // for a foreground service.
        if (config.notificationConfig.enabledFullScreenIntent && !config.outConfig.foreground) {
            // A random request code in 0..Int.MAX_VALUE keeps each PendingIntent distinct, so
            // FLAG_UPDATE_CURRENT does not reuse an earlier one; the target is the no-op Empty
            // receiver.
            builder.setFullScreenIntent(
                PendingIntent.getBroadcast(
                    context,
                    (0..Int.MAX_VALUE).random(Random),
                    Intent(context, Empty::class.java),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // FLAG_IMMUTABLE exists from API 23 and is required from API 31.
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                ),
                true
            )
        }

        return builder.build()
    }

    /**
     * onCreate and load run before any view is touched; then setRemoteViews is called before each
     * updateView with the matching type, folded first and expanded second.
     */
    suspend fun createViews() {
        iHint.onCreate(context, config)
        iHint.load()
        iHint.setRemoteViews(contentView)
        iHint.updateView(HintViewType.FOLD)
        iHint.setRemoteViews(bigContentView)
        iHint.updateView(HintViewType.SPREAD)
    }

    // 自定义带有异常处理器的CoroutineScope
    private val scope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() +
                CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    )

    /**
     * No-op receiver used only as the target of the full-screen PendingIntent.
     */
    class Empty : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

        }

    }

    fun push() {
        scope.launch {
            createChannel()
            createViews()
            val notification = buildNotification()
            try {
                // A foreground start needs both the flag and a Service context; any other context
                // falls back to notify even when foreground is set.
                if (config.outConfig.foreground
                    && context is Service
                ) {
                    context.startForeground(config.outConfig.notificationId, notification)
                } else {

                    notificationManager.notify(config.outConfig.notificationId, notification)
                }
            } catch (e: Exception) {
                // Exceptions from startForeground or notify are printed and dropped, while
                // failures in the earlier steps go to the scope's handler.
                e.printStackTrace()
            }
        }
    }
}
