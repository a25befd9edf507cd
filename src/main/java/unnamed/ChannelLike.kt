package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator as rb
import kotlinx.coroutines.channels.ChannelResult as tb

internal interface ChannelLike<E> {

    fun iterator(): rb<E>

    fun poll(): E?

    suspend fun receive(): E

    suspend fun receiveOrNull(): tb<E>

    fun cancel(cause: CancellationException)
}
