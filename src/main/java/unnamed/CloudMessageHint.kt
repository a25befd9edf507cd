package unnamed

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.calvelix.speed.booster.R
import coil.ImageLoader
import coil.request.ErrorResult as Failure
import coil.request.ImageRequest
import coil.request.SuccessResult as DrawableImageResult
import com.google.firebase.messaging.RemoteMessage
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.SpeedBoosterLaunchActivity

class CloudMessageHint(private val notification: RemoteMessage.Notification) : HintBase() {
    /**
     * This is set only when onCreate loads the image successfully. Otherwise onResume leaves the
     * icon view unchanged.
     */
    private var iconBitmap: Bitmap? = null

    override suspend fun onResume(type: HintViewType) {
        TagLogger.tag("CloudMessage").log("onResume:${type.name}")
        // A missing title or body is shown as empty text.
        findView(R.id.title).setText(notification.title ?: "")
        findView(R.id.summary).setText(notification.body ?: "")

        // The local copy lets the null check smart-cast the mutable property.
        val bitmap = iconBitmap
        if (bitmap != null) {
            findView(R.id.icon).setImageBitmap(bitmap)
        }

        findView(R.id.btn).setOnClickHint {
            TagLogger.tag("CloudMessage").log("firebase msg click")
            IntentBuilder.from(context).startNewTask(SpeedBoosterLaunchActivity::class)
        }
    }

    override suspend fun onCreate() {
        TagLogger.tag("CloudMessage").log("create")
        // If there is no image URL, nothing is loaded and iconBitmap stays null.
        val url = notification.imageUrl?:return
        val imageLoader = ImageLoader.Builder(context).build()
        val request = ImageRequest.Builder(context).data(url).build()
        // execute suspends until the load finishes. A Failure is only logged.
        when(val result = imageLoader.execute(request)){
            is DrawableImageResult -> {
                TagLogger.tag("CloudMessage").log("image success")
                iconBitmap = result.drawable.toBitmap()
            }
            is Failure -> {
                TagLogger.tag("CloudMessage").log("image error:${result.throwable}")
            }
        }
    }
}
