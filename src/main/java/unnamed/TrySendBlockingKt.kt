package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

/**
 * Tries to add [element] to this channel; if that fails, sends it while **blocking** the
 * caller thread.
 * Returns a successful result, or a closed result with the cause if sending failed.
 */
@OptIn(InternalCoroutinesApi::class)
public fun <E> SendChannel<E>.trySendBlocking(element: E): ChannelResult<Unit> {
    return trySend(element).let {
        if (it.isFailure) runBlocking { try { send(element).let { ChannelResult.success(Unit) } } catch (c: Throwable) { ChannelResult.closed<Unit>(c) } }
        else ChannelResult.success(Unit)
    }
}
