/*
 * Holds only weak references, so registering a screen does not keep it in memory. findActivity
 * returns the first registered screen that is still alive, not finishing and passing the filter.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** The app's registry of its live screens. */
class ActivityRegistry {
    private val activities = mutableListOf<WeakReference<Activity>>()

    fun register(activity: Activity) {
        synchronized(activities) { activities.add(WeakReference(activity)) }
    }

    fun unregister(activity: Activity) {
        // Also drops entries whose activity has been collected, which keeps dead references from
        // piling up.
        synchronized(activities) { activities.removeAll { it.get() == null || it.get() === activity } }
    }

    fun findActivity(filter: (Activity) -> Boolean): Activity? =
        synchronized(activities) { activities.mapNotNull { it.get() } }.firstOrNull { !it.isFinishing && filter(it) }

    companion object {
        private val instance = ActivityRegistry()

        fun getInstance() = instance
    }
}
