/*
 * Records analytics events locally: each call appends the name and params to a synchronized list
 * and logs them, so the list grows for the life of the process.
 */
package unnamed

import android.content.Context
import android.os.Bundle

/**
 * The app's analytics events. The analytics service they were sent to is not part of this build, so each
 * event is written to Logcat and kept, in order, in [events].
 */
object Analytics {
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(mutableListOf())

    fun track(context: Context, name: String, params: Bundle? = null) {
        events.add(name to params)
        TagLogger.tag("Analytics").log("$name ${params ?: ""}")
    }
}
