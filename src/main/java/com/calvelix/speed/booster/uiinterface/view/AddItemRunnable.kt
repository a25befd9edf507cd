/*
 * Runnable that passes one DrawPoint to the view's animateItem when run.
 */
package com.calvelix.speed.booster.uiinterface.view

import unnamed.DrawPoint

class AddItemRunnable(
    private val view: AppScannedView, private val point: DrawPoint
) : Runnable {
    override fun run() {
        view.animateItem(point)
    }
}
