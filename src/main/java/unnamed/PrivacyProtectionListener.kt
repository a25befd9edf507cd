/*
 * Enables the model manager once the PrivacyProtection feature check reports the feature as
 * enabled.
 */
package unnamed

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager

object PrivacyProtectionListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            ModelManager.enable()
        }
    }
}
