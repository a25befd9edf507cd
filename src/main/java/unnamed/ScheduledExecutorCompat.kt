/*
 * Turns on remove-on-cancel for ScheduledThreadPoolExecutor through a method looked up once by
 * reflection, returning true only when that call succeeds.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

object ScheduledExecutorCompat {
    private val removeOnCancelMethod: Method? =
        try {
            ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
        } catch (e: Throwable) {
            null
        }

    fun setRemoveOnCancel(executor: Executor): Boolean {
        try {
            // Other executor types return false; a failed lookup or a throwing invoke also yields
            // false.
            executor as? ScheduledThreadPoolExecutor ?: return false
            return removeOnCancelMethod?.let {
                it.invoke(executor, true)
                true
            } ?: false
        } catch (e: Throwable) {
            return false
        }
    }
}
