/*
 * Plays a CPU-scan animation while two ad placements are requested, then opens
 * SpeedBoosterCleanAppActivity with "who" set to 3 and closes itself. Navigation starts from the
 * animation's end listener through openNextScreen. If isActive() is false, openNextScreen only
 * sets pendingFinish, and onViewResumed or the title bar's dismiss listener act on it later. Both
 * onViewPaused and the title bar's show event pause the animation, and each resume path checks
 * pendingFinish first.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.Animator
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterCcoolerBinding
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils.AdwinLocationType
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AdScene
import unnamed.AdwinClient
import unnamed.IntentBuilder

class SpeedBoosterCCoolerActivity : SpeedBoosterSuperActivity<ActivitySpeedBoosterCcoolerBinding>() {
    /**
     * Records that the animation ended while the screen was inactive, so a later resume or
     * dismissal navigates rather than resuming playback.
     */
    private var pendingFinish = false
    override fun initView(binding: ActivitySpeedBoosterCcoolerBinding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (AdwinShowUtils.shouldShow(AdwinLocationType.RESULT)) {
            AdwinClient.require(AdScene.RESULT)
        }
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getAFunAds())
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getFunNative())



        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            // Reaching the end is what starts navigation; the other callers of openNextScreen only
            // replay it after this has set pendingFinish.
            override fun onAnimationEnd(animation: Animator) {
                openNextScreen()
            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.animationView.addAnimatorUpdateListener {
            val progress = it.animatedValue as Float

            // one to three trailing dots, cycling as the animation progresses
            val totalSeconds = 10
            // Progress × 10 truncated, mod 3, cycles 0, 1, 2. For example, progress 0.52 gives 5
            // and 5 % 3 = 2, so the text ends in " . . ."; at progress 1.0 it gives 10 % 3 = 1 and
            // two dots.
            val seconds = (progress * totalSeconds).toInt() % 3

            val suffix = buildString {
                repeat(seconds + 1) {
                    append(" .")
                }
            }

            // textView is reached with ?., so the text update is skipped when the binding has no
            // such view.
            binding.textView?.text = "Scanning CPU$suffix"
        }
   
        // Showing only pauses. Dismissal resumes, or completes a deferred navigation.
        binding.titleBar.setOnShowListener {
            binding.animationView.pauseAnimation()
        }
        binding.titleBar.setOnDismissListener {
            if (pendingFinish) openNextScreen()
            else binding.animationView.resumeAnimation()
        }
        binding.animationView.playAnimation()
    }

    /**
     * Passes both notification flags from the launching intent (false when missing) plus "who" =
     * 3, then finishes this activity after starting the next one.
     */
    fun openNextScreen() {
        if (isActive()) {
            IntentBuilder.from(this)
                .putExtra("loop_click_notification",intent.getBooleanExtra("loop_click_notification",false))
                .putExtra("long_notification_click",intent.getBooleanExtra("long_notification_click",false))
                .putExtra("who", 3)
                .start(SpeedBoosterCleanAppActivity::class)
                .finish()
        } else {
            pendingFinish = true
        }
    }

    override fun onViewDestroyed(binding: ActivitySpeedBoosterCcoolerBinding) {
        binding.animationView.cancelAnimation()
    }

    override fun onViewPaused(binding: ActivitySpeedBoosterCcoolerBinding) {
        binding.animationView.pauseAnimation()
    }

    override fun onViewResumed(binding: ActivitySpeedBoosterCcoolerBinding) {
        if (pendingFinish) {
            openNextScreen()
        } else {
            binding.animationView.resumeAnimation()
        }
    }

    /**
     * Back presses are ignored, so the back key cannot dismiss the scan.
     */
    override fun onBackPressed() {
    }
}
