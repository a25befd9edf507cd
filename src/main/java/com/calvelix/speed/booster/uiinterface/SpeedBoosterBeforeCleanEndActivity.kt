/*
 * Plays a one-shot animation and then opens the clean-end screen, forwarding the who extra it was
 * started with. Animation end calls openCleanEnd, which navigates only while the activity is
 * active; otherwise it sets cleanEndPending and the next resume navigates instead of resuming the
 * animation. Back presses are ignored, pausing pauses the animation and destroying cancels it.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.Animator
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterBeforeCleanEndBinding
import unnamed.IntentBuilder

class SpeedBoosterBeforeCleanEndActivity :
    SpeedBoosterSuperActivity<ActivitySpeedBoosterBeforeCleanEndBinding>() {

    /**
     * Read once on first use; -1 when the launching intent carries no who extra.
     */
    private val whoSource by lazy {
        intent.getIntExtra("who", -1)
    }


    // Set when the animation ends while the activity isn't active; handled on resume
    private var cleanEndPending = false

    override fun initView(view: ActivitySpeedBoosterBeforeCleanEndBinding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        view.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {

                openCleanEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        view.animationView.playAnimation()
    }




    /**
     * Navigates and finishes when active; otherwise records the hand-off for onViewResumed.
     */
    fun openCleanEnd(){
        if (isActive()) {
            IntentBuilder.from(this).putExtra("who", whoSource).start(
                SpeedBoosterCleanEndActivity::class
            ).finish()
        }
        else{
            cleanEndPending = true
        }
    }

    /**
     * The empty body swallows back presses while the animation plays.
     */
    override fun onBackPressed() {
    }


    override fun onViewDestroyed(view: ActivitySpeedBoosterBeforeCleanEndBinding) {
        view.animationView.cancelAnimation()
    }

    override fun onViewPaused(view: ActivitySpeedBoosterBeforeCleanEndBinding) {
        view.animationView.pauseAnimation()
    }

    override fun onViewResumed(view: ActivitySpeedBoosterBeforeCleanEndBinding) {
        // A pending hand-off takes priority over resuming the animation.
        if (cleanEndPending){
            openCleanEnd()
        }
        else{
            view.animationView.resumeAnimation()
        }
    }

}
