/*
 * Loads one AppLovin MAX banner and reports its first load result, first click and first show to
 * an internal listener and an event tracker. It then moves the banner view into a host container.
 * Call loadAd before showIn, because showIn does nothing while adView is null and acts at most
 * once.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

internal class MaxBannerAd(private val context: Context, private val adTag: AppSimpleAdTag) : AppAd(adTag) {

    private var adView: MaxAdView? = null
    /**
     * loadFinished, clicked and attached are one-shot flags. Any load result, click or show call
     * after the first is ignored by the callbacks and by showIn.
     */
    private var loadFinished = false
    private var clicked = false
    private var attached = false

    fun loadAd(id: String, context: Context) {
        adView = MaxAdView(id, context)
        adView!!.setListener(adViewListener)
        adView!!.loadAd()
    }

    private val adViewListener = object : MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd?) {
            if (!loadFinished) {
                loadFinished = true
                internalListener?.onLoaded(this@MaxBannerAd)
            }
        }

        override fun onAdDisplayed(ad: MaxAd?) {}

        override fun onAdHidden(ad: MaxAd?) {
            internalListener?.onClose()
        }

        override fun onAdClicked(ad: MaxAd?) {
            if (!clicked) {
                // Auto refresh stops on the first click, so the clicked banner stays in place.
                adView!!.stopAutoRefresh()

                clicked = true
                AdEventTracker.recordClick(context, adTag)
                internalListener?.onClicked()
            }
        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            if (!loadFinished) {
                loadFinished = true
                // A missing error falls back to code -500 and a fixed message.
                internalListener?.onFailed(error?.code ?: -500,
                    error?.message ?: "no error msg")
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {}

        override fun onAdExpanded(ad: MaxAd?) {}

        override fun onAdCollapsed(ad: MaxAd?) {}
    }

    fun showIn(view: ViewGroup) {
        if (!attached && adView != null) {
            attached = true
            AdEventTracker.recordShow(context, adTag)
            internalListener?.onShown()

            // The host is cleared first. The banner is then detached from any previous parent,
            // because a View can have only one parent and addView would otherwise throw.
            view.removeAllViews()

            adView!!.let { banner ->
                banner.parent?.let {
                    if (it is ViewGroup) {
                        it.removeAllViews()
                    }
                }

                // The banner fills the width at a fixed height of 50 dp, converted to pixels.
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dpToPx(50F))
                view.addView(adView!!, params)
                view.visibility = View.VISIBLE
            }

        }
    }
}
