package unnamed

import com.facebook.appevents.aam.MetadataIndexer as AamManager
import com.facebook.internal.FeatureManager

object AamFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            AamManager.enable()
        }
    }
}
