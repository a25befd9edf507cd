/*
 * A handler that claims no exception: handleException always returns false.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler.Key

public class NoOpExceptionHandler(
    key: Key
) : BaseExceptionHandler(key) {
    override fun handleException(exception: Throwable): Boolean {
        return false
    }
}
