/*
 * Shows a spinning icon and a percentage counting from 0% to 100% over three seconds. It then
 * hands control to NotificationLauncher.onNotificationClick with this activity's intent and its
 * "who" extra. Both animators are created lazily when initView starts them, paused in onViewPaused
 * and resumed in onViewResumed. If the progress animator ends while isActive() is false,
 * navigateNext only sets pendingNavigation, and onViewResumed calls it again instead of resuming
 * the animators.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterCleanAnimationBinding
import java.text.DecimalFormat
import unnamed.ActivityLifecycleHub
import unnamed.NotificationLauncher

class SpeedBoosterCleanAnimationActivity :
    SpeedBoosterSuperActivity<ActivitySpeedBoosterCleanAnimationBinding>() {

    private var pendingNavigation: Boolean = false

    /**
     * "#%" multiplies by 100 and drops decimals, so 0.456 formats as "46%" and 1.0 as "100%".
     */
    private val percentFormat = DecimalFormat("#%")

    /**
     * Read once on first access; -1 when the intent has no "who" extra.
     */
    private val whoExtra by lazy {
        intent.getIntExtra("who", -1)
    }

    /**
     * Turns the icon one full turn (value × 360 degrees) every 2000 ms and restarts endlessly; it
     * has no end listener, so only progressAnimator leads to navigation.
     */
    private val rotationAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding?.iconView?.rotation = 360 * value
            }
            duration = 2000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private val progressAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                // binding is read with ?., so the text update is skipped whenever binding is null.
                binding?.percentView?.text = percentFormat.format(value)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Finishing the 3000 ms run is what triggers leaving this screen.
                override fun onAnimationEnd(animation: Animator) {
                    navigateNext()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 3000
        }
    }

    override fun initView(binding: ActivitySpeedBoosterCleanAnimationBinding) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        rotationAnimator.start()
        progressAnimator.start()
    }

    /**
     * When active, leaves the choice of next screen to NotificationLauncher with the original
     * intent and whoExtra; otherwise it defers until onViewResumed.
     */
    fun navigateNext() {
        if (isActive()) {
            NotificationLauncher.onNotificationClick(this, intent, whoExtra)
        } else {
            pendingNavigation = true
        }
    }

    override fun onViewDestroyed(binding: ActivitySpeedBoosterCleanAnimationBinding) {
        if (rotationAnimator.isRunning) {
            rotationAnimator.cancel()
        }
        if (progressAnimator.isRunning) {
            progressAnimator.cancel()
        }

        ActivityLifecycleHub.getInstance().removeListener(this)
    }

    override fun onViewPaused(binding: ActivitySpeedBoosterCleanAnimationBinding) {

        rotationAnimator.pause()
        progressAnimator.pause()
    }

    override fun onViewResumed(binding: ActivitySpeedBoosterCleanAnimationBinding) {
        if (pendingNavigation) {
            navigateNext()
        } else {
            rotationAnimator.resume()
            progressAnimator.resume()
        }
    }


    /**
     * Back presses are ignored, so this screen stays until navigateNext leads elsewhere.
     */
    override fun onBackPressed() {
        //do nothing
    }
}
