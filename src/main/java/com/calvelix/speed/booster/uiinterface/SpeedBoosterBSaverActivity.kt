/*
 * Plays a battery analysis animation and then opens the boost list with the package names of
 * non-system apps. Setup may require the result-scene ad, requests two ads, preloads, and collects
 * package names in a coroutine while the animation runs, with the loading text updated on each
 * frame. Animation end calls openBoostList, which navigates only while the activity is active;
 * otherwise it sets analysisDone, and the next resume or title-bar dialog dismissal navigates
 * instead of resuming the animation. Back presses are ignored, pausing pauses the animation and
 * destroying cancels it.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterBsaverBinding
import com.calvelix.speed.booster.epic_level_update.activity.boostbattery.BoostWithBatteryListActivity
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils
import kotlinx.coroutines.launch
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AdwinClient
import unnamed.AdScene
import unnamed.AppMemoryInspector
import unnamed.IntentBuilder
import unnamed.AdPreloader

class SpeedBoosterBSaverActivity : SpeedBoosterSuperActivity<ActivitySpeedBoosterBsaverBinding>() {


    /**
     * Filled by the coroutine in initView and copied into an array when the boost list opens.
     */
    private val selectedApps = mutableListOf<String>()
    private fun updateLoadingText(binding:ActivitySpeedBoosterBsaverBinding,anim: ValueAnimator) {
        // The animated value is read as a float progress.
        val progress = anim.animatedValue as Float

        // One to three trailing dots, cycling with the animation progress
        val dotCount = (progress * 10).toInt() % 3
        val builder = StringBuilder("")
        // For example, progress 0.25 gives 2 % 3 = 2, so three " ." pieces are appended; progress
        // 0.35 gives 3 % 3 = 0, so just one.
        repeat(dotCount + 1) {
            builder.append(" .")
        }
        // The safe call skips the update when the text view is absent from the binding.
        binding.textView?.text = "Analyzing Battery Usage$builder"
    }

    // Set when the animation ends while the activity isn't active; handled on resume
    private var analysisDone = false

    override fun initView(view: ActivitySpeedBoosterBsaverBinding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // The result-scene ad is required only when the show rules allow the RESULT location.
        if (AdwinShowUtils.shouldShow(AdwinShowUtils.AdwinLocationType.RESULT)){
            AdwinClient.require(AdScene.RESULT)
        }
        AdManager.getInstance()
            .requestAd(this, AdPlacements.getInstance().getAFunAds())
        AdManager.getInstance()
            .requestAd(this@SpeedBoosterBSaverActivity, AdPlacements.getInstance().getFunNative())
        AdPreloader.preload(this)
        // Tied to the activity lifecycle, so the scan is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {

            AppMemoryInspector.getNonSystemPackages(this@SpeedBoosterBSaverActivity).forEach {
                selectedApps += it.packageName
            }

        }


        view.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {

                // Every animation end goes through openBoostList, which decides between navigating
                // now and deferring.
                openBoostList()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        view.animationView.addAnimatorUpdateListener {
            updateLoadingText(view, it)

        }
        // Title-bar dialog only pauses. Dismissal resumes the animation, or opens the list if the
        // animation already ended in the background.
        view.titleBar.setOnShowListener {
          view.animationView.pauseAnimation()
        }

        view.titleBar.setOnDismissListener {
            if (analysisDone){
                openBoostList()
            }
            else{
                view.animationView.resumeAnimation()
            }

        }
        view.animationView.playAnimation()
    }



    /**
     * Forwards both notification flags from the launching intent, defaulting to false, along with
     * type BATTERY and the collected package names, then finishes this activity.
     */
    fun openBoostList(){
        if (isActive()) {
            IntentBuilder.from(this).putExtra(
                "loop_click_notification",
                intent.getBooleanExtra("loop_click_notification", false)
            ).putExtra(
                "long_notification_click",
                intent.getBooleanExtra("long_notification_click", false)
            ).putExtra("type", "BATTERY")
                .putStringArrayExtra("apps", selectedApps.toTypedArray())
                .start(
                    BoostWithBatteryListActivity::class
                ).finish()
        }
        else{
            // Navigation is deferred; onViewResumed or the dialog dismissal calls back here once
            // the activity is active again.
            analysisDone = true
        }
    }

    /**
     * The empty body swallows back presses, so the analysis cannot be left early.
     */
    override fun onBackPressed() {
    }


    override fun onViewDestroyed(view: ActivitySpeedBoosterBsaverBinding) {
        view.animationView.cancelAnimation()
    }

    override fun onViewPaused(view: ActivitySpeedBoosterBsaverBinding) {
        view.animationView.pauseAnimation()
    }

    override fun onViewResumed(view: ActivitySpeedBoosterBsaverBinding) {
        // A deferred hand-off takes priority over resuming the animation.
        if (analysisDone){
            openBoostList()
        }
        else{
            view.animationView.resumeAnimation()
        }
    }

}
