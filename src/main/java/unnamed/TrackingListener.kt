/*
 * A listener for session, progress, error, warning and screen-view events, plus user actions that
 * carry an AdValue and a media name.
 */
package unnamed

import com.google.android.gms.ads.AdValue

interface TrackingListener {

    fun onSessionStarted(data: String)

    fun onSessionEnded(data: String)

    fun onProgressUpdated(status: String, progress: Int, additionalData: String)

    fun onErrorReported(error: String)

    fun onWarningReported(warning: String)

    fun onScreenViewed(screen: String)

    fun onUserAction(adValue: AdValue, mediaName: String)
}
