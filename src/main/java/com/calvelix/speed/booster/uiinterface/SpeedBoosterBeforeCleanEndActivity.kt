package com.calvelix.speed.booster.uiinterface

import android.animation.Animator
import android.graphics.Color
import android.os.Build
import android.view.Window
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterBeforeCleanEndBinding
import unnamed.IntentBuilder

class SpeedBoosterBeforeCleanEndActivity :
    SpeedBoosterSuperActivity<ActivitySpeedBoosterBeforeCleanEndBinding>() {

    /**
     * Read once; -1 when the starting intent has no "who" extra. It is passed unchanged to the
     * clean-end screen.
     */
    private val whoSource by lazy {
        intent.getIntExtra("who", -1)
    }

    fun getWho():Int{
        return whoSource
    }


    // Set when the animation ends while the activity isn't active; handled on resume
    private var cleanEndPending = false

    override fun initView(view: ActivitySpeedBoosterBeforeCleanEndBinding) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window = window
            window.addFlags(-2147483648)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = 1280;
        } else {
            window.addFlags(67108864)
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
     * When the activity isn't active, navigation waits: cleanEndPending makes onViewResumed retry.
     */
    fun openCleanEnd(){
        if (isActive()) {
            IntentBuilder.from(this).putExtra("who", getWho()).start(
                SpeedBoosterCleanEndActivity::class
            ).finish()
        }
        else{
            cleanEndPending = true
        }
    }

    /**
     * Empty body, so system back does nothing while the animation runs.
     */
    override fun onBackPressed() {
    }


    override fun onViewDestroyed(view: ActivitySpeedBoosterBeforeCleanEndBinding) {
        view.animationView.cancelAnimation()
    }

    override fun onViewPaused(view: ActivitySpeedBoosterBeforeCleanEndBinding) {
        view.animationView.pauseAnimation()
    }

    /**
     * An animation that ended in the background opens the clean-end screen now instead of
     * resuming.
     */
    override fun onViewResumed(view: ActivitySpeedBoosterBeforeCleanEndBinding) {
        if (cleanEndPending){
            openCleanEnd()
        }
        else{
            view.animationView.resumeAnimation()
        }
    }

}
