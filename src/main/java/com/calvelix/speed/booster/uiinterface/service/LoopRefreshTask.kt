/*
 * Lets the loop service's polling thread run syncFirstToggle on the main thread.
 */
package com.calvelix.speed.booster.uiinterface.service

class LoopRefreshTask(private val service: SpeedBoosterLoopService) : Runnable {

    override fun run() {
        service.syncFirstToggle()
    }

}
