/*
 * Runs the callback on each run; returning -1 keeps the task from being rescheduled.
 */
package unnamed

import okhttp3.internal.concurrent.Task

class CallbackTask(name: String, enabled: Boolean, val callback: () -> Unit) : Task(name, enabled) {
    override fun runOnce(): Long {
        callback()
        return -1L
    }
}
