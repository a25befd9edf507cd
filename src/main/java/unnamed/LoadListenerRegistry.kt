/*
 * Tracks one load listener per Context and broadcasts ad load results to all of them. A lock
 * guards every access to the map.
 */
package unnamed

import android.content.Context

class LoadListenerRegistry {
    /**
     * Adding again for the same Context replaces the earlier listener.
     */
    @JvmField val listeners = mutableMapOf<Context, LoadListener>()
    @JvmField val lock = Any()

    fun addListener(context: Context, loadListener: LoadListener) {
        synchronized(lock) { listeners[context] = loadListener }
    }

    fun removeListener(context: Context) {
        synchronized(lock) { listeners.remove(context) }
    }

    fun notifyLoaded(appAdTag: AppAdTag) {
        synchronized(lock) {
            // Listeners run over a copy while holding the reentrant lock, so a callback may remove
            // listeners.
            listeners.values.toList().forEach { it.onLoaded(appAdTag) }
        }
    }

    fun notifyError(appAdTag: AppAdTag, msg: String) {
        synchronized(lock) {
            listeners.values.toList().forEach { it.onLoadFailed(appAdTag, msg) }
        }
    }
}
