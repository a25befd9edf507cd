/*
 * Plays a RAM-scan animation while ads are requested and preloaded and non-system package names
 * are gathered, then passes those names to BoostWithBatteryListActivity and closes. The
 * animation's end listener drives navigation through openNextScreen, which only sets pendingFinish
 * when isActive() is false. onViewResumed and the title bar's dismiss listener check that flag and
 * retry the navigation. Otherwise they resume the animation that onViewPaused or the title bar's
 * show event paused.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.Animator
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterBoostBinding
import com.calvelix.speed.booster.epic_level_update.activity.boostbattery.BoostWithBatteryListActivity
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils.AdwinLocationType
import kotlinx.coroutines.launch
import unnamed.ActivityRegistry
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AdPreloader
import unnamed.AdScene
import unnamed.AdwinClient
import unnamed.AppMemoryInspector
import unnamed.IntentBuilder

class SpeedBoosterBoostActivity :
    SpeedBoosterSuperActivity<ActivitySpeedBoosterBoostBinding>() {

    /**
     * Set when the animation ends while the screen is inactive, so the next resume or title bar
     * dismissal navigates instead of resuming the animation.
     */
    private var pendingFinish = false
    /**
     * Filled from the coroutine in initView and sent as the "apps" extra; it holds whatever names
     * have been added by the time openNextScreen runs.
     */
    private val appNames: MutableList<String> = ArrayList()

    override fun initView(binding: ActivitySpeedBoosterBoostBinding) {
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

        // Closes a SpeedBoosterCleanEndActivity matched through CleanEndActivityFilter; the ?.
        // skips finish when findActivity returns null.
        ActivityRegistry.getInstance().findActivity(CleanEndActivityFilter)?.finish()

        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getAFunAds())
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getFunNative())
        AdPreloader.preload(this)

        // lifecycleScope ties this collection to the activity, so it is cancelled if the activity
        // is destroyed.
        lifecycleScope.launch {
            AppMemoryInspector.getNonSystemPackages(this@SpeedBoosterBoostActivity).forEach {
                appNames.add(it.packageName)
            }
        }

        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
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
            // Truncating progress × 10 and taking it mod 3 cycles through 0, 1 and 2. For example,
            // progress 0.25 gives 2.5, truncated to 2, so three " ." pieces show; progress 0.35
            // gives 3 % 3 = 0 and a single dot.
            val seconds = (progress * totalSeconds).toInt() % 3

            val suffix = buildString {
                repeat(seconds + 1) {
                    append(" .")
                }
            }

            binding.textView.text = "Scanning RAM$suffix"
        }

        // Dismissal either finishes a navigation deferred while the screen was inactive, or resumes the
        // animation the shown dialog paused.
        binding.titleBar.setOnDismissListener {
            if (pendingFinish) openNextScreen()
            else binding.animationView.resumeAnimation()
        }
        binding.titleBar.setOnShowListener {
            binding.animationView.pauseAnimation()
        }


        binding.animationView.playAnimation()
    }

    /**
     * Forwards both notification flags from the launching intent (false when absent), tags the
     * request "BOOST" and finishes this screen after starting the list; when inactive it only
     * records the request.
     */
    fun openNextScreen() {
        if (isActive()) {
            IntentBuilder.from(this)
                .putExtra("loop_click_notification",intent.getBooleanExtra("loop_click_notification",false))
                .putExtra("long_notification_click",intent.getBooleanExtra("long_notification_click",false))
                .putExtra("type", "BOOST")
                .putExtra("apps", appNames.toTypedArray())
                .start(BoostWithBatteryListActivity::class)
                .finish()
        } else {
            pendingFinish = true
        }
    }

    override fun onViewDestroyed(binding: ActivitySpeedBoosterBoostBinding) {
        binding.animationView.cancelAnimation()
    }

    override fun onViewPaused(binding: ActivitySpeedBoosterBoostBinding) {
        binding.animationView.pauseAnimation()
    }

    override fun onViewResumed(binding: ActivitySpeedBoosterBoostBinding) {
        if (pendingFinish) {
            openNextScreen()
        } else {
            binding.animationView.resumeAnimation()
        }
    }

    /**
     * Empty override, so the back key does not close this screen during the scan.
     */
    override fun onBackPressed() {
    }

    /**
     * Predicate handed to findActivity; it matches SpeedBoosterCleanEndActivity instances only.
     */
    private object CleanEndActivityFilter : (Activity) -> Boolean {
        override fun invoke(activity: Activity): Boolean {
            return activity is SpeedBoosterCleanEndActivity
        }
    }
}
