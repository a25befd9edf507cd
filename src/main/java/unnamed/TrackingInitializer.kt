/*
 * init starts three tracking steps without waiting: the referrer fetch, InfoManager, and the
 * install report on Logger's background scope, where a failure is logged instead of thrown.
 * AdRevenueTracker turns each ad impression's paid value into one analytics event.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.launch

/** Starts tracking in the main process: install referrer, device info, and the install report while not done. */
object TrackingInitializer {
    fun init(context: Context) {
        Referrer.fetch(context)
        InfoManager.init(context)
        Logger.getScope().launch {
            runCatching { InterfacesUtils.invokeInit(TbaInstallInfoInitializer(), context) }
                .onFailure { TagLogger.log("install report failed: $it") }
        }
    }
}

object EventRecordController {
    fun start(app: Application) {
    }
}

/** Reports the paid value of an ad impression as an analytics event. */
object AdRevenueTracker {
    fun trackAdValue(context: Context, adValue: AdValue, mediaName: String) {
        Analytics.track(
            context,
            "ad_impression",
            bundleOf(
                "value" to adValue.valueMicros / 1e6,
                "currency" to adValue.currencyCode,
                "precision" to adValue.precisionType,
                "ad_platform" to mediaName
            )
        )
    }
}
