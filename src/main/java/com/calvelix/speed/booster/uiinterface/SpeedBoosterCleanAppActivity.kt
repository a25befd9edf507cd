/*
 * Runs a full-screen cleaning screen. It passes the app names from the intent to cleanAppsView and
 * starts its scan, with openNextScreen as the callback. Meanwhile the clean icon shakes and an
 * "Optimizing" label cycles its dots. If the scan ends while isActive() is false,
 * pendingNavigation records it and onViewResumed performs the hand-off to NotificationLauncher
 * later. Both animators are paused and resumed with the view, and cancelled when it is destroyed.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterCleanAppBinding
import unnamed.ActivityLifecycleHub
import unnamed.DensityUtil
import unnamed.NotificationLauncher

class SpeedBoosterCleanAppActivity : SpeedBoosterSuperActivity<ActivitySpeedBoosterCleanAppBinding>() {
    private var pendingNavigation = false
    private val animationDuration = 4000L
    /**
     * Falls back to an empty array when the extra is missing, so setApps never receives null.
     */
    val runningApps by lazy {
        intent.getStringArrayExtra("running_apps") ?: emptyArray()
    }

    val whoExtra by lazy {
        // Defaults to -1 when absent and is passed unchanged to NotificationLauncher.
        intent.getIntExtra("who", -1)
    }

    /**
     * Each leg takes 4000 / 4 = 1000 ms. REVERSE makes the icon swing from -30dp through 0 to
     * +30dp and back, without end.
     */
    val shakeAnimator: ValueAnimator by lazy {
        ValueAnimator
            .ofFloat(DensityUtil.dpToPx(-30f).toFloat(), 0f, DensityUtil.dpToPx(30f).toFloat())
            .apply {
                addUpdateListener { anim ->
                    val value = anim.animatedValue as Float
                    binding?.cleanIcon?.translationX = value
                }
                duration = animationDuration / 4
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
    }

    val dotsAnimator: ValueAnimator by lazy {
        ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                addUpdateListener { anim ->
                    val fraction = anim.animatedValue as Float
                    // One 2000 ms cycle shows one dot until 600 ms and two until 1200 ms. For
                    // example, at 900 ms (fraction 0.45) the text reads "Optimizing . .". RESTART
                    // then snaps back to one dot.
                    val dots = when {
                        fraction < 0.3f -> " ."
                        fraction < 0.6f -> " . ."
                        else -> " . . ."
                    }
                    binding?.optimizingText?.text = "Optimizing$dots"
                }
                duration = animationDuration / 2
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
    }

    override fun initView(view: ActivitySpeedBoosterCleanAppBinding) = with(view) {
        // Lollipop and later lay content out behind a transparent status bar. Older versions use
        // the translucent status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT

            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        lifecycle.addObserver(cleanAppsView)
        cleanAppsView.setApps(runningApps)
        cleanAppsView.startScan(::openNextScreen)
        dotsAnimator.start()
        shakeAnimator.start()
    }


    // Back navigation is disabled while cleaning is in progress.
    override fun onBackPressed() {

    }

    fun openNextScreen() {
        // When not active, the navigation is only recorded here so it can be replayed from
        // onViewResumed.
        if (isActive()) {
            NotificationLauncher.onNotificationClick(this, intent, whoExtra)
        } else {
            // Navigate once the screen is resumed again.
            pendingNavigation = true
        }
    }

    override fun onViewDestroyed(view: ActivitySpeedBoosterCleanAppBinding) = with(view) {
        if (dotsAnimator.isRunning) dotsAnimator.cancel()
        if (shakeAnimator.isRunning) shakeAnimator.cancel()

        // Unregisters this activity from the shared ActivityLifecycleHub listeners.
        ActivityLifecycleHub.getInstance().removeListener(this@SpeedBoosterCleanAppActivity)
    }

    override fun onViewPaused(view: ActivitySpeedBoosterCleanAppBinding) {
        dotsAnimator.pause()
        shakeAnimator.pause()
    }

    override fun onViewResumed(view: ActivitySpeedBoosterCleanAppBinding) {
        // A recorded navigation is replayed instead of resuming the animators.
        if (pendingNavigation) {
            openNextScreen()
        } else {
            dotsAnimator.resume()
            shakeAnimator.resume()
        }
    }
}
