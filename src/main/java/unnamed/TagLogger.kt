/*
 * TagLogger writes debug-level Logcat lines under a tag, through a shared default instance or a
 * new one per tag. Logger holds one IO-dispatched coroutine scope for the whole process.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app's tagged logger: every line goes to Logcat under the logger's tag. */
class TagLogger(val tag: String) {
    fun log(msg: String) {
        Log.d(tag, msg)
    }

    companion object {
        val instance = TagLogger("SpeedBooster")

        fun tag(tag: String) = TagLogger(tag)

        fun log(msg: String) = instance.log(msg)
    }
}

object Logger {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The process-wide scope for background work that outlives a screen. */
    fun getScope(): CoroutineScope = scope
}
