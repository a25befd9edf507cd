/*
 * Wraps an ad: lifecycle events go to a caller-set AdCallback through internalListener, and clicks
 * and shows are also reported to AdManager's listener. Each AdValue given to reportAdValue reaches
 * AdManager and then onEcpm, which init sets to send an AdRevenueEvent through BitcodeClient. The
 * construction time backs the one-hour freshness check in isLoadValid.
 */
package unnamed

import com.github.shadowsocks.database.ProfileManager
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.speedboosterad.AppAdType
import com.google.android.gms.ads.AdValue

import kotlin.math.pow

open class AppAd(
    private val appSimpleAdTag: AppSimpleAdTag
) {


    /**
     * The global listener runs first; onEcpm is the callback from init unless setOnEcpm has
     * replaced it.
     */
    fun reportAdValue(adValue: AdValue, mediaName: String) {
        AdManager.getInstance().adCallListener?.onUserAction(adValue, mediaName)
        onEcpm?.invoke(adValue)
    }

    /**
     * Set at construction, so isLoadValid measures age from object creation rather than from any
     * later load.
     */
    private val loadTime = System.currentTimeMillis()

    private var listener: AdCallback? = null

    /**
     * Clicks and shows notify AdManager's listener with the tag name even when no listener was
     * registered; the other events only reach the registered listener.
     */
    val internalListener: AdCallback = object : AdCallback {
        override fun onClicked() {
            listener?.onClicked()
            AdManager.getInstance().adCallListener?.onWarningReported(appSimpleAdTag.name)
        }

        override fun onFailed(error: Int, msg: String) {
            listener?.onFailed(error, msg)
        }

        override fun onShown() {
            listener?.onShown()
            AdManager.getInstance().adCallListener?.onSessionEnded(appSimpleAdTag.name)
        }

        override fun onLoaded(appAd: AppAd) {
            listener?.onLoaded(appAd)
        }

        override fun onClose() {
            listener?.onClose()
        }

    }

    private var onEcpm: ((AdValue) -> Unit)? = null

    init {
        setOnEcpm {
            // valueMicros is divided by one million, so 1,500,000 micros is reported as 1.5 in the
            // given currency.
            BitcodeClient.dealSession(
                AdRevenueEvent(
                    it.valueMicros / 10.0.pow(6),
                    it.currencyCode,
                    "bidding",
                    "admob",
                    appSimpleAdTag.id,
                    appSimpleAdTag.name,
                    appSimpleAdTag.id,
                    "",
                    adTypeLabel(appSimpleAdTag.adType),
                    toPrecisionName(it.precisionType),
                    host,
                    host,
                    "20.5.0"
                )
            )
        }
    }

    /**
     * Replaces any earlier listener; internalListener reads this field on each event, so later
     * events go to the newest listener.
     */
    fun setAdListener(appAdListener: AdCallback) {
        listener = appAdListener
    }

    /** Registers a screen's callback: a close also reaches the screen's onAdHidden hook. */
    fun setListener(callback: AdCallback) = setAdListener(object : AdCallback by callback {
        override fun onClose() {
            callback.onAdHidden()
            callback.onClose()
        }
    })

    /**
     * Overwrites the callback installed in init, so revenue events stop being sent unless the new
     * callback sends them itself.
     */
    fun setOnEcpm(onEcpm: (AdValue) -> Unit) {
        this.onEcpm = onEcpm
    }

    private fun adTypeLabel(adType: AppAdType): String {
        return when (adType) {
            AppAdType.CP -> {
                "intersitial"
            }

            AppAdType.KP -> {
                "app open"
            }

            AppAdType.NATIVE -> {
                "native"
            }

            AppAdType.BANNER -> {
                "banner"
            }
        }

    }

    // With the proxy connected the profile's host is reported, otherwise the device address
    private val host: String
        get() {
            return if (SpeedBoosterApplication.isVpnConnected()) {
                val currentProfile = ProfileManager.getProfile(ActiveProfileHolder.activeProfileId)
                // A missing profile, or a profile without a host, yields an empty string.
                currentProfile?.host ?: ""
            } else {
                DeviceInfoProvider.getStoredValue()
            }
        }

    private fun toPrecisionName(value: Int): String {
        // Any code outside 1 to 3, such as 0, gives UNKNOWN.
        return when (value) {
            1 -> {
                "ESTIMATED"
            }

            2 -> {
                "PUBLISHER_PROVIDED"
            }

            3 -> {
                "PRECISE"
            }


            else -> {
                "UNKNOWN"
            }
        }
    }

    // A loaded ad stays usable for one hour
    fun isLoadValid(): Boolean {
        return (System.currentTimeMillis() - loadTime) <= 3600000L
    }



}
