package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app's tagged logger: every line goes to Logcat under the logger's tag. */
class Logger2(val tag: String) {
    fun log(msg: String) {
        Log.d(tag, msg)
    }

    fun d(msg: String) = log(msg)

    companion object {
        val instance = Logger2("SpeedBooster")

        fun tag(tag: String) = Logger2(tag)

        fun withTag(tag: String) = Logger2(tag)

        fun getLogger(tag: String) = Logger2(tag)

        fun create(tag: String) = Logger2(tag)

        fun log(msg: String) = instance.log(msg)
    }
}

typealias TagLogger = Logger2
typealias AppLogger = Logger2
typealias DebugLog = Logger2

object Logger {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun tag(tag: String) = Logger2(tag)

    fun log(msg: String) = Logger2.log(msg)

    /** The process-wide scope for background work that outlives a screen. */
    fun getScope(): CoroutineScope = scope
}
