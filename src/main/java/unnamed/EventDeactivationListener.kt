package unnamed

import com.facebook.internal.FeatureManager

object EventDeactivationListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            EventDeactivationManager.enable()
        }
    }
}
