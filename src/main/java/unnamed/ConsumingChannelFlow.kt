package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

/**
 * If consumeOnce is set, a second collect or produce throws IllegalStateException.
 */
public class ConsumingChannelFlow<T>(
    @JvmField val channel: ChannelLike<T>,
    @JvmField val consumeOnce: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    // -3: no buffer of its own, the channel is used directly
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * This is 0 until the first collection, then 1. It is changed only through CONSUMED so the
     * swap is atomic, and AtomicIntegerFieldUpdater requires a volatile Int.
     */
    @Volatile
    @Suppress("unused") // Updated via CONSUMED
    private var consumed = 0

    override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == -3) {
            // fast path without intermediate channel
            markConsumed()
            emitAllImpl(collector, channel, consumeOnce)
            return
        }
        // slow path
        super.collect(collector)
    }

    override fun additionalToStringProps(): String = "channel=$channel"

    override suspend fun collectTo(scope: ProducerScope<T>) =
        emitAllImpl(SendingCollector(scope), channel, consumeOnce)

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ConsumingChannelFlow(channel, consumeOnce , context, capacity, onBufferOverflow)

    /**
     * The copy falls back to the default context, capacity -3 and SUSPEND.
     */
    override fun copyWithoutOperators(): Observer<T> = ConsumingChannelFlow(channel, consumeOnce)

    /**
     * Returns [channel] itself when no buffer of its own is requested.
     */
    override fun produceImpl(scope: CoroutineScope): ChannelLike<T> {
        // The flag is marked even when a buffered channel is created, so a second produce fails
        // too.
        markConsumed()
        return if (capacity == -3) channel else super.produceImpl(scope)
    }

    private fun markConsumed() {
        if (consumeOnce) {
            // getAndSet returns the previous value. Only the first caller sees 0; later callers
            // see 1 and fail.
            check(CONSUMED.getAndSet(this, 1) == 0) { "ReceiveChannel.consumeAsFlow can be collected just once" }
        }
    }

    companion object {
        /**
         * The field is looked up by the string "consumed", so renaming it fails at runtime.
         */
        @JvmField
        val CONSUMED = AtomicIntegerFieldUpdater.newUpdater(
            ConsumingChannelFlow::class.java,
            "consumed"
        )
    }
}
