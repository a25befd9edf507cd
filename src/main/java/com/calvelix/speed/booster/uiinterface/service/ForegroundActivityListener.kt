/*
 * Registered with ActivityLifecycleHub by SpeedBoosterNotificationService; only the resume
 * callback does anything, clearing SpeedBoosterApplication.started and then calling Core.u().
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.Activity
import com.github.shadowsocks.Core
import com.calvelix.speed.booster.SpeedBoosterApplication
import unnamed.ActivityLifecycleListener

class ForegroundActivityListener : ActivityLifecycleListener {

    override fun onActivityCreated(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        SpeedBoosterApplication.started = false
        Core.u()
    }

    override fun onActivityPaused(activity: Activity) {

    }

}
