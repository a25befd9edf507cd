/*
 * Loads one AppLovin MAX native ad and places its view into a caller's container. loadAd creates a
 * MaxNativeAdLoader wired to the shared listener. The first load result, success or failure, sets
 * loadFinished and is reported to internalListener. On success the ad view's parts are made
 * non-clickable and the view and ad are stored. showAd does nothing until a view has been stored,
 * and closeAd also relies on it.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class MaxNativeAdController(private val context: Context, private val adTag: AppSimpleAdTag) : AppAd(adTag) {

    private var nativeAd: MaxAd? = null
    private var nativeAdView: MaxNativeAdView? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null

    /**
     * These flags make shows and clicks each tracked and reported at most once per controller,
     * even if the SDK calls back repeatedly.
     */
    private var shown = false
    private var clicked = false

    /**
     * Set by the first load callback, so any later success or failure callback is ignored.
     */
    private var loadFinished = false

    private val nativeAdListener = object : MaxNativeAdListener() {
        override fun onNativeAdClicked(ad: MaxAd) {
            super.onNativeAdClicked(ad)
            if (!clicked) {
                clicked = true
                AdEventTracker.recordClick(context, adTag)
                internalListener?.onClicked()
            }
        }

        override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
            super.onNativeAdLoadFailed(adUnitId, error)
            if (!loadFinished) {
                loadFinished = true
                // Falls back to code -500 and a fixed message when the SDK gives no error.
                internalListener?.onFailed(error?.code ?: -500, error?.message ?: "no error msg")
            }
        }

        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd?) {
            super.onNativeAdLoaded(nativeAdView, nativeAd)
            if (!loadFinished) {
                loadFinished = true
                // The loader is destroyed after the first result, while the loaded view and ad are
                // kept in fields.
                nativeAdLoader?.destroy()
                // If either the view or the ad is null, onLoaded is still reported but
                // nativeAdView stays null, so showAd later does nothing.
                if (nativeAdView != null && nativeAd != null) {
                    nativeAdView.advertiserTextView?.isClickable = false
                    nativeAdView.bodyTextView?.isClickable = false
                    nativeAdView.iconImageView?.isClickable = false
                    nativeAdView.mainView?.isClickable = false
                    nativeAdView.mediaContentViewGroup?.isClickable = false
                    nativeAdView.optionsContentViewGroup?.isClickable = false
                    nativeAdView.titleTextView?.isClickable = false
                    nativeAdView.mediaContentView?.isClickable = false
                    nativeAdView.optionsContentView?.isClickable = false
                    nativeAdView.isClickable = false

                    this@MaxNativeAdController.nativeAdView = nativeAdView
                    this@MaxNativeAdController.nativeAd = nativeAd
                }
                internalListener?.onLoaded(this@MaxNativeAdController)
            }
        }

    }

    fun closeAd() {
        internalListener?.onClose()
        // Empties the whole parent container instead of detaching only the ad view.
        if (nativeAdView!!.parent != null) {
            if (nativeAdView!!.parent is ViewGroup) {
                (nativeAdView!!.parent as ViewGroup).removeAllViews()
            }
        }
    }

    /**
     * pid is passed as the ad unit id. Calling this again replaces the loader, but loadFinished
     * stays true, so the new result is ignored.
     */
    fun loadAd(pid: String, context: Context) {
        nativeAdLoader = MaxNativeAdLoader(pid, context)
        nativeAdLoader!!.setNativeAdListener(nativeAdListener)
        nativeAdLoader!!.loadAd()
    }

    fun showAd(viewGroup: ViewGroup) {
        if (!shown && nativeAdView != null) {
            shown = true
            AdEventTracker.recordShow(context, adTag)
            internalListener?.onShown()

            // Clears the target, then empties any current parent, since Android will not add a
            // view that already has a parent.
            viewGroup.removeAllViews()
            if (nativeAdView!!.parent != null) {
                if (nativeAdView!!.parent is ViewGroup) {
                    (nativeAdView!!.parent as ViewGroup).removeAllViews()
                }
            }
            viewGroup.addView(nativeAdView!!)
        }
    }

}
