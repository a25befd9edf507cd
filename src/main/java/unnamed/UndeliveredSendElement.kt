package unnamed

class UndeliveredSendElement<E>(
    element: E,
    continuation: ChannelContinuation<Unit>,
    @JvmField val onUndelivered: (E) -> Unit
) : SendElement<E>(element, continuation) {
    /**
     * Hands the element to onUndelivered in the continuation's context.
     */
    override fun notifyUndelivered() {
        callUndeliveredElement(onUndelivered, element, continuation.context)
    }

    override fun trySend(): Boolean = if (super.trySend()) {
        notifyUndelivered()
        true
    } else {
        false
    }
}
