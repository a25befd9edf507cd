package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

internal interface ChannelLike<E> {

    fun iterator(): ChannelIterator<E>

    fun poll(): E?

    suspend fun receive(): E

    suspend fun receiveOrNull(): ChannelResult<E>

    fun cancel(cause: CancellationException)
}
