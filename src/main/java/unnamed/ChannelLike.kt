package unnamed

import java.util.concurrent.CancellationException

internal interface ChannelLike<E> {

    fun iterator(): rb<E>

    fun poll(): E?

    suspend fun receive(): E

    suspend fun receiveOrNull(): tb<E>

    fun cancel(cause: CancellationException)
}
