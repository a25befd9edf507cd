/*
 * Posted to the main looper so NotificationController.refresh runs on the main thread.
 */
package com.calvelix.speed.booster.uiinterface.service

import unnamed.NotificationController

class NotifyRunnable : Runnable {

    override fun run() {
        NotificationController.getInstance().refresh()
    }

}
