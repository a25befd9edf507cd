/*
 * Keeps at most one pending post-scan action per screen in a shared map. whenReady runs the action
 * now if the screen is resumed, and otherwise stores it. attach must have been called for a stored
 * action to run on the next resume, or to be dropped on destroy.
 */
package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The tool screens' ad session around a scan: [prepare] requests the scan interstitial,
 * [whenReady] shows it (once the screen is resumed) and runs the screen's post-scan action when it
 * closes, or at once when none is cached. [attach] lets a pending action wait for the resume and
 * drops it with the screen.
 */
object AdLifecycleHelper {
    private val pending = HashMap<ComponentActivity, () -> Unit>()

    fun attach(activity: ComponentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // The action is removed before it is shown, so a later resume cannot run it a
                // second time.
                pending.remove(activity)?.let { show(activity, it) }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                pending.remove(activity)
            }
        })
    }

    fun prepare(activity: Activity) {
        AdManager.getInstance().requestAd(activity, AdPlacements.getInstance().getAscanintAds())
    }

    fun whenReady(activity: ComponentActivity, action: () -> Unit) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            show(activity, action)
        } else {
            // A second call before the resume replaces the earlier action, so only the latest one
            // runs.
            pending[activity] = action
        }
    }

    private fun show(activity: ComponentActivity, action: () -> Unit) {
        val ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getAscanintAds())
        // With no cached interstitial the action runs at once; otherwise it runs only from
        // onClose.
        if (ad == null) {
            action()
            return
        }
        ad.showInterstitial(activity, object : AdCallback {
            override fun onClose() {
                action()
            }
        })
    }
}
