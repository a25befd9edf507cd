/*
 * Handles a notification tap by showing a cached interstitial when one exists, then opening the
 * clean-end screen with extras copied from the tapping intent. The shared pendingResult flag ties
 * the pieces together: it is cleared on entry, set once an ad is shown, and checked by the
 * lifecycle listener so that a newly created activity still opens the result screen. Closing the
 * ad also opens it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanEndActivity

object NotificationLauncher {
    /**
     * True from the moment an interstitial is shown until openCleanEnd runs or a new tap clears
     * it.
     */
    var pendingResult = false
    fun onNotificationClick(activity: Activity, intent: Intent, who: Int) {
        Analytics.track(activity, "")
        pendingResult = false
        ActivityLifecycleHub.getInstance().addListener(activity, ResumeCallback(intent, who))
        // The first placement's cached ad is preferred, with the other placement as the fallback.
        var ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getAFunAds())
        if (ad == null) {
            ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getOtherintAds())
        }
        SdkHelper.prepare(activity)
        // A fresh ad for the first placement is requested whether or not a cached one was found.
        AdManager.getInstance().requestAd(activity, AdPlacements.getInstance().getAFunAds())
        // With an ad, the result screen opens later from the ad or lifecycle callbacks; without
        // one, it opens at once.
        if (ad != null) {
            ad.showInterstitial(activity, AdCloseCallback(activity, intent, who))
            return
        }
        openCleanEnd(activity, intent, who)
    }

    private fun openCleanEnd(activity: Activity, intent: Intent, who: Int) {
        // Clearing the flag stops ResumeCallback from opening the screen again on a later create.
        pendingResult = false
        // Four extras are copied with false or 0 as defaults, who is added, the clean-end activity
        // is started, and finish is then called.
        IntentBuilder.from(activity)
            .putExtra(
                "long_notification_click",
                intent.getBooleanExtra("long_notification_click", false)
            )
            .putExtra(
                "junk_clean_no_garbage",
                intent.getBooleanExtra("junk_clean_no_garbage", false)
            )
            .putExtra(
                "isAppTrust",
                intent.getBooleanExtra("isAppTrust", false)
            )
            .putExtra(
                "file_manager_clean_size",
                intent.getLongExtra("file_manager_clean_size", 0L)
            )
            .putExtra("who", who)
            .start(SpeedBoosterCleanEndActivity::class)
            .finish()
    }

    class ResumeCallback(val intent: Intent, val who: Int) :
        ActivityLifecycleListener {


        override fun onActivityPaused(activity: Activity) {

        }


        /**
         * Opens the result screen only while an ad has been shown and openCleanEnd has not yet
         * cleared the flag.
         */
        override fun onActivityCreated(activity: Activity) {
            if (pendingResult) {
                openCleanEnd(activity, intent, who)
            }
        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {
            super.onActivityStopped(activity)

        }


        override fun onActivityStarted(activity: Activity) {

        }


    }

    class AdCloseCallback(
        private val activity: Activity,
        val intent: Intent,
        val who: Int
    ) : AdCallback {
        override fun onAdShown() {

            // This arms ResumeCallback for activities created while the ad is up.
            pendingResult = true
        }

        override fun onAdError(error: Int, message: String) {
            super.onAdError(error, message)

        }

        override fun onAdClicked() {}

        override fun onAdValue(ad: AppAd) {
            super.onAdValue(ad)

        }


        /**
         * Closing the ad opens the result screen directly, whatever the flag holds.
         */
        override fun onClose() {
            openCleanEnd(activity, intent, who)
        }

    }
}
