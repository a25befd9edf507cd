/*
 * Both hooks are empty, so calling them in any order has no effect.
 */
package unnamed

import android.app.Activity

/** The consent step before ads; no consent form is served here. */
object PrivacyGate {
    fun setup(activity: Activity) {
    }

    fun beforeInterstitial(activity: Activity) {
    }
}
