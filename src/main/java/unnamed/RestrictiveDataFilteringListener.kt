/*
 * Enables restrictive data filtering once the RestrictiveDataFiltering feature check reports the
 * feature as enabled.
 */
package unnamed

import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager
import com.facebook.internal.FeatureManager

object RestrictiveDataFilteringListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
    if (enabled) {
      RestrictiveDataManager.enable()
    }
  }
}
