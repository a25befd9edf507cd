/*
 * Reacts to activity lifecycle events once an automatic connection has run. On creation it calls
 * Core.t(), marks the application resumed and records analytics events. On pause it calls
 * Core.u(), posts a notification refresh over EventBus and clears the resumed flag. Both paths act
 * only when both of AutoConnectManager's flags are true, so creation and pause switch the shared
 * resumed state on and off in turn.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.github.shadowsocks.Core
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import org.greenrobot.eventbus.EventBus

class ActivityCallbacks(private val context: Context) : ActivityLifecycleListener {

    override fun onActivityCreated(activity: Activity) {
        val logger = TagLogger.tag("AUTO_MANAGER")
        logger.log("onIn-isFacebookOrganicAutoConnect:${AutoConnectManager.vpnStarted},${AutoConnectManager.autoConnectStarted}")
        // Returning when already resumed keeps a repeated creation from calling Core.t() again and
        // re-sending the success events.
        if (SpeedBoosterApplication.checkResumed()) return

        if (AutoConnectManager.vpnStarted && AutoConnectManager.autoConnectStarted) {

            Core.t()
            SpeedBoosterApplication.setResumedState(true)

            Analytics.track(activity, "vpn_suc")

            if(!Referrer.isOrganic(activity)){
                Analytics.track(activity,"Vuse_refer")
            }

            // The Facebook check and its event use the constructor's context, not the activity.
            if(Referrer.isFacebookReferrer(context)){
                Analytics.track(context,"Vuse_ref_fb4a")
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        val logger = TagLogger.tag("AUTO_MANAGER")
        logger.log("onOut-isFacebookOrganicAutoConnect:${AutoConnectManager.vpnStarted},${AutoConnectManager.autoConnectStarted}")
        // Unlike creation, no resumed check is made here, so every pause while both flags are true
        // repeats these three steps.
        if (AutoConnectManager.vpnStarted && AutoConnectManager.autoConnectStarted) {
            Core.u()
            EventBus.getDefault().post(V119LongNotification.RefreshEvent())
            SpeedBoosterApplication.setResumedState(false)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }
}
