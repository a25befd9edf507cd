/*
 * A closed Float range in which emptiness, equality and hashing treat every empty range, including
 * one with NaN bounds, as the same value.
 */
package unnamed

import kotlin.ranges.ClosedFloatingPointRange

class FloatRange internal constructor(
    override val start: Float,
    override val endInclusive: Float
): ClosedFloatingPointRange<Float> {
    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b
    
    /** Checks whether the specified [value] belongs to the range. */
    fun containsFloat(value: Float): Boolean =
        value >= start && value <= endInclusive

    override fun contains(value: Float): Boolean = containsFloat(value)

    /**
     * With a NaN bound, start <= endInclusive is false, so the range counts as empty. contains
     * likewise returns false for a NaN value.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive) // written this way to include NaN

    override fun equals(other: Any?): Boolean {
        return other is FloatRange &&
                (isEmpty() && other.isEmpty() ||
                        start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        // All empty ranges hash to -1, which matches equals treating any two empty ranges as
        // equal, for example 2..1 and 5..0.
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    override fun toString(): String = "$start..$endInclusive"
}
