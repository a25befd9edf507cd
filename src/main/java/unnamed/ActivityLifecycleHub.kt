/*
 * Counts started screens to know whether the app is in the foreground, and counts foreground
 * entries to tell a cold launch apart. It receives events only once registered as the
 * application's activity callbacks. Listeners are keyed by owner, so adding again with the same
 * owner replaces the earlier listener, and they are called in insertion order.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's activity-callback hub. Its listeners hear the app entering the foreground (the first screen
 * started: resumed, then created, with that screen) and leaving it (the last screen stopped: paused, then
 * stopped); started and destroyed they hear for every screen.
 */
class ActivityLifecycleHub private constructor() : Application.ActivityLifecycleCallbacks {
    private val listeners = LinkedHashMap<Any, ActivityLifecycleListener>()
    private var started = 0
    private var foregroundEntries = 0

    fun isAppForeground(): Boolean = started > 0

    /** True until the app has entered the foreground a second time. */
    fun isColdLaunch(): Boolean = foregroundEntries < 2

    fun addListener(owner: Any, listener: ActivityLifecycleListener) {
        synchronized(listeners) { listeners[owner] = listener }
    }

    fun removeListener(owner: Any) {
        synchronized(listeners) { listeners.remove(owner) }
    }

    private fun dispatch(event: (ActivityLifecycleListener) -> Unit) {
        // Listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners during dispatch.
        synchronized(listeners) { listeners.values.toList() }.forEach(event)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Example: when the first screen starts, started goes from 0 to 1 and one foreground entry
        // is counted. A second screen takes it to 2 with no entry event.
        if (started++ == 0) {
            foregroundEntries++
            dispatch { it.onActivityResumed(activity) }
            dispatch { it.onActivityCreated(activity) }
        }
        dispatch { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // The started > 0 check keeps the count from going below zero on a stop that has no
        // matching start.
        if (started > 0 && --started == 0) {
            dispatch { it.onActivityPaused(activity) }
            dispatch { it.onActivityStopped(activity) }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        dispatch { it.onActivityDestroyed(activity) }
    }

    companion object {
        private val instance = ActivityLifecycleHub()

        fun getInstance() = instance
    }
}
