/*
 * Combines several flows: one coroutine per flow sends each value, tagged with its index, into a
 * shared channel, and the caller keeps the latest value per index. Nothing is emitted until every
 * flow has produced once; after that, each round of updates read together yields one transform
 * call. The last collector to finish closes the channel, which ends the receive loop.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

@Suppress("UNCHECKED_CAST")
internal suspend fun <R, T> combineInternal(
    collector: FlowCollector<R>,
    flows: Array<out Flow<T>>,
    arrayFactory: () -> Array<T?>?,
    transform: suspend FlowCollector<R>.(Array<T?>) -> Unit
): Unit = coroutineScope {
    val size = flows.size
    // With no flows, transform is never called.
    if (size == 0) return@coroutineScope
    val latestValues = arrayOfNulls<Any?>(size)
    latestValues.fill(UNINITIALIZED)
    val resultChannel = Channel<IndexedValue<Any?>>(size)
    val nonClosed = AtomicInteger(size)
    for (i in 0 until size) {
        launch {
            try {
                flows[i].collect { value ->
                    resultChannel.send(IndexedValue(i, value))
                    // let the other collectors run before the next value
                    yield()
                }
            } finally {
                // Counts down from size, so only the final collector to finish closes the channel,
                // after all its sends.
                if (nonClosed.decrementAndGet() == 0) {
                    resultChannel.close()
                }
            }
        }
    }
    // iteratively receive from the channel and emit results
    var remainingEmptySlots = size
    // Starting at 1 keeps the marker distinct from the zeroed roundIndexes, and bumping it each
    // round avoids clearing that array.
    var roundSet: Byte = 1
    val roundIndexes = ByteArray(size)
    while (true) {
        // Suspends for the next update; null means the channel is closed and drained.
        var update: IndexedValue<Any?>? = resultChannel.receiveCatching().getOrNull() ?: break
        do {
            val (index, value) = update!!
            val previous = latestValues[index]
            latestValues[index] = value
            if (previous === UNINITIALIZED) {
                --remainingEmptySlots
            }
            // A second update for the same index ends the round, after it has already overwritten
            // the first.
            if (roundIndexes[index] == roundSet) {
                // `while` will retrieve next update
                break
            } else {
                roundIndexes[index] = roundSet
                // retrieve next update for current round, if any
                update = resultChannel.tryReceive().getOrNull()
            }
        } while (update != null)
        // For example, with two flows: A sends 1 (one slot left, nothing emitted), then B sends x,
        // emitting [1, x].
        if (remainingEmptySlots == 0) {
            val resultArray = arrayFactory()
            if (resultArray == null) {
                // Without a factory, transform gets latestValues itself, which later rounds
                // overwrite.
                transform(collector, latestValues as Array<T?>)
            } else {
                (latestValues as Array<T?>).copyInto(resultArray)
                transform(collector, resultArray)
            }
        }
        ++roundSet
    }
}
