/*
 * Holds one process-wide reference to the notification service between attach and detach, so
 * refresh can resend its long notification from anywhere. With nothing attached, or a service of
 * another class, refresh does nothing.
 */
package unnamed

import android.app.Service
import com.calvelix.speed.booster.uiinterface.service.SpeedBoosterNotificationService

/** Keeps the running SpeedBoosterNotificationService so its long notification can be sent again. */
class NotificationController private constructor() {
    private var service: SpeedBoosterNotificationService? = null

    fun attach(service: Service) {
        this.service = service as? SpeedBoosterNotificationService
    }

    fun refresh() {
        service?.notification?.sendLong()
    }

    fun detach(service: Service) {
        // Identity check, so a stale service detaching cannot clear a newer one.
        if (this.service === service) {
            this.service = null
        }
    }

    companion object {
        private val instance = NotificationController()

        @JvmStatic
        fun getInstance() = instance
    }
}
