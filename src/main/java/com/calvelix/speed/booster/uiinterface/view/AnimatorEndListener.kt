/*
 * Listener that clears up one falling icon when its animation ends. It recycles the point's bitmap
 * and removes the point from the view's active items, so onDraw stops drawing it. It then removes
 * the animator from the view's list, under the same lock the lifecycle handling uses.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.animation.Animator
import android.animation.ValueAnimator
import unnamed.DrawPoint

class AnimatorEndListener(
    private val point: DrawPoint, private val view: AppScannedView, private val animator: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        point.recycleBitmap()
        view.activeItems.remove(point)
        synchronized(view.lock) {
            view.animators.remove(animator)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
