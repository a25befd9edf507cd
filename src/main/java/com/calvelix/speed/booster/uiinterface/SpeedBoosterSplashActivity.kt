/*
 * Runs a launch splash screen that animates a progress value to 100, then shows a cached
 * full-screen ad and opens the main activity when the ad closes, or opens it at once if no ad is
 * cached. The "IS_COLD" intent flag picks between two paths: a cold path with a visible bar, a
 * 12-second budget and an interstitial placement, and a warm path with a hidden bar, a 2-second
 * budget and an app-open placement. initView requests ads and starts the animation, and on the
 * cold path a load listener shortens the remaining time once the ad loads or fails. Pausing
 * cancels the animation and each resume restarts it from zero. progress and adClosed are the state
 * shared between the animator, the ad callbacks and the lifecycle listener.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator

import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterSplashBinding
import com.calvelix.speed.booster.uiinterface.view.ProxyManager
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils

import unnamed.ActivityLifecycleListener
import unnamed.AdCallback
import unnamed.LoadListener
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AdwinClient
import unnamed.AdScene
import unnamed.Analytics
import unnamed.AppAdTag
import unnamed.DeviceChecker
import unnamed.IntentBuilder
import unnamed.Referrer
import unnamed.RemoteConfigManager
import unnamed.ActivityLifecycleHub
import unnamed.ServiceLauncher
import unnamed.SystemSetup

@SuppressLint("CustomSplashScreen")
class SpeedBoosterSplashActivity :
    SpeedBoosterSuperActivity<ActivitySpeedBoosterSplashBinding>() {

    /**
     * Read once, on first use; a missing extra gives false, so the warm path is the default.
     */
    private val coldStartLazy by lazy {
        intent.getBooleanExtra(
            "IS_COLD",
            false
        )
    }

    private fun isColdStart(): Boolean {
        return coldStartLazy
    }

    /**
     * Holds a value from 0 to 100 that only the animator writes; startProgress resumes from it
     * unless asked to reset.
     */
    private var progress = 0

    /**
     * Set when an ad reports it was hidden, and read by the lifecycle listener registered in
     * initView.
     */
    private var adClosed = false

    private val coldTimeoutMs: Long = 12000L

    private val warmTimeoutMs: Long = 2000L
    /**
     * Each frame copies the animated int into progress and scales it to a 0..1 fraction for the
     * bar, so 50 becomes 0.5.
     */
    private val progressAnimator by lazy {
        ValueAnimator().apply {
            addUpdateListener {
                progress = it.animatedValue as Int
                binding?.progressBar?.setProgress(progress / 100.0f)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Cancelling a ValueAnimator also fires onAnimationEnd, so this check keeps a
                // pause or a restart below 100 from showing the ad early.
                override fun onAnimationEnd(animation: Animator) {
                    if (progress >= 100) {
                        if (isColdStart()) {
                            showColdEndAd()
                        } else {
                            showHotEndAd()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            interpolator = DecelerateInterpolator()
        }
    }

    /**
     * If progress has already reached 100, it skips the animation and shows the end ad directly.
     * Otherwise it animates from the current value to 100 over the given time. For example, a load
     * at progress 40 with time 2000 runs the remaining 40 to 100 in 2 seconds instead of the rest
     * of 12.
     */
    private fun startProgress(time: Long, reset: Boolean = false) {

        if (progress >= 100) {
            if (isColdStart()) {
                showColdEndAd()
            } else {
                showHotEndAd()
            }
            return
        }

        // Cancelling first lets the new duration and start value replace a run already in
        // progress.
        if (progressAnimator.isRunning) {
            progressAnimator.cancel()
        }

        if (reset) {
            progress = 0
        }

        progressAnimator.duration = time

        progressAnimator.setIntValues(progress, 100)
        progressAnimator.start()
    }

    /**
     * With no cached app-open ad, the main screen opens at once, so the splash never stalls on a
     * missing ad.
     */
    private fun showHotEndAd() {
        Analytics.track(this, "Hing_SP_End")
        val ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getHotKp())
        if (ad != null) {
            ad.showAppOpen(this, object : AdCallback {
                override fun onAdReload() {
                    // Requests the hot placement again so that a fresh ad can fill the cache.
                    AdManager.getInstance().requestAd(this@SpeedBoosterSplashActivity, AdPlacements.getInstance().getHotKp())
                }

                override fun onAdShown() {
                    super.onAdShown()
                }

                override fun onClose() {
                    launchMainActivity()
                }

                override fun onAdHidden() {
                    adClosed = true
                }

                override fun onAdError(code: Int, message: String) {
                    super.onAdError(code, message)
                }
            })

        } else {
            launchMainActivity()
        }
    }

    /**
     * Matches the warm path but shows an interstitial from the cold placement, and its reload
     * callback requests nothing.
     */
    private fun showColdEndAd() {
        Analytics.track(this, "Cing_SP_End")
        val ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getColdCp())
        if (ad != null) {
            ad.showInterstitial(this, object : AdCallback {
                override fun onAdReload() {
                }

                override fun onAdShown() {
                    super.onAdShown()
                }

                override fun onClose() {
                    launchMainActivity()
                }

                override fun onAdHidden() {
                    adClosed = true
                }

                override fun onAdError(code: Int, message: String) {
                    super.onAdError(code, message)
                }
            })
        } else {
            launchMainActivity()
        }
    }


    /**
     * Removes the listeners that initView registered under this activity and stops the animator,
     * so no callbacks reach a destroyed screen.
     */
    override fun onViewDestroyed(view: ActivitySpeedBoosterSplashBinding) {
        progressAnimator.cancel()
        ActivityLifecycleHub.getInstance().removeListener(this)
        AdManager.getInstance().removeLoadListener(this)
    }

    /**
     * progress keeps its value here, but the next resume resets it to zero anyway.
     */
    override fun onViewPaused(view: ActivitySpeedBoosterSplashBinding) {
        progressAnimator.cancel()
    }

    /**
     * On the cold path, an ad that is already cached needs only the short 2-second wait. Without
     * one, the full 12 seconds gives the ad time to load.
     */
    override fun onViewResumed(view: ActivitySpeedBoosterSplashBinding) {
        showHomeAdwin()
        if (isColdStart()) {
            if (AdManager.getInstance().hasCache(AdPlacements.getInstance().getColdCp())) {
                startProgress(warmTimeoutMs, true)
            } else {
                startProgress(coldTimeoutMs, true)
            }
        } else {
            startProgress(warmTimeoutMs, true)
        }
    }

    /**
     * Asks for the home scene only when AdwinShowUtils allows it. This runs from initView and
     * again on every resume.
     */
    private fun showHomeAdwin() {
        if (AdwinShowUtils.shouldShow(AdwinShowUtils.AdwinLocationType.HOME)) {
            AdwinClient.require(AdScene.HOME)
        }
    }

    /**
     * Forwards the cold flag and marks the launch as coming from the splash, then finishes this
     * activity so it is not left in the back stack.
     */
    private fun launchMainActivity() {
        IntentBuilder.from(this)
            .putExtra("IS_COLD", isColdStart())
            .putExtra("FROM_SPLASH", true)
            .start(SpeedBoosterMainActivity::class)
            .finish()
    }

    override fun initView(view: ActivitySpeedBoosterSplashBinding) {
        // Lay the content out behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        showHomeAdwin()
        SystemSetup.init(this)
        // Preloads the home native placement so it may be cached by the time the main screen needs
        // it.
        val boosterHomeKey = AdPlacements.getInstance().getHomeNative()
        AdManager.getInstance().requestAd(this, boosterHomeKey)
        // The proxy is set up only after the remote config fetch reports back.
        RemoteConfigManager.getInstance().fetchConfig { ProxyManager.getInstance().initProxy() }
        ServiceLauncher.startServices(this)
        ActivityLifecycleHub.getInstance().addListener(this, object : ActivityLifecycleListener {
            override fun onActivityCreated(activity: Activity) {
                // Once the ad has been dismissed, move on to the main screen
                if (adClosed) {
                    launchMainActivity()
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        })
        AdManager.logger.log("isCold:${isColdStart()}")
        DeviceChecker.check(this)
        if (isColdStart()) {
            Analytics.track(this, "Cing_SP_Start")
            if (!Referrer.isOrganic(this)) {
                Analytics.track(this, "Cing_refer")
            }
            Analytics.track(this, "Cing_Ster")
            if (Referrer.isFacebookReferrer(this)) {
                Analytics.track(this, "Cing_ref_fb4a")
            }
            // The cold path starts with the long 12-second budget and requests the interstitial in
            // parallel.
            with(view) {
                progressBar.visibility = View.VISIBLE
                startProgress(coldTimeoutMs, true)
                AdManager.getInstance().requestAd(this@SpeedBoosterSplashActivity, AdPlacements.getInstance().getColdCp())
                AdManager.getInstance().addLoadListener(this@SpeedBoosterSplashActivity, AdPlacements.getInstance().getColdCp(), object : LoadListener {
                    override fun onAdLoaded(appAdTag: AppAdTag) {
                        if (appAdTag == AdPlacements.getInstance().getColdCp()) {
                            // Success keeps the current progress and shortens the rest to 2
                            // seconds, so the ad shows soon after it loads.
                            startProgress(warmTimeoutMs)
                        }
                    }

                    override fun onAdLoadFailed(appAdTag: AppAdTag, message: String) {
                        if (appAdTag == AdPlacements.getInstance().getColdCp()) {
                            // Failure also shortens the wait. At 100 the cache is empty and the
                            // main screen opens directly.
                            startProgress(warmTimeoutMs)
                        }
                    }
                })
            }
        } else {
            Analytics.track(this, "Hing_SP_Start")
            if (!Referrer.isOrganic(this)) {
                Analytics.track(this, "Hing_refer")
            }
            Analytics.track(this, "Hing_Ster")
            if (Referrer.isFacebookReferrer(this)) {
                Analytics.track(this, "Hing_ref_fb4a")
            }
            with(view) {
                // The bar is hidden, but the animator still runs as a 2-second timer that triggers
                // the app-open ad.
                progressBar.visibility = View.INVISIBLE
                startProgress(warmTimeoutMs, true)
                AdManager.getInstance().requestAd(this@SpeedBoosterSplashActivity, AdPlacements.getInstance().getHotKp())
            }
        }
    }

    /**
     * Leaving the body empty and not calling super means the back key does nothing while the
     * splash is up.
     */
    override fun onBackPressed() {
    }
}
