package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class ChannelFlowWrapper<T>(
    flow: Observer<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    // -3 is the optional-channel capacity
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ChannelFlowWrapper(flow, context, capacity, onBufferOverflow)

    override val channel: Observer<T>
        get() = flow

    override suspend fun flowCollect(collector: Collector<T>) {
        flow.collect(collector)
    }

}
