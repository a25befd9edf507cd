package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@JvmField
val NONE = Symbol("NONE")
@JvmField
val PENDING = Symbol("PENDING")

/**
 * Creates [MutableStateFlow] instance with given initial [value].
 */
public fun <T> stateFlowOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)

fun <T> StateFlow<T>.fuseFlow(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
): Flow<T> {
    // -1 is the conflated capacity
    if (Debug.assertionsEnabled() && capacity == -1) throw AssertionError()
    // capacities 0, 1 and -2 (buffered) dropping the oldest value are returned unchanged
    if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST)
        return this
    return ChannelFlowUtils.fuse(this, context, capacity, onBufferOverflow)
}
