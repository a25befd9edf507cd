/*
 * Decides whether to start a connection automatically and holds the two flags that
 * ActivityCallbacks reads. register attaches ActivityCallbacks to the lifecycle hub. autoConnect
 * goes on only when the application is not already resumed, the referrer is Facebook and the
 * remote switch is on. It then gets VPN consent directly or through the caller's suspend lambda
 * and makes sure a profile id is set. After that it calls Core.t(), sets the resumed state and
 * both flags, and records events. reset clears both flags, which stops the lifecycle callbacks
 * from acting.
 */
package unnamed

import android.content.Context
import android.net.VpnService
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.ProfileManager
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import org.greenrobot.eventbus.EventBus

object AutoConnectManager {

    fun register(context: Context) {
        ActivityLifecycleHub.getInstance().addListener(this, ActivityCallbacks(context))
    }

    fun reset()  {
        TagLogger.tag("AUTO_MANAGER").log("setHandl")
        vpnStarted = false
        autoConnectStarted= false
    }

    /**
     * autoConnect sets both flags together and reset clears both together, so ActivityCallbacks
     * sees them change as a pair.
     */
    var vpnStarted = false
    var autoConnectStarted = false

    /**
     * [requestVpnPermission] is only invoked when the VPN permission has not been granted yet
     * and returns whether the user granted it.
     */
    suspend fun autoConnect(context: Context, requestVpnPermission:suspend () -> Boolean ) {
        if (SpeedBoosterApplication.checkResumed()) return

        val logger = TagLogger.tag("AUTO_MANAGER")

        val facebookReferrer = Referrer.isFacebookReferrer(context)
        val vconnectEnabled = RemoteConfigManager.getInstance().isVconnectEnabled
        logger.log("autoConnect re:$facebookReferrer, con:$vconnectEnabled")

        // Both conditions are read again here rather than taken from the values logged above.
        if (!Referrer.isFacebookReferrer(context) || !RemoteConfigManager.getInstance().isVconnectEnabled) return

        // VpnService.prepare returns null when this app already holds VPN consent, so no system
        // dialog is needed.
        if (VpnService.prepare(context) == null) {

            if (!selectDefaultProfile()) return

            Core.t()
            SpeedBoosterApplication.setResumedState(true)
            vpnStarted = true
            autoConnectStarted = true

            Analytics.track(context, "vpn_suc")

            if(!Referrer.isOrganic(context)){
                Analytics.track(context,"Vuse_refer")
            }

            if(Referrer.isFacebookReferrer(context)){
                Analytics.track(context,"Vuse_ref_fb4a")
            }

        } else {
            // A false result skips the connection, but control still reaches the refresh post
            // below.
            if(requestVpnPermission()){

                if (!selectDefaultProfile()) return

                Core.t()
                SpeedBoosterApplication.setResumedState(true)
                vpnStarted = true
                autoConnectStarted = true

                Analytics.track(context, "vpn_suc")

                if(!Referrer.isOrganic(context)){
                    Analytics.track(context,"Vuse_refer")
                }

                if(Referrer.isFacebookReferrer(context)){
                    Analytics.track(context,"Vuse_ref_fb4a")
                }

            }

        }

        // This post runs whether or not a connection started; only the two early returns from
        // selectDefaultProfile skip it.
        EventBus.getDefault().post(V119LongNotification.RefreshEvent())
    }


    /**
     * A non-zero active profile id is kept as it is. Otherwise a random entry from
     * ProfileManager.e() supplies the id, and a null result counts as an empty list. The method
     * returns false only when the id is 0 and that list is empty.
     */
    fun selectDefaultProfile(): Boolean {
        if (ActiveProfileHolder.activeProfileId == 0L) {
            var profile = ProfileManager.e()?.toList() ?: ArrayList()
            if (profile.isEmpty()) return false
            ActiveProfileHolder.activeProfileId = profile.random().id

        }
        return true
    }
}
