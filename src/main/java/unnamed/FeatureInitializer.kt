/*
 * Registers the SDK feature listeners once app settings have been fetched asynchronously. After a
 * successful fetch, FeatureManager.checkFeature runs for five features in turn, each with the
 * listener object that enables that feature when the check reports it on. A failed fetch registers
 * nothing, and errors thrown during registration go to the crash shield.
 */
package unnamed

import androidx.annotation.RestrictTo
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object FeatureInitializer {
    @JvmStatic
    fun registerFeatureListeners() {
        // Returns early while the crash shield has this class marked as crashing.
        if (CrashShieldHandler.isObjectCrashing(FeatureInitializer::class.java)) {
            return
        }
        try {
            FetchedAppSettingsManager.getAppSettingsAsync(object : FetchedAppSettingsManager.FetchedAppSettingsCallback {
                // The fetched settings argument is not read here; only the successful completion
                // matters.
                override fun onSuccess(fetchedAppSettings: FetchedAppSettings?) {
                    FeatureManager.checkFeature(
                        FeatureManager.Feature.AAM, AamFeatureListener
                    )
                    FeatureManager.checkFeature(
                        FeatureManager.Feature.RestrictiveDataFiltering, RestrictiveDataFilteringListener
                    )
                    FeatureManager.checkFeature(
                        FeatureManager.Feature.PrivacyProtection, PrivacyProtectionListener
                    )
                    FeatureManager.checkFeature(
                        FeatureManager.Feature.EventDeactivation, EventDeactivationListener
                    )
                    FeatureManager.checkFeature(
                        FeatureManager.Feature.IapLogging, IapLoggingListener
                    )
                }

                // A failed settings fetch checks no features, so none of the listeners run.
                override fun onError() {}
            })
        } catch (t: Throwable) {
             // Passes the throwable to the crash shield instead of rethrowing it to the caller.
             CrashShieldHandler.handleThrowable(t, FeatureInitializer::class.java)
        }
    }
}
