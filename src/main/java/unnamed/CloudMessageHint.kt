/*
 * Shows a Firebase notification's title, body and optional image in a hint view. onCreate loads
 * the image URL, if there is one, with a Coil ImageLoader and keeps the result in iconBitmap.
 * bindHint then fills the title, summary, icon and button, so the image appears only if onCreate
 * has finished before bindHint runs.
 */
package unnamed

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.calvelix.speed.booster.R
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.messaging.RemoteMessage
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.SpeedBoosterLaunchActivity

class CloudMessageHint(private val notification: RemoteMessage.Notification) : BaseHint() {
    /**
     * This is set only when onCreate loads the image successfully. Otherwise bindHint leaves the
     * icon view unchanged.
     */
    private var iconBitmap: Bitmap? = null

    override suspend fun bindHint(type: HintViewType) {
        TagLogger.tag("CloudMessage").log("onResume:${type.name}")
        // A null title or body shows as empty text.
        element(R.id.title).setText(notification.title ?: "")
        element(R.id.summary).setText(notification.body ?: "")

        val bitmap = iconBitmap
        if (bitmap != null) {
            element(R.id.icon).setImageBitmap(bitmap)
        }

        // A click logs and then starts SpeedBoosterLaunchActivity through IntentBuilder.
        element(R.id.btn).setOnClickHint {
            TagLogger.tag("CloudMessage").log("firebase msg click")
            IntentBuilder.from(context).startNewTask(SpeedBoosterLaunchActivity::class)
        }
    }

    override suspend fun onCreate() {
        TagLogger.tag("CloudMessage").log("create")
        // With no image URL, no loader is built and iconBitmap stays null.
        val url = notification.imageUrl?:return
        val imageLoader = ImageLoader.Builder(context).build()
        val request = ImageRequest.Builder(context).data(url).build()
        // execute suspends until the load finishes. An ErrorResult is only logged.
        when(val result = imageLoader.execute(request)){
            is SuccessResult -> {
                TagLogger.tag("CloudMessage").log("image success")
                // The drawable is converted to a bitmap here so that bindHint can call
                // setImageBitmap.
                iconBitmap = result.drawable.toBitmap()
            }
            is ErrorResult -> {
                TagLogger.tag("CloudMessage").log("image error:${result.throwable}")
            }
        }
    }
}
