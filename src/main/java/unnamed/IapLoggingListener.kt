/*
 * Turns on automatic in-app purchase logging once the IapLogging feature check reports it enabled.
 */
package unnamed

import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.internal.FeatureManager

object IapLoggingListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            InAppPurchaseManager.enableAutoLogging()
        }
    }
}
