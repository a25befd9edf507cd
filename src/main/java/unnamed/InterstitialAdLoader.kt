/*
 * Wraps one AdMob interstitial. adLoadCallback stores the loaded ad, attaches the full-screen and
 * paid-event listeners, then tells internalListener. Full-screen events record shows and clicks
 * through AdEventTracker and forward them to the same listener. The ad field stays null until a
 * load succeeds.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.c
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdLoader(context: Context, appAdTag: AppSimpleAdTag) :
    AppAd(appAdTag) {
    private var ad: InterstitialAd? = null
    /**
     * Set once and never reset, so one instance reports at most one click.
     */
    private var clicked = false

    /**
     * Throws if called before onAdLoaded has stored an ad.
     */
    fun requireAd(): InterstitialAd = ad!!

    val adLoadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            super.onAdLoaded(ad)
            this@InterstitialAdLoader.ad = ad
            // Callbacks are attached before onLoaded, so a show started from that listener already
            // reports its events.
            this@InterstitialAdLoader.ad!!.setFullScreenContentCallback(fullScreenCallback)
            this@InterstitialAdLoader.ad!!.setOnPaidEventListener { value ->
                val adapterName = this@InterstitialAdLoader.ad!!.responseInfo?.a() ?: ""
                reportAdValue(value, adapterName)
            }

            internalListener?.onLoaded(this@InterstitialAdLoader)
        }

        override fun onAdFailedToLoad(error: c) {
            super.onAdFailedToLoad(error)
            internalListener?.onFailed(error.a(), error.c())
        }
    }

    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            // only the first click is reported
            if (!clicked) {
                clicked = true
                AdEventTracker.recordClick(context, appAdTag)
                internalListener?.onClicked()
            }
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            internalListener?.onClose()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AdEventTracker.recordShow(context, appAdTag)
            internalListener?.onShown()
        }
    }
}
