/*
 * Registers the hint with HintEvents, then builds its notification and posts it.
 */
package unnamed

import android.content.Context
import com.calvelix.speed.booster.optimize.v119.notification.impl.DefaultHintShow

/** Shows a hint notification: the hint fills the views that [config] names, then it is posted. */
object HintNotifier {
    fun show(service: Context, config: HintConfig, callback: IHint) {
        // Attaching first clears the earlier hint's listeners under this id, before the new
        // notification is pushed.
        HintEvents.attach(config.outConfig.notificationId, callback, config.outConfig.foreground)
        DefaultHintShow(service, config, callback).push()
    }
}
