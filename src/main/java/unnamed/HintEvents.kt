/*
 * Routes taps and cancellations of hint notifications. HintNotifier calls attach before posting,
 * put registers listeners, onHint passes a tap to the listener for its key, and onCancel releases
 * the hint and listeners of a notification that is not foreground. All maps are concurrent, so
 * calls may come from any thread.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Taps on hint notifications, in memory: listeners under "<builderHash>:<viewId>:<notificationId>"
 * (the "hint" extra HintActivity gets), and the hint shown under each notification id. A foreground
 * notification stays on screen when it is cancelled, and so do its hint and listeners.
 */
object HintEvents {
    private val listeners = ConcurrentHashMap<String, ViewIdListener>()
    private val hints = ConcurrentHashMap<Int, IHint>()
    private val foregroundCodes = ConcurrentHashMap.newKeySet<Int>()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun put(key: String, listener: ViewIdListener) {
        listeners[key] = listener
    }

    /** A new hint under [code] replaces the notification, and with it the earlier hint's listeners. */
    fun attach(code: Int, hint: IHint, foreground: Boolean) {
        // Listeners are dropped before the new hint is stored, so listeners of a replaced
        // notification never receive taps.
        dropListeners(code)
        hints[code] = hint
        if (foreground) foregroundCodes.add(code) else foregroundCodes.remove(code)
    }

    fun onHint(key: String) {
        // The second field is the view id: the key "123:7:5" calls the listener with 7. An unknown
        // key does nothing, but a key whose second field is not a number throws.
        listeners[key]?.onViewSelected(key.split(":")[1].toInt())
    }

    fun onCancel(code: Int) {
        if (code in foregroundCodes) return
        dropListeners(code)
        val hint = hints.remove(code)
        if (hint is BaseHint) {
            // onCancelled runs on the main thread in a scope with a SupervisorJob, so one failing
            // hint does not cancel the scope for later ones.
            scope.launch { hint.onCancelled() }
        }
    }

    private fun dropListeners(code: Int) {
        // Matches on the end of the key, so code 5 removes keys ending in ":5" but not ones ending
        // in ":15", because the colon must come directly before the id.
        listeners.keys.removeAll { it.endsWith(":$code") }
    }
}
