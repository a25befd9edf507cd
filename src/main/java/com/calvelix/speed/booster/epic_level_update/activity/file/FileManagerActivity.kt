/*
 * Runs a file-manager screen whose three Compose areas share one FileManagerViewModel, with a
 * native banner ad in a frame below them. A load listener and an early request prepare the bottom
 * placement. The view model's state flow is watched, and the first time it reports not scanning,
 * two more placements are requested. Once AdLifecycleHelper.whenReady fires, the bottom placement
 * is requested again and its cached ad is shown. The listener also shows the banner when a load
 * completes outside a scan, so the ad appears whichever of the two happens first.
 */
package com.calvelix.speed.booster.epic_level_update.activity.file

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivityFileManagerBinding
import com.calvelix.speed.booster.speedboosterad.NativeStyle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AdCallback
import unnamed.LoadListener
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AppAdTag
import unnamed.AdLifecycleHelper
import unnamed.FileManageBottomWidget
import unnamed.FileManagerTopWidget
import unnamed.ScanningWidget
import unnamed.setThemedContent

class FileManagerActivity : SpeedBoosterSuperActivity<ActivityFileManagerBinding>() {

    /**
     * Read once per instance, then compared by equality in the listener to pick out this screen's
     * loads.
     */
    private val fileNativeAdTag = AdPlacements.getInstance().getFilenaAds()

    override fun initView(view: ActivityFileManagerBinding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // 1. 初始化返回键控制器
        AdLifecycleHelper.attach(this)
        AdLifecycleHelper.prepare(this)
        // 2. 预加载底部广告
        AdManager.getInstance().addLoadListener(this, fileNativeAdTag, adListener)
        AdManager.getInstance().requestAd(this, fileNativeAdTag)
        // This local flag is captured by the collector. The state flow emits many non-scanning
        // states, and the flag keeps the follow-up ad requests and banner set-up to a single run.
        var isInit = false
        lifecycleScope.launch {
            viewModel.state.onEach { state ->
                if (!state.isScanning) {
                    // 初始化扫描完后的广告
                    if (!isInit) {
                        isInit = true
                        AdManager.getInstance().requestAd(this@FileManagerActivity, AdPlacements.getInstance().getAFunAds())
                        AdManager.getInstance().requestAd(this@FileManagerActivity, AdPlacements.getInstance().getFunNative())
                        // Once the activity is resumed (and any scan interstitial closed), the bottom
                        // placement is requested again and whatever is already cached is shown.
                        AdLifecycleHelper.whenReady(this@FileManagerActivity) {
                            //再次加载
                            AdManager.getInstance().requestAd(this@FileManagerActivity, fileNativeAdTag)
                            showBannerAd()
                        }
                    }
                }
            }.collect()
        }
        // All three widgets receive the same view model instance, so scan state and results are
        // shared between them.
        view.thirdComposeView.setThemedContent {
            ScanningWidget(viewModel)
        }
        view.secondComposeView.setThemedContent {
            FileManagerTopWidget(viewModel)
        }
        view.firstComposeView.setThemedContent {
            FileManageBottomWidget(viewModel)
        }

    }

    private val adListener: LoadListener = object : LoadListener {
        override fun onAdLoaded(appAdTag: AppAdTag) {
            // Loads for other placements are ignored. A load that finishes while scanning is not
            // shown here; the post-scan action shows it from the cache later.
            if (appAdTag == fileNativeAdTag) {
                // 只有非扫描中才展示扫描完成后的广告
                if (!viewModel.state.value.isScanning) {
                    showBannerAd()
                }
            }
        }

        // Failures change nothing on screen.
        override fun onAdLoadFailed(appAdTag: AppAdTag, msg: String) {

        }
    }
    private val viewModel by viewModels<FileManagerViewModel>()

    /**
     * Does nothing if the binding is gone or nothing is cached for the bottom placement. Otherwise
     * it makes the frame visible and renders the ad in the big banner style. Both the listener and
     * the post-scan block call it, so it can run more than once.
     */
    private fun showBannerAd() {
        binding?.let { view ->
            val cachedAd = AdManager.getInstance().getCachedAd(fileNativeAdTag)
            cachedAd?.let {
                view.frameLayout.visibility = View.VISIBLE
                cachedAd.show(
                    this@FileManagerActivity,
                    view.frameLayout,
                    NativeStyle.BANNER_BIG,
                    object : AdCallback {
                        override fun onAdClicked() {

                        }

                        // When the ad hides, the frame is collapsed and emptied, so the next show
                        // starts from an empty container.
                        override fun onAdHidden() {
                            binding?.frameLayout?.visibility = View.GONE
                            binding?.frameLayout?.removeAllViews()
                        }

                        override fun onClose() {

                        }

                    })
            }
        }
    }
}
