/*
 * Routes a cached ad to the matching display path by the tag's ad type and then its platform. show
 * and showAdWithOptions send BANNER tags to showBanner and NATIVE tags to a native method, and for
 * KP and CP they only call onClose. Each show method first checks that the tag has its own type,
 * and if not it calls onClose on the callback, when one is given, and returns. The interstitial,
 * KP and native paths register the callback on the ad with setListener before displaying. The
 * native paths replace every child of the container with a fresh SpeedBoosterVpnAdView.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calvelix.speed.booster.speedboosterad.AppAdPlatform
import com.calvelix.speed.booster.speedboosterad.AppAdType
import com.calvelix.speed.booster.speedboosterad.NativeStyle
import com.calvelix.speed.booster.speedboosterad.SpeedBoosterVpnAdView

class AppAdWrapper(
    val appAdTag: AppAdTag,
    val ad: AppAd
) {
    fun show(context: Context, adContainer: ViewGroup, style: NativeStyle?, callback: AdCallback?) {
        when (appAdTag.adType) {
            AppAdType.BANNER -> showBanner(adContainer, callback)
            // A NATIVE tag requires a non-null style here: the !! throws NullPointerException when
            // style is null.
            AppAdType.NATIVE -> showNativeView(context, style!!, adContainer, callback)
            AppAdType.KP -> callback?.onClose()
            AppAdType.CP -> callback?.onClose()
        }
    }

    fun showAdWithOptions(
        context: Context,
        isLarge: Boolean,
        adContainer: ViewGroup,
        callback: AdCallback?,
        isCompact: Boolean = false
    ) {
        when (appAdTag.adType) {
            AppAdType.BANNER -> showBanner(adContainer, callback)
            // Unlike show, this path needs no style; isLarge and isCompact pick the layout
            // instead, and isCompact defaults to false.
            AppAdType.NATIVE -> showNativeAd(context,isLarge, adContainer, callback,isCompact)
            AppAdType.KP -> callback?.onClose()
            AppAdType.CP -> callback?.onClose()
        }
    }

    /**
     * Only the MAX platform displays anything. The callback is never registered on the ad here, so
     * on success it is not called by this method.
     */
    fun showBanner(adContainer: ViewGroup, callback: AdCallback?) {
        if (appAdTag.adType != AppAdType.BANNER) {
            callback?.onClose()
            return
        }

        when (appAdTag.adPlatform) {
            AppAdPlatform.MAX -> {
                // For MAX, ad must be a MaxBannerAd or the cast throws ClassCastException.
                adContainer.visibility = View.VISIBLE
                AdManager.logger.log("show:${appAdTag.placementName} is max banner")
                (ad as MaxBannerAd).showIn(adContainer)

            }
            AppAdPlatform.GGADB -> {
                AdManager.logger.log("show:${appAdTag.placementName}'s cache not support banner")
                callback?.onClose()
            }
            AppAdPlatform.UNKNOWN -> callback?.onClose()
        }
    }

     fun showInterstitial(activity: Activity, callback: AdCallback?) {
        if (appAdTag.adType != AppAdType.CP) {
            callback?.onClose()
            return
        }
        // The listener is attached before the platform branch, so the callback is set even on the
        // UNKNOWN path, which also calls onClose directly.
        callback?.let { ad.setListener(it) }

        when (appAdTag.adPlatform) {
            // The ad must be a CpLoader, or the cast throws ClassCastException.
            AppAdPlatform.MAX -> {

                AdManager.logger.log("${appAdTag.placementName} is max cp")
                (ad as CpLoader).show()
            }
            // For GGADB, ad must be an InterstitialAdLoader, and requireAd supplies the loaded ad to show on
            // activity.
            AppAdPlatform.GGADB -> {
                AdManager.logger.log("${appAdTag.placementName} is admob cp")
                (ad as InterstitialAdLoader).requireAd().show(activity)
            }

            AppAdPlatform.UNKNOWN -> callback?.onClose()
        }
    }

    fun showAppOpen(activity: Activity, callback: AdCallback?) {
        if (appAdTag.adType != AppAdType.KP) {
            callback?.onClose()
            return
        }
        callback?.let { ad.setListener(it) }

        when (appAdTag.adPlatform) {
            // A KP tag on MAX only logs and closes, even though the listener was already set
            // above.
            AppAdPlatform.MAX -> {

                AdManager.logger.log("show:${appAdTag.placementName}\' cache not support max kp")
                callback?.onClose()
            }
            // The ad must be an AppKP; requireAd supplies the loaded ad that is shown on activity.
            AppAdPlatform.GGADB -> {
                AdManager.logger.log("show:${appAdTag.placementName} is admob kp")
                (ad as AppKP).requireAd().show(activity)
            }
            AppAdPlatform.UNKNOWN -> callback?.onClose()
        }
    }

    fun showNativeView(context: Context, style: NativeStyle, adContainer: ViewGroup, callback: AdCallback?) {
        if (appAdTag.adType != AppAdType.NATIVE) {
            callback?.onClose()
            return
        }
        AdManager.logger.log("show:${appAdTag.placementName} showNative")

        adContainer.visibility = View.VISIBLE
        val view = SpeedBoosterVpnAdView(context)
        // The listener is set before bindStyle, so the ad's events reach the callback from the
        // moment the view is bound.
        callback?.let { ad.setListener(it) }
        view.bindStyle(appAdTag, ad, style)
        // Clearing first keeps exactly one ad view in the container, so repeated calls don't stack
        // views.
        adContainer.also {
            it.removeAllViews()
            it.addView(view)
        }
    }

    fun showNativeAd(
        context: Context,
        isLarge: Boolean,
        adContainer: ViewGroup,
        callback: AdCallback?,
        isCompact: Boolean = false
    ) {
        if (appAdTag.adType != AppAdType.NATIVE) {
            callback?.onClose()
            return
        }
        AdManager.logger.log("show:${appAdTag.placementName} showNative")

        adContainer.visibility = View.VISIBLE
        val view = SpeedBoosterVpnAdView(context)
        callback?.let { ad.setListener(it) }
        // bindAd takes the size flags, whereas showNativeView passes a NativeStyle to bindStyle.
        view.bindAd(appAdTag,isLarge, isCompact ,ad)
        adContainer.also {
            it.removeAllViews()
            it.addView(view)
        }
    }
}
