/*
 * The listener contract for the hub. Every method has an empty body, so an implementer overrides
 * only the events it needs. The meaning of each event follows the hub's mapping rather than the
 * single activity that raised it.
 */
package unnamed

import android.app.Activity

/** What [ActivityLifecycleHub] tells its listeners; every event has an empty default. */
interface ActivityLifecycleListener {
    fun onActivityCreated(activity: Activity) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {}
}
