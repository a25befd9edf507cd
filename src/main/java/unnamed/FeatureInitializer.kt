package unnamed

import androidx.annotation.RestrictTo
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings as AppSettings
import com.facebook.internal.FetchedAppSettingsManager

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object FeatureInitializer {
    @JvmStatic
    fun registerFeatureListeners() {
        if (CrashGuard.isCrashing(FeatureInitializer::class.java)) {
            return
        }
        try {
            FetchedAppSettingsManager.getAppSettingsAsync(object : FetchedAppSettingsManager.FetchedAppSettingsCallback {
                override fun onSuccess(fetchedAppSettings: AppSettings?) {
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

                override fun onError() {}
            })
        } catch (t: Throwable) {
             CrashGuard.handleThrowable(t, FeatureInitializer::class.java)
        }
    }
}
