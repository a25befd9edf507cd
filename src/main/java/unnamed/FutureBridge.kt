/*
 * Cancels the given future when the continuation is cancelled.
 */
package unnamed

import java.util.concurrent.Future

fun ChannelContinuation<*>.bindFuture(future: Future<*>) {
    invokeOnCancellation(FutureCanceller(future))
}
