package unnamed

import java.util.concurrent.CancellationException

object CancellationHelper {

    @JvmStatic
    fun createCancellation(message: String, cause: Throwable): CancellationException {
        return CancellationException(message).apply {
            initCause(cause)
        }
    }
}
