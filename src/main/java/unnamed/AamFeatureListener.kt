package unnamed

import com.facebook.internal.FeatureManager

object AamFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            AamManager.enable()
        }
    }
}
