/*
 * Lets the first decided proposal win once. perform proposes only while undecided, decide stores
 * the proposal by compare-and-set, and every later or losing caller gets the stored value instead.
 * finish runs on every call with whichever result stands.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Establishes a single consensus on a value.
 */
internal abstract class ConsensusValue<T : Any> : AtomicOperation() {
    companion object {
        private val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ConsensusValue::class.java,
            Any::class.java,
            "_consensus",
        )
    }

    @Volatile
    private var _consensus = AtomicMarkers.UNDECIDED

    final override fun perform(value: Any?): Any {
        val consensus = _consensus
        val result = if (consensus === AtomicMarkers.UNDECIDED) {
            // Try to establish this value
            decide(propose(value as T))
        } else {
            consensus
        }

        // Complete value with `finish`
        finish(value as T, result)

        return result
    }

    /**
     * Proposes a consensus result for [value].
     */
    protected abstract fun propose(value: T): Any

    protected open val delay: Long
        get() = 0L

    /**
     * Decides on consensus result.
     */
    private fun decide(result: Any): Any {
        // A proposal must never be the undecided marker itself, or the consensus could never
        // settle.
        if (Debug.assertionsEnabled() && result === AtomicMarkers.UNDECIDED) {
            throw AssertionError()
        }
        // Skips the compare-and-set when another caller already decided.
        _consensus.let { if (it !== AtomicMarkers.UNDECIDED) return it }
        return if (consensusUpdater.compareAndSet(this, AtomicMarkers.UNDECIDED, result)) {
            result
        } else {
            // Lost the race, so the winner's value is returned rather than this proposal.
            _consensus
        }
    }

    protected abstract fun finish(value: T, result: Any)

    override fun consensusValue(): ConsensusValue<*> = this
}
