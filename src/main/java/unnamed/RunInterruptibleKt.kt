/*
 * Runs a blocking block under an InterruptGuard tied to the Job of a coroutine context, turning a
 * thread interrupt into cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

fun <T> runInterruptible(
    context: CoroutineContext,
    block: () -> T
): T = runBlockingInterruptible(context, block)

suspend fun <T> runInterruptibleSuspend(
    context: CoroutineContext = EmptyCoroutineContext,
    block: () -> T
): T = withContext(context) {
    // coroutineContext here is the one built by withContext, so it carries a Job for context.job.
    runInterruptible(coroutineContext, block)
}

fun <T> runBlockingInterruptible(
    context: CoroutineContext,
    block: () -> T
): T = try {
    // The guard is armed only for the duration of the block
    val guard = InterruptGuard(context.job)
    guard.arm()
    try {
        block()
    } finally {
        guard.disarm()
    }
} catch (e: InterruptedException) {
    // The InterruptedException stays attached as the cause.
    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
}
