/*
 * Receives Firebase push messages and turns each one that carries a notification payload into a
 * custom notification through HintNotifier. The notification uses a "cloud" channel, one layout
 * for both the folded and expanded views, and the app logo. Messages with no notification part are
 * ignored. The notification id comes from receiveCount, which is bumped after each show, so later
 * messages get new ids instead of replacing earlier ones.
 */
package com.calvelix.speed.booster.firebase

import android.app.NotificationManager
import com.calvelix.speed.booster.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.CloudMessageHint
import unnamed.HintChannelConfig
import unnamed.HintConfig
import unnamed.HintNotifier
import unnamed.NotificationConfig
import unnamed.OutConfig
import unnamed.TagLogger
import unnamed.ViewConfig

class CloudMessage : FirebaseMessagingService() {
    /**
     * Each message uses the current value as its id before it is incremented, so the first gets
     * 26542 and the next 26543; as an instance field it starts over with each new service
     * instance.
     */
    var receiveCount = 26542

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        message.notification?.let {
            handleMessage(it)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        TagLogger.tag("CloudMessage").log("firebase token:$token")
    }

    fun handleMessage(message: RemoteMessage.Notification) {
        TagLogger.tag("CloudMessage").log("onReceiver")
        HintNotifier.show(
            this,
            HintConfig(
                HintChannelConfig(
                    channelId = "cloud",
                    importance = NotificationManager.IMPORTANCE_DEFAULT,
                    enableLights = false,
                    vibrationPattern = longArrayOf(200L, 100L, 200L)
                ),
                ViewConfig(R.layout.v119_cloud_message, R.layout.v119_cloud_message),
                NotificationConfig(true, R.drawable.speedbooster_logo),
                OutConfig(receiveCount, false)
            ),
            CloudMessageHint(message)
        )
        receiveCount++
    }
}
