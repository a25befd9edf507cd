/*
 * Runs a junk-scan screen: listeners on the scan view update the size readout, status text and
 * clean button, and two animators drive the progress bar and blend the header gradient toward an
 * alert red. Scan start moves progress toward 0.9 over 4000 ms, the first size report starts the
 * color blend, and scan end takes both to 1 in 500 ms. The clean button calls deleteAll on the
 * scan view and, in its callback, opens the clean-animation screen; if the activity is not active,
 * that navigation waits until onViewResumed. Ads are requested in initView, and a banner is shown
 * once the scan placement loads.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.format.Formatter
import android.view.View
import android.view.WindowManager
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterJcleanBinding
import com.calvelix.speed.booster.speedboosterad.NativeStyle
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils
import unnamed.AdLifecycleHelper
import unnamed.AdCallback
import unnamed.LoadListener
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AdwinClient
import unnamed.AdScene
import unnamed.AppAd
import unnamed.AppAdTag
import unnamed.FileSizeUtils
import unnamed.IntentBuilder
import androidx.core.view.doOnLayout

class SpeedBoosterJCleanActivity : SpeedBoosterSuperActivity<ActivitySpeedBoosterJcleanBinding>() {

    /**
     * Header size captured in doOnLayout; colorAnimator builds each gradient at this size, so it
     * is 0 by 0 until the header has been laid out.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Last animated values; each animation starts from these, so retargeting from 0.9 to 1
     * continues from the current point instead of jumping back.
     */
    private var progress = 0f
    private var secondaryProgress = 0f
    /**
     * Sent to the next screen as the "junk_clean_no_garbage" extra.
     */
    private var noGarbage = false
    /**
     * Set when navigation is attempted while inactive; onViewResumed checks it and navigates
     * instead of resuming the animators.
     */
    private var pendingCleanStart = false

    private val startColor = Color.parseColor("#5f6eea")
    private val endColor = Color.parseColor("#65b1f8")
    /**
     * Blend target for both gradient ends: at secondaryProgress 0.9 each end is 90% of the way
     * from its own color to this one.
     */
    private val alertColor = Color.parseColor("#e74c3c")

    private val argbEvaluator = ArgbEvaluator()

    private val adTag = AdPlacements.getInstance().getCleanScanAds()
    /**
     * Reacts only to this screen's scan placement; loads for other tags are ignored.
     */
    private val adListener = object : LoadListener {
        override fun onAdLoaded(tag: AppAdTag) {
            if (tag == adTag) {
                loadBannerAd()
            }
        }

        override fun onAdLoadFailed(tag: AppAdTag, reason: String) {}
    }

    private fun buildGradient(colorStart: Int, colorEnd: Int, width: Int, height: Int) = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(colorStart, colorEnd)
    ).apply {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
        setSize(width, height)
    }

    override fun initView(binding: ActivitySpeedBoosterJcleanBinding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (
            AdwinShowUtils.shouldShow(AdwinShowUtils.AdwinLocationType.RESULT)
        ) {
            AdwinClient.require(AdScene.RESULT)
        }
        // doOnLayout runs once the header has a size, so the first gradient is built with real
        // dimensions.
        binding.headerLayout.doOnLayout { header ->
            viewWidth = header.width
            viewHeight = header.height
            val drawable = buildGradient(startColor, endColor, header.width, header.height)
            header.background = drawable
        }
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getAFunAds())
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getFunNative())
        // Added before the scan placement is requested and removed in onViewDestroyed.
        AdManager.getInstance().addLoadListener(this, adTag, adListener)
        AdManager.getInstance().requestAd(this, adTag)
        AdLifecycleHelper.attach(this)
        // Registered as a lifecycle observer, so the scan view receives this activity's lifecycle
        // events.
        lifecycle.addObserver(binding.junkScanView)

        binding.junkScanView.setOnStartListener {
            // Progress moves toward 90% while scanning and completes when the scan finishes
            binding.cleanButton.isEnabled = false
            binding.scanStatus.setText("Start scanning")
            animateProgress(0.9f, 4000)
        }

        binding.junkScanView.setOnFileNameListener { path ->
            binding.scanStatus.text = "Scanning:${path}"
        }

        // Shared by the size and end listeners: the color blend starts only on the first size
        // report, and the end listener finishes it only if it started, so with no size report the
        // header keeps its starting gradient.
        var animStarted = false
        binding.junkScanView.setOnSizeListener { scanned, cleanSize ->
            if (!animStarted) {
                animStarted = true
                animateSecondary(0.9f, 4000)
            }
            // Zero bytes is written directly as "0" and "B" instead of going through
            // FileSizeUtils.
            if (scanned == 0L) {
                binding.junkSize.text = "0"
                binding.junkUnit.text = "B"
            } else {
                binding.junkSize.text = FileSizeUtils.getFileSizeValue(this, scanned)
                binding.junkUnit.text = FileSizeUtils.getFileSizeUnitUpper(this, scanned)
            }

            // The button is enabled only while something is selected; its label uses cleanSize,
            // which can differ from the scanned total shown above.
            binding.cleanButton.isEnabled = binding.junkScanView.hasSelectedItems()
            binding.cleanButton.text = "clean " + Formatter.formatFileSize(this, cleanSize)
        }

        binding.junkScanView.setOnEndListener {
            binding.titleBar.dialogType = 2
            binding.scanStatus.text = "${getString(R.string.app_name)} doesn't delete your private data."
            // animateProgress cancels the running 4000 ms animation and goes from the current
            // value to 1; for example, if the scan ends at progress 0.6, the bar covers 0.6 to 1
            // in 500 ms.
            animateProgress(1f, 500)
            if (animStarted) {
                animateSecondary(1f, 500)
            }
            // With no junk, back skips the title bar dialog (backShowDialog false); otherwise back
            // shows it.
            if (!binding.junkScanView.hasJunkItems()) {
                binding.cleanButton.isEnabled = false
                binding.scanStatus.setText("No junks")
                binding.noData.text = "No Junks"
                binding.noData.visibility = View.VISIBLE
                binding.titleBar.backShowDialog = false
            } else {
                binding.cleanButton.isEnabled = binding.junkScanView.hasSelectedItems()
                binding.noData.visibility = View.GONE
                binding.titleBar.backShowDialog = true
            }
        }

        binding.cleanButton.setOnClickListener {
            // Disabled first, so further taps and the title bar's clean-now check cannot start a
            // second deleteAll.
            binding.cleanButton.setEnabled(false)
            binding.junkScanView.deleteAll {
                startCleanActivity()
            }
        }

        binding.titleBar.setOnCleanNowListener {
            // callOnClick runs the listener whatever isEnabled is, so a disabled button (a clean
            // running, or nothing selected) is skipped here.
            if (binding.cleanButton.isEnabled) binding.cleanButton.callOnClick()
        }
    }

    /**
     * Created on first use; each update stores progress so that the next animateProgress starts
     * from it, and binding?. skips drawing once the view is gone.
     */
    private val progressAnimator by lazy {
        ValueAnimator().apply {
            addUpdateListener { a ->
                progress = a.animatedValue as Float
                binding?.progressBar?.setProgress(progress)
            }
        }
    }

    /**
     * Maps secondaryProgress onto the gradient: at 0 the header has its normal colors, at 0.5 each
     * end is halfway to alertColor, and at 1 both ends are alertColor.
     */
    private val colorAnimator by lazy {
        ValueAnimator().apply {
            addUpdateListener { a ->
                secondaryProgress = a.animatedValue as Float
                val blendedStart = argbEvaluator.evaluate(secondaryProgress, startColor, alertColor) as Int
                val blendedEnd = argbEvaluator.evaluate(secondaryProgress, endColor, alertColor) as Int
                val drawable = buildGradient(blendedStart, blendedEnd, viewWidth, viewHeight)
                binding?.headerLayout?.background = drawable
            }
        }
    }

    /**
     * Cancel leaves progress at its last updated value, and setFloatValues restarts from there to
     * target over duration milliseconds.
     */
    private fun animateProgress(target: Float, duration: Long) {
        if (progressAnimator.isRunning) progressAnimator.cancel()
        progressAnimator.duration = duration
        progressAnimator.setFloatValues(progress, target)
        progressAnimator.start()
    }

    private fun animateSecondary(target: Float, duration: Long) {
        if (colorAnimator.isRunning) colorAnimator.cancel()
        colorAnimator.duration = duration
        colorAnimator.setFloatValues(secondaryProgress, target)
        colorAnimator.start()
    }

    /**
     * Passes on two notification flags from the launching intent, plus noGarbage and who = 2, then
     * finishes this screen so back does not return to it.
     */
    fun startCleanActivity() {
        if (isActive()) {
            IntentBuilder.from(this)
                .putExtra(
                    "loop_click_notification",
                    intent.getBooleanExtra("loop_click_notification", false)
                )
                .putExtra(
                    "long_notification_click",
                    intent.getBooleanExtra("long_notification_click", false)
                )
                .putExtra(
                    "junk_clean_no_garbage", noGarbage
                )
                .putExtra("who", 2)
                .start(SpeedBoosterCleanAnimationActivity::class)
                .finish()
        } else {
            // Navigation is retried in onViewResumed
            pendingCleanStart = true
        }
    }

    /**
     * The listener is removed so adListener cannot call loadBannerAd after the view is destroyed;
     * the animators are cancelled so their update listeners stop.
     */
    override fun onViewDestroyed(binding: ActivitySpeedBoosterJcleanBinding) {
        AdManager.getInstance().removeLoadListener(this)
        progressAnimator.cancel()
        colorAnimator.cancel()
    }

    /**
     * Paused, not cancelled, so onViewResumed continues from the same point.
     */
    override fun onViewPaused(binding: ActivitySpeedBoosterJcleanBinding) {
        progressAnimator.pause()
        colorAnimator.pause()
    }

    /**
     * A navigation that was put off runs here instead of resuming the animators;
     * startCleanActivity sets the flag again if the activity is still not active.
     */
    override fun onViewResumed(binding: ActivitySpeedBoosterJcleanBinding) {
        if (pendingCleanStart) {
            startCleanActivity()
        } else {
            progressAnimator.resume()
            colorAnimator.resume()
        }
    }

    /**
     * Reads the cached ad for the scan placement; if there is none, nothing is shown and the
     * container keeps its current visibility.
     */
    private fun loadBannerAd() {
        binding?.let {
            val ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getCleanScanAds())
            if (ad != null) {
                it.speedboosterAd.visibility = View.VISIBLE
                ad.show(
                    this@SpeedBoosterJCleanActivity,
                    it.speedboosterAd,
                    NativeStyle.BANNER,
                    object : AdCallback {
                        override fun onAdShown() {}
                        // When the ad hides, its container is collapsed and emptied.
                        override fun onAdHidden() {
                            binding?.speedboosterAd?.visibility = View.GONE
                            binding?.speedboosterAd?.removeAllViews()
                        }

                        override fun onAdError(code: Int, msg: String) {
                            super.onAdError(code, msg)
                        }

                        override fun onClose() {}
                        override fun onAdLoaded(ad: AppAd) {
                            super.onAdLoaded(ad)
                        }
                    })
            }
        }
    }

    companion object {
        fun reset() {
        }
    }

    /**
     * Back goes through the title bar, which uses backShowDialog as set at scan end; super is not
     * called, so the default finish does not happen here.
     */
    override fun onBackPressed() {
        binding?.titleBar?.handleBack()
    }

}
