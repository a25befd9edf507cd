/*
 * Hosts the app manager screen: three Compose views drawn from one shared view model, a
 * transparent status bar and a native banner ad. The ad for this screen's placement is requested
 * as soon as the view is built, but the banner is only shown once the view model's scan state
 * reports no scan in progress, either from the load listener or from the one-time branch of the
 * state collector. The load listener is registered in initView and removed again in
 * onViewDestroyed.
 */
package com.calvelix.speed.booster.epic_level_update.activity.appamaner

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivityAppManagerBinding
import com.calvelix.speed.booster.speedboosterad.NativeStyle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AdCallback
import unnamed.AdLifecycleHelper
import unnamed.LoadListener
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AppAdTag
import unnamed.appManagerContentScreen
import unnamed.appManagerContentTopScreen
import unnamed.appManagerScanningScreen
import unnamed.setThemedContent

class AppManagerActivity : SpeedBoosterSuperActivity<ActivityAppManagerBinding>() {

    private val viewModel: AppManagerViewModel by viewModels()

    /**
     * The placement used for the banner here; the load listener, the requests below and loadBanner
     * all refer to the cached ad by this tag.
     */
    private val appAdTag = AdPlacements.getInstance().getFilenaAds()
    private val adListener = object : LoadListener {
        override fun onAdLoaded(tag: AppAdTag) {
            if (tag == appAdTag) {
                // A load that finishes mid-scan is ignored here; once the scan ends, the collector
                // in initView requests the ad again and shows the banner itself.
                if (!viewModel.scanState.value.isScanning) {
                    loadBanner()
                }
            }
        }

        override fun onAdLoadFailed(tag: AppAdTag, error: String) {
        }
    }

    override fun initView(binding: ActivityAppManagerBinding) {
        // 沉浸式：状态栏透明 + 内容延伸到状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        AdLifecycleHelper.attach(this)
        AdLifecycleHelper.prepare(this)
        AdManager.getInstance().addLoadListener(this, appAdTag, adListener)
        AdManager.getInstance().requestAd(this, appAdTag)

        // Local guard so the block below runs on the first non-scanning state only; later
        // emissions, such as a second scan finishing, don't request these ads again.
        var isAdLoaded = false
        lifecycleScope.launch {
            viewModel.scanState
                .onEach { state ->
                    if (!state.isScanning) {
                        if (!isAdLoaded) {
                            isAdLoaded = true
                            AdManager.getInstance().requestAd(this@AppManagerActivity, AdPlacements.getInstance().getAFunAds())
                            AdManager.getInstance().requestAd(this@AppManagerActivity, AdPlacements.getInstance().getFunNative())
                            // The banner is requested again and shown only once the helper
                            // attached above reports ready; if nothing is cached yet, loadBanner
                            // returns quietly and the load listener shows it when the ad arrives.
                            AdLifecycleHelper.whenReady(this@AppManagerActivity) {
                                AdManager.getInstance().requestAd(this@AppManagerActivity, appAdTag)
                                loadBanner()
                            }
                        }
                    }
                }.collect()
        }

        binding.thirdComposeView.setThemedContent {
            appManagerScanningScreen(viewModel)
        }
        binding.secondComposeView.setThemedContent {
            appManagerContentTopScreen(viewModel)
        }
        binding.firstComposeView.setThemedContent {
            appManagerContentScreen(viewModel)
        }
    }

    override fun onViewDestroyed(binding: ActivityAppManagerBinding) {
        super.onViewDestroyed(binding)
        // Pairs with addLoadListener in initView so that a load completing after the view is gone
        // does not reach loadBanner.
        AdManager.getInstance().removeLoadListener(this)
    }

    private fun loadBanner() {
        // Does nothing when the view is already gone or no ad is cached for the tag; otherwise the
        // frame is made visible before the ad is drawn into it.
        binding?.let { view ->
            val nativeAd = AdManager.getInstance().getCachedAd(appAdTag) ?: return
            view.frameLayout.visibility = View.VISIBLE
            nativeAd.show(
                this@AppManagerActivity,
                view.frameLayout,
                NativeStyle.BANNER_BIG,
                object : AdCallback {
                    // This reads binding again rather than view, so a close that arrives after
                    // the view is gone does nothing.
                    override fun onAdHidden() {
                        binding?.frameLayout?.visibility = View.GONE
                        binding?.frameLayout?.removeAllViews()
                    }

                    override fun onAdClicked() {
                    }

                    override fun onClose() {
                    }
                },
            )
        }
    }
}
