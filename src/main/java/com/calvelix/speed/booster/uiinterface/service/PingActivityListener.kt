/*
 * SpeedBoosterPingService registers this listener, so each activity start runs
 * ProxyManager.pingMin3Proxy; the other three callbacks do nothing.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.Activity
import com.calvelix.speed.booster.uiinterface.view.ProxyManager
import unnamed.ActivityLifecycleListener

class PingActivityListener : ActivityLifecycleListener {

    override fun onActivityCreated(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {
        ProxyManager.getInstance().pingMin3Proxy()
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

}
