/*
 * Enables event deactivation handling once the EventDeactivation feature check reports the feature
 * as enabled.
 */
package unnamed

import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.internal.FeatureManager

object EventDeactivationListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            EventDeactivationManager.enable()
        }
    }
}
