package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

internal class CallbackFlowBuilder<T>(
    @JvmField val block: suspend FlowCollectorProvider<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    // -2 is the buffered capacity
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowProducer<T>(block, context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: FlowCollectorProvider<T>) {
        super.collectTo(scope)
        if (!scope.isClosedForSend) {
            error(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
            )
        }
    }

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
}
