package unnamed

/**
 * Buffer variant that reports all four of its capability flags as `true`.
 */
internal open class UnlimitedBuffer<E>(onUndeliveredElement: ((E) -> Unit)?) : BufferBase<E>(onUndeliveredElement) {
    /**
     * Every flag is final, so subclasses cannot report a limited or suspending buffer.
     */
    final override val canSendWithoutSuspend: Boolean
        get() = true

    final override val canReceiveWithoutSuspend: Boolean
        get() = true

    final override val isUnlimited: Boolean
        get() = true

    final override val isBufferOverflowFree: Boolean
        get() = true
}
