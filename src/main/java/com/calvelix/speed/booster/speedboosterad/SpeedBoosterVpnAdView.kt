/*
 * Shows one native ad at a time inside a FrameLayout that stays hidden until a bind call. bindAd
 * and bindStyle route by the tag's platform. For GGADB, one of five layouts is inflated and the
 * AdMob NativeAd's assets are wired into its NativeAdView. For MAX, an empty container is inflated
 * and the controller draws into it. Each bind method removes all current children before
 * inflating, so only the latest layout shows. The last controller of each platform is kept in a
 * field so a different controller or detaching from the window releases it.
 */
package com.calvelix.speed.booster.speedboosterad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.nativead.NativeAd
import com.calvelix.speed.booster.databinding.SpeedBoosterSuperAdBannerBigBinding
import com.calvelix.speed.booster.databinding.SpeedBoosterSuperAdBannerBinding
import com.calvelix.speed.booster.databinding.SpeedBoosterSuperAdLrBinding
import com.calvelix.speed.booster.databinding.SpeedBoosterSuperAdMaxNativeBinding
import com.calvelix.speed.booster.databinding.SpeedBoosterSuperAdNative2Binding
import com.calvelix.speed.booster.databinding.SpeedBoosterSuperAdNativeBinding

import unnamed.AdMobNativeAdController
import unnamed.AppAd
import unnamed.AppAdTag
import unnamed.MaxNativeAdController

class SpeedBoosterVpnAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last AdMob controller bound. Its ad is destroyed when a different controller is bound or
     * when the view detaches.
     */
    private var ggAd: AdMobNativeAdController? = null
    /**
     * Last MAX controller bound. closeAd is called on it when a different controller is bound or
     * when the view detaches.
     */
    private var maxAd: MaxNativeAdController? = null
    /**
     * One binding per layout. Each bind method destroys only the NativeAdView held by its own
     * binding field before inflating again; the other fields keep their last value.
     */
    private var bannerBinding: SpeedBoosterSuperAdBannerBinding? = null
    private var bannerBigBinding: SpeedBoosterSuperAdBannerBigBinding? = null
    private var nativeBinding: SpeedBoosterSuperAdNativeBinding? = null
    private var native2Binding: SpeedBoosterSuperAdNative2Binding? = null
    private var lrBinding: SpeedBoosterSuperAdLrBinding? = null
    private var maxNativeBinding: SpeedBoosterSuperAdMaxNativeBinding? = null

    init {
        // Starts GONE so the view takes no layout space until a bind call makes it VISIBLE.
        visibility = GONE
    }

    /**
     * For GGADB, the two flags choose the layout: isBig and isLrShow gives bindLr, isBig alone
     * gives bindNative, and no isBig gives bindBanner. For example, isBig=false with isLrShow=true
     * still gives the banner. For MAX, both flags are ignored.
     */
    fun bindAd(appAdTag: AppAdTag, isBig: Boolean, isLrShow: Boolean, appAd: AppAd) {
        // This is set before the platform check. An UNKNOWN tag leaves the view visible with
        // whatever children it already had.
        visibility = VISIBLE
        if (appAdTag.adPlatform == AppAdPlatform.GGADB) {
            // The cast throws ClassCastException if the controller does not match the tag's
            // platform. The field is kept so onDetachedFromWindow can destroy the ad; an earlier
            // controller's ad is destroyed here.
            if (ggAd !== appAd) ggAd?.ad?.destroy()
            // After this cast, appAd is smart-cast, so appAd.ad below is the AdMob NativeAd.
            ggAd = appAd as AdMobNativeAdController
            if (isBig) {
                if (isLrShow) {
                    bindLr(appAd.ad)
                } else {
                    bindNative(appAd.ad)
                }
            } else {
                bindBanner(appAd.ad)
            }
        } else if (appAdTag.adPlatform == AppAdPlatform.MAX) {
            // Kept so onDetachedFromWindow can close this ad; an earlier controller is closed here.
            if (maxAd !== appAd) maxAd?.closeAd()
            maxAd = appAd as MaxNativeAdController
            // A MAX ad renders itself into the container that bindMax inflates; no asset wiring
            // happens here.
            bindMax(appAd)
        }
    }

    /**
     * Same routing and release steps as bindAd, but the style picks among all five AdMob layouts.
     * The when covers every NativeStyle, so adding a style needs a new branch here. For MAX, the
     * style is ignored.
     */
    fun bindStyle(appAdTag: AppAdTag, appAd: AppAd, style: NativeStyle) {
        visibility = VISIBLE
        if (appAdTag.adPlatform == AppAdPlatform.GGADB) {
            if (ggAd !== appAd) ggAd?.ad?.destroy()
            ggAd = appAd as AdMobNativeAdController
            when (style) {
                NativeStyle.BIG_1 -> {
                    // ggAd was assigned just above, so the !! cannot fail in any branch.
                    bindNative(ggAd!!.ad)
                }

                NativeStyle.BIG_2 -> {
                    bindNative2(ggAd!!.ad)
                }

                NativeStyle.BIG_LR -> {
                    bindLr(ggAd!!.ad)
                }

                NativeStyle.BANNER -> {
                    bindBanner(ggAd!!.ad)
                }

                NativeStyle.BANNER_BIG -> {
                    bindBannerBig(ggAd!!.ad)
                }
            }
        } else if (appAdTag.adPlatform == AppAdPlatform.MAX) {
            if (maxAd !== appAd) maxAd?.closeAd()
            maxAd = appAd as MaxNativeAdController
            bindMax(appAd)
        }
    }

    /**
     * Order matters. First the old ad view is destroyed, then children are cleared, then the
     * layout is inflated and attached. Next the asset views are registered and filled, and
     * setNativeAd is called last. A missing body, icon or call-to-action is made INVISIBLE rather
     * than GONE, so the layout keeps its space and does not shift.
     */
    fun bindNative(nativeAd: NativeAd) {
        nativeBinding?.adView?.destroy()
        removeAllViews()
        // attachToParent=true adds the inflated layout as this view's child, so no separate
        // addView is needed.
        nativeBinding = SpeedBoosterSuperAdNativeBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Registering each asset view with the NativeAdView tells the SDK which view shows which
        // asset.
        nativeBinding?.adView?.apply {
            this.headlineView = nativeBinding?.headlineView
            this.bodyView = nativeBinding?.bodyView
            this.iconView = nativeBinding?.iconView
            this.callToActionView = nativeBinding?.actionButton
            this.mediaView = nativeBinding?.mediaView
        }

        (nativeBinding?.adView?.headlineView as TextView).text = nativeAd.headline

        // Ensure valid media content before setting it
        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            nativeBinding?.adView?.mediaView?.setMediaContent(mediaContent)
        }

        // Visibility is set on both branches because a view reused from the layout might not start
        // VISIBLE.
        if (nativeAd.body == null) {
            nativeBinding?.adView?.bodyView?.visibility = View.INVISIBLE
        } else {
            nativeBinding?.adView?.bodyView?.visibility = View.VISIBLE
            (nativeBinding?.adView?.bodyView as? TextView)?.text = nativeAd.body
        }

        if (nativeAd.icon == null) {
            nativeBinding?.adView?.iconView?.visibility = View.INVISIBLE
        } else {
            nativeBinding?.adView?.iconView?.visibility = View.VISIBLE
            (nativeBinding?.adView?.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
        }

        if (nativeAd.callToAction == null) {
            nativeBinding?.adView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            nativeBinding?.adView?.callToActionView?.visibility = View.VISIBLE
            (nativeBinding?.adView?.callToActionView as? Button)?.text = nativeAd.callToAction
        }
        // This is called after every asset view is registered and filled, so the SDK sees the
        // final views.
        nativeBinding?.adView?.setNativeAd(nativeAd)
        // These run after setNativeAd, so this clickability is the final state. The call-to-action
        // view is not in this list and keeps its own setting.
        nativeBinding?.adView?.isClickable = false
        nativeBinding?.adView?.headlineView?.isClickable = false
        nativeBinding?.adView?.mediaView?.isClickable = false
        nativeBinding?.adView?.bodyView?.isClickable = false
        nativeBinding?.adView?.iconView?.isClickable = false
    }

    /**
     * Same steps and rules as bindNative, using the second big layout and its own binding field.
     */
    fun bindNative2(nativeAd: NativeAd) {
        native2Binding?.adView?.destroy()
        removeAllViews()
        native2Binding = SpeedBoosterSuperAdNative2Binding.inflate(
            LayoutInflater.from(context), this, true
        )
        native2Binding?.adView?.apply {
            this.headlineView = native2Binding?.headlineView
            this.bodyView = native2Binding?.bodyView
            this.iconView = native2Binding?.iconView
            this.callToActionView = native2Binding?.actionButton
            this.mediaView = native2Binding?.mediaView
        }

        (native2Binding?.adView?.headlineView as TextView).text = nativeAd.headline

        // Ensure valid media content before setting it
        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            native2Binding?.adView?.mediaView?.setMediaContent(mediaContent)
        }

        if (nativeAd.body == null) {
            native2Binding?.adView?.bodyView?.visibility = View.INVISIBLE
        } else {
            native2Binding?.adView?.bodyView?.visibility = View.VISIBLE
            (native2Binding?.adView?.bodyView as? TextView)?.text = nativeAd.body
        }

        if (nativeAd.icon == null) {
            native2Binding?.adView?.iconView?.visibility = View.INVISIBLE
        } else {
            native2Binding?.adView?.iconView?.visibility = View.VISIBLE
            (native2Binding?.adView?.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
        }

        if (nativeAd.callToAction == null) {
            native2Binding?.adView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            native2Binding?.adView?.callToActionView?.visibility = View.VISIBLE
            (native2Binding?.adView?.callToActionView as? Button)?.text = nativeAd.callToAction
        }
        native2Binding?.adView?.setNativeAd(nativeAd)
        native2Binding?.adView?.isClickable = false
        native2Binding?.adView?.headlineView?.isClickable = false
        native2Binding?.adView?.mediaView?.isClickable = false
        native2Binding?.adView?.bodyView?.isClickable = false
        native2Binding?.adView?.iconView?.isClickable = false
    }

    /**
     * A smaller layout: no media view is registered and no clickability is changed, so every asset
     * view keeps the state setNativeAd leaves.
     */
    fun bindBanner(nativeAd: NativeAd) {
        bannerBinding?.nativeAdView?.destroy()
        removeAllViews()
        bannerBinding = SpeedBoosterSuperAdBannerBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        bannerBinding?.nativeAdView?.apply {
            this.headlineView = bannerBinding?.headlineText
            this.bodyView = bannerBinding?.bodyText
            this.iconView = bannerBinding?.iconImage
            this.callToActionView = bannerBinding?.callToActionButton
        }

        (bannerBinding?.nativeAdView?.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            bannerBinding?.nativeAdView?.bodyView?.visibility = View.INVISIBLE
        } else {
            bannerBinding?.nativeAdView?.bodyView?.visibility = View.VISIBLE
            (bannerBinding?.nativeAdView?.bodyView as? TextView)?.text = nativeAd.body
        }

        if (nativeAd.icon == null) {
            bannerBinding?.nativeAdView?.iconView?.visibility = View.INVISIBLE
        } else {
            bannerBinding?.nativeAdView?.iconView?.visibility = View.VISIBLE
            (bannerBinding?.nativeAdView?.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
        }

        if (nativeAd.callToAction == null) {
            bannerBinding?.nativeAdView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            bannerBinding?.nativeAdView?.callToActionView?.visibility = View.VISIBLE
            (bannerBinding?.nativeAdView?.callToActionView as? Button)?.text = nativeAd.callToAction
        }
        bannerBinding?.nativeAdView?.setNativeAd(nativeAd)
    }

    /**
     * Same steps as bindBanner with the larger banner layout and its own binding field.
     */
    fun bindBannerBig(nativeAd: NativeAd) {
        bannerBigBinding?.nativeAdView?.destroy()
        removeAllViews()
        bannerBigBinding = SpeedBoosterSuperAdBannerBigBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        bannerBigBinding?.nativeAdView?.apply {
            this.headlineView = bannerBigBinding?.headlineText
            this.bodyView = bannerBigBinding?.bodyText
            this.iconView = bannerBigBinding?.iconImage
            this.callToActionView = bannerBigBinding?.callToActionButton
        }

        (bannerBigBinding?.nativeAdView?.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            bannerBigBinding?.nativeAdView?.bodyView?.visibility = View.INVISIBLE
        } else {
            bannerBigBinding?.nativeAdView?.bodyView?.visibility = View.VISIBLE
            (bannerBigBinding?.nativeAdView?.bodyView as? TextView)?.text = nativeAd.body
        }

        if (nativeAd.icon == null) {
            bannerBigBinding?.nativeAdView?.iconView?.visibility = View.INVISIBLE
        } else {
            bannerBigBinding?.nativeAdView?.iconView?.visibility = View.VISIBLE
            (bannerBigBinding?.nativeAdView?.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
        }

        if (nativeAd.callToAction == null) {
            bannerBigBinding?.nativeAdView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            bannerBigBinding?.nativeAdView?.callToActionView?.visibility = View.VISIBLE
            (bannerBigBinding?.nativeAdView?.callToActionView as? Button)?.text = nativeAd.callToAction
        }
        bannerBigBinding?.nativeAdView?.setNativeAd(nativeAd)
    }

    /**
     * Same steps as bindNative, including media content and turning off clickability, but the
     * layout's views are named headlineText, bodyText, iconImage and callToActionButton.
     */
    fun bindLr(nativeAd: NativeAd) {
        lrBinding?.nativeAdView?.destroy()
        removeAllViews()
        lrBinding = SpeedBoosterSuperAdLrBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        lrBinding?.nativeAdView?.apply {
            this.headlineView = lrBinding?.headlineText
            this.bodyView = lrBinding?.bodyText
            this.iconView = lrBinding?.iconImage
            this.callToActionView = lrBinding?.callToActionButton
            this.mediaView = lrBinding?.mediaView
        }

        (lrBinding?.nativeAdView?.headlineView as TextView).text = nativeAd.headline

        // Ensure valid media content before setting it
        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            lrBinding?.nativeAdView?.mediaView?.setMediaContent(mediaContent)
        }

        if (nativeAd.body == null) {
            lrBinding?.nativeAdView?.bodyView?.visibility = View.INVISIBLE
        } else {
            lrBinding?.nativeAdView?.bodyView?.visibility = View.VISIBLE
            (lrBinding?.nativeAdView?.bodyView as? TextView)?.text = nativeAd.body
        }

        if (nativeAd.icon == null) {
            lrBinding?.nativeAdView?.iconView?.visibility = View.INVISIBLE
        } else {
            lrBinding?.nativeAdView?.iconView?.visibility = View.VISIBLE
            (lrBinding?.nativeAdView?.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
        }

        if (nativeAd.callToAction == null) {
            lrBinding?.nativeAdView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            lrBinding?.nativeAdView?.callToActionView?.visibility = View.VISIBLE
            (lrBinding?.nativeAdView?.callToActionView as? Button)?.text = nativeAd.callToAction
        }
        lrBinding?.nativeAdView?.setNativeAd(nativeAd)
        lrBinding?.nativeAdView?.isClickable = false
        lrBinding?.nativeAdView?.headlineView?.isClickable = false
        lrBinding?.nativeAdView?.mediaView?.isClickable = false
        lrBinding?.nativeAdView?.bodyView?.isClickable = false
        lrBinding?.nativeAdView?.iconView?.isClickable = false
    }

    /**
     * Clears the children and inflates a bare container, then gives it to the controller's showAd.
     * No NativeAdView here is destroyed.
     */
    fun bindMax(maxNativeAdController: MaxNativeAdController) {
        removeAllViews()
        maxNativeBinding = SpeedBoosterSuperAdMaxNativeBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // maxNativeBinding was assigned on the line above, so the !! holds.
        maxNativeAdController.showAd(maxNativeBinding!!.container)
    }

    // Release the loaded ads once the view leaves the window
    override fun onDetachedFromWindow() {
        // Both platforms are released because the view may have been bound to each in turn. The
        // fields keep their references after this.
        ggAd?.ad?.destroy()
        maxAd?.closeAd()
        super.onDetachedFromWindow()
    }
}
