/*
 * Decides whether the adwin element may show at a location by reading remote config and then
 * running a context check.
 */
package com.calvelix.speed.booster.v119.adwin

import com.calvelix.speed.booster.SpeedBoosterApplication
import unnamed.ContextCondition
import unnamed.RemoteConfigManager

object AdwinShowUtils {

    fun shouldShow(adwinLocationType: AdwinLocationType): Boolean {
        val adwinRemoteObject = RemoteConfigManager.getInstance().adwinConfig

        // A false global switch blocks every location before the context check runs.
        if (adwinRemoteObject.Judge.refe == false) {
            return false
        }

        val contextAllowed =
            ContextCondition.check(SpeedBoosterApplication.getAppContext())

        if (contextAllowed == false) {
            return false
        }

        // Both checks passed, so the location's own flag decides; for example, RESULT reads Ares.
        return when (adwinLocationType) {
            AdwinLocationType.HOME -> adwinRemoteObject.show.home
            AdwinLocationType.RESULT -> adwinRemoteObject.show.Ares
            AdwinLocationType.VRESULT -> adwinRemoteObject.show.Vres
        }
    }

    enum class AdwinLocationType {
        HOME, RESULT, VRESULT
    }
}
