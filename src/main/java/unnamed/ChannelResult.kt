/*
 * Holds a channel operation's outcome in one untyped holder: a plain value means success, the
 * shared failed instance means failure, and a Closed instance means a closed channel with an
 * optional cause. Because Closed extends Failed, a closed result also reports isSuccess as false.
 */
package unnamed

/**
 * Result of a channel operation: a value, a failure, or a closed channel with its cause.
 */
@JvmInline
public value class ChannelResult<out T>
@PublishedApi internal constructor(
    @PublishedApi internal val holder: Any?
) {
    public val isSuccess: Boolean get() = holder !is Failed
    public val isClosed: Boolean get() = holder is Closed

    @Suppress("UNCHECKED_CAST")
    public fun getOrThrow(): T {
        // A closed result with a cause rethrows that cause; a plain failure or a close without a
        // cause throws IllegalStateException.
        if (holder !is Failed) return holder as T
        if (holder is Closed) {
            val cause = holder.cause
            if (cause != null) throw cause
        }
        throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $holder")
    }

    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? = if (holder is Failed) null else holder as T
    public fun exceptionOrNull(): Throwable? = if (holder is Closed) holder.cause else null

    override fun toString(): String =
        if (holder is Closed) holder.toString() else "Value($holder)"

    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        @PublishedApi internal fun <E> success(holder: E): ChannelResult<E> = ChannelResult(holder)
        @PublishedApi internal fun <E> failure(): ChannelResult<E> =
            ChannelResult(failed)
        @PublishedApi internal fun <E> closed(cause: Throwable?): ChannelResult<E> =
            ChannelResult(Closed(cause))

        /**
         * Every failure() result shares this one instance instead of making a new Failed.
         */
        @PublishedApi internal val failed: Failed = Failed()
    }
}
