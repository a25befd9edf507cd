/*
 * Hosts the clipboard cleaner screens and a banner ad, all backed by one shared
 * ClipboardViewModel. initView sets up an edge-to-edge status bar, registers an ad listener and
 * requests the banner. It then collects the view model's uiState, and the first state with
 * scanning finished triggers further ad requests and shows the banner once the ad helper reports
 * ready. Three Compose views each render one screen from the same view model. showBannerAd runs
 * only when both a binding and a cached ad exist, and it hides and empties the container when the
 * ad is hidden.
 */
package com.calvelix.speed.booster.epic_level_update.activity.clipboard

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivityClipboardBinding
import com.calvelix.speed.booster.speedboosterad.NativeStyle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.AdCallback
import unnamed.LoadListener
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AdLifecycleHelper
import unnamed.AppAdTag
import unnamed.ClipboardContentScreen
import unnamed.ClipboardContentTopScreen
import unnamed.ClipboardScanningScreen
import unnamed.setThemedContent

class ClipboardActivity : SpeedBoosterSuperActivity<ActivityClipboardBinding>() {
    val viewModel: ClipboardViewModel by viewModels()
    /**
     * Placement tag for the banner; the listener registration, both banner requests and the cache
     * lookup in showBannerAd all use this same tag.
     */
    private val appAdTag = AdPlacements.getInstance().getFilenaAds()

    private val adListener = object : LoadListener {
        override fun onAdLoaded(tag: AppAdTag) {
            // A banner that finishes loading while a scan is running is not shown here; the
            // collector below can still show it after scanning ends.
            if (tag == appAdTag && !viewModel.uiState.value.isScanning) {
                showBannerAd()
            }
        }

        override fun onAdLoadFailed(tag: AppAdTag, error: String) {}
    }

    override fun initView(view: ActivityClipboardBinding) {
        // From Lollipop on, the layout draws under a transparent status bar; older versions fall
        // back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        AdLifecycleHelper.prepare(this)
        AdLifecycleHelper.attach(this)
        AdManager.getInstance().addLoadListener(this, appAdTag, adListener)
        AdManager.getInstance().requestAd(this, appAdTag)

        // The collector captures this local flag, so the extra ad requests run at most once per
        // initView call even though uiState keeps emitting.
        var secondaryAdLoaded = false
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (!state.isScanning && !secondaryAdLoaded) {
                    secondaryAdLoaded = true
                    AdManager.getInstance().requestAd(
                        this@ClipboardActivity,
                        AdPlacements.getInstance().getAFunAds()
                    )
                    AdManager.getInstance().requestAd(
                        this@ClipboardActivity,
                        AdPlacements.getInstance().getFunNative()
                    )
                    // The banner is requested again and shown only after the helper prepared and
                    // attached above reports ready.
                    AdLifecycleHelper.whenReady(this@ClipboardActivity) {
                        AdManager.getInstance().requestAd(this@ClipboardActivity, appAdTag)
                        showBannerAd()
                    }
                }
            }
        }

        view.thirdComposeView.setThemedContent {
            ClipboardScanningScreen(
                viewModel = viewModel,
            )
        }
        view.secondComposeView.setThemedContent {
            ClipboardContentTopScreen(
                viewModel = viewModel,
            )
        }
        view.firstComposeView.setThemedContent {
            ClipboardContentScreen(
                viewModel = viewModel,
            )
        }
    }

    private fun showBannerAd() {
        // A missing binding or no cached ad for appAdTag makes this a no-op, so both the listener
        // and the collector can call it without checks.
        val b = binding ?: return
        val wrapper = AdManager.getInstance().getCachedAd(appAdTag) ?: return
        b.frameLayout.visibility = View.VISIBLE
        wrapper.show(this, b.frameLayout, NativeStyle.BANNER_BIG, object : AdCallback {
            // Hiding the ad collapses the container and removes its views, so a later show starts
            // from an empty layout.
            override fun onAdHidden() {
                binding?.frameLayout?.visibility = View.GONE
                binding?.frameLayout?.removeAllViews()
            }

            override fun onAdShown() {}

            override fun onClose() {}
        })
    }
}
