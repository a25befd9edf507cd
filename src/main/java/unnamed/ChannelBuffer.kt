package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

public fun <T> kx<T>.buffer(
        capacity: Int = Channel.BUFFERED,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): kx<T> {
    // Negative values other than the two constants are rejected, e.g. -5.
    require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    require(capacity != Channel.CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    // desugar CONFLATED capacity to (0, DROP_OLDEST)
    var reifiedCapacity = capacity
    var reifiedOverflow = onBufferOverflow
    if (capacity == Channel.CONFLATED) {
        reifiedCapacity = 0
        reifiedOverflow = BufferOverflow.DROP_OLDEST
    }
    return when (this) {
        is r10 -> a(capacity = reifiedCapacity, onBufferOverflow = reifiedOverflow)
        else -> ChannelFlowWrapper(this, capacity = reifiedCapacity, onBufferOverflow = reifiedOverflow)
    }
}
