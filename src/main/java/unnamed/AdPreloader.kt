/*
 * Requests the back-interstitial ahead of time and later shows the ad the manager cached for that
 * placement. If preload never ran or nothing is cached, awaitReady calls straight through.
 */
package unnamed

import android.app.Activity

/**
 * The back interstitial of the result pages: requested when a result path starts, shown (if
 * loaded) before leaving.
 */
object AdPreloader {
    fun preload(activity: Activity) {
        AdManager.getInstance().requestAd(activity, AdPlacements.getInstance().getAbackintAds())
    }

    /**
     * Calls [onReady] when the interstitial closes, or at once when none is loaded. May be called
     * off the main thread.
     */
    fun awaitReady(activity: Activity, onReady: () -> Unit) {
        val ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getAbackintAds())
        if (ad == null) {
            onReady()
            return
        }
        // Only showing the ad moves to the UI thread; when no ad is cached, onReady runs on the
        // caller's thread.
        activity.runOnUiThread {
            ad.showInterstitial(activity, object : AdCallback {
                override fun onClose() {
                    onReady()
                }
            })
        }
    }
}
