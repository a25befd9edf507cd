/*
 * Builds the ad objects behind a placement. AdLoader.loadAd chooses by platform and then by ad
 * type, hands interstitial, app-open and native ads to their loaders, and reports unsupported
 * cases through onFail with code -500. Each AppAd subclass wraps one SDK ad and turns its events
 * into calls on internalListener: loaded, failed, shown after recording the show, clicked after
 * recording only the first click, and closed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.calvelix.speed.booster.speedboosterad.AppAdPlatform
import com.calvelix.speed.booster.speedboosterad.AppAdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.c
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/** Loads one ad unit of a placement on the placement's platform and reports the ad or the failure. */
class AdLoader {
    fun loadAd(
        context: Context, appAdTag: AppAdTag, adUnitId: String,
        onSuccess: (AppAd) -> Unit, onFail: (Int, String) -> Unit,
    ) {
        // MAX ads of every type go to AppAdLoader; only GGADB is split by ad type here.
        when (appAdTag.adPlatform) {
            AppAdPlatform.MAX -> AppAdLoader().load(context, appAdTag, adUnitId, onSuccess, onFail)
            AppAdPlatform.GGADB -> when (appAdTag.adType) {
                AppAdType.CP -> {
                    val loader = InterstitialAdLoader(context, appAdTag.withId(adUnitId))
                    loader.setListener(CpLoadListener(onSuccess, onFail))
                    // The interstitial load is started here, with loader.adLoadCallback receiving
                    // the result, while the KP and native loaders start their own loads.
                    InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), loader.adLoadCallback)
                }
                AppAdType.KP -> {
                    val loader = AppKP(context, appAdTag.withId(adUnitId))
                    loader.setListener(CpLoadListener(onSuccess, onFail))
                    loader.loadAd(adUnitId, context)
                }
                AppAdType.NATIVE -> {
                    val loader = AdMobNativeAdController(context, appAdTag.withId(adUnitId))
                    loader.setListener(NativeLoadListener(onSuccess, onFail))
                    loader.loadAd(adUnitId, context)
                }
                // Both this case and an unknown platform report code -500; only the message tells
                // them apart.
                AppAdType.BANNER -> onFail(-500, "${appAdTag.placementName} banner not supported")
            }
            AppAdPlatform.UNKNOWN -> onFail(-500, "${appAdTag.placementName} platform unknown")
        }
    }
}

/** A MAX interstitial. */
class CpLoader(private val context: Context, private val tag: AppSimpleAdTag) : AppAd(tag) {
    private var ad: MaxInterstitialAd? = null
    /**
     * Limits click recording and onClicked to the first click on this ad object, however many
     * clicks the SDK reports.
     */
    private var clicked = false

    fun loadAd(id: String, context: Context) {
        // The listener is attached before loadAd starts, so the load result always has a receiver.
        ad = MaxInterstitialAd(id, context).apply {
            setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    internalListener.onLoaded(this@CpLoader)
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                    // A null error still fails, with code -500 and a fixed message.
                    internalListener.onFailed(error?.code ?: -500, error?.message ?: "no error msg")
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    // The show is recorded before internalListener hears of it.
                    AdEventTracker.recordShow(this@CpLoader.context, tag)
                    internalListener.onShown()
                }

                override fun onAdClicked(ad: MaxAd) {
                    if (!clicked) {
                        clicked = true
                        AdEventTracker.recordClick(this@CpLoader.context, tag)
                        internalListener.onClicked()
                    }
                }

                override fun onAdHidden(ad: MaxAd) {
                    internalListener.onClose()
                }

                // Reported as a close, so from internalListener's side a failed display ends the
                // same way as a hidden ad.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
                    internalListener.onClose()
                }
            })
            loadAd()
        }
    }

    fun show() {
        // Does nothing until loadAd has set ad.
        ad?.showAd()
    }
}

/** An AdMob app-open ad. */
class AppKP(private val context: Context, private val tag: AppSimpleAdTag) : AppAd(tag) {
    private var ad: AppOpenAd? = null
    private var clicked = false

    /**
     * Valid only after onAdLoaded has stored the ad; before that, the !! throws
     * NullPointerException.
     */
    fun requireAd(): AppOpenAd = ad!!

    fun loadAd(id: String, context: Context) {
        AppOpenAd.load(context, id, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                this@AppKP.ad = ad
                // The content callback and paid-event listener are attached before anyone is told
                // the ad loaded, so every show has them in place.
                ad.setFullScreenContentCallback(fullScreenCallback)
                // Each paid event goes to reportAdValue with the response info's a() value, or an
                // empty string when there is no response info.
                ad.setOnPaidEventListener { value -> reportAdValue(value, ad.responseInfo?.a() ?: "") }
                internalListener.onLoaded(this@AppKP)
            }

            override fun onAdFailedToLoad(error: c) {
                // The error's a() and c() are passed on unchanged as onFailed's error and msg.
                internalListener.onFailed(error.a(), error.c())
            }
        })
    }

    /**
     * Initialised at construction, like every property, so it exists before any load callback can
     * use it.
     */
    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            if (!clicked) {
                clicked = true
                AdEventTracker.recordClick(context, tag)
                internalListener.onClicked()
            }
        }

        // Dismissal is the close event, and an impression, not a show call, counts as shown.
        override fun onAdDismissedFullScreenContent() {
            internalListener.onClose()
        }

        override fun onAdImpression() {
            AdEventTracker.recordShow(context, tag)
            internalListener.onShown()
        }
    }
}

/** An AdMob native ad (the holder SpeedBoosterVpnAdView binds). */
class AdMobNativeAdController(private val context: Context, private val tag: AppSimpleAdTag) : AppAd(tag) {
    /**
     * Reading ad before forNativeAd has run throws UninitializedPropertyAccessException.
     */
    lateinit var ad: NativeAd
    private var clicked = false

    fun loadAd(id: String, context: Context) {
        // The SDK's AdLoader is named in full because this file declares its own class called
        // AdLoader.
        com.google.android.gms.ads.AdLoader.Builder(context, id)
            .forNativeAd { nativeAd ->
                ad = nativeAd
                // this is the controller here, because the lambda is not an object expression.
                internalListener.onLoaded(this)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: c) {
                    internalListener.onFailed(error.a(), error.c())
                }

                // As with the app-open ad, an impression counts as shown. This listener raises no
                // close event for native ads.
                override fun onAdImpression() {
                    AdEventTracker.recordShow(context, tag)
                    internalListener.onShown()
                }

                override fun onAdClicked() {
                    if (!clicked) {
                        clicked = true
                        AdEventTracker.recordClick(context, tag)
                        internalListener.onClicked()
                    }
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}

/** Called right before an interstitial shows; nothing to prepare. */
object SdkHelper {
    fun prepare(activity: Activity) {}
}
