/*
 * Enables metadata indexing once the AAM feature check reports the feature as enabled.
 */
package unnamed

import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.internal.FeatureManager

object AamFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            MetadataIndexer.enable()
        }
    }
}
