package unnamed

import kotlin.coroutines.resumeWithException

/**
 * Represents send attempt that suspends the sender.
 */
internal open class SendElement<out E>(
    override val element: E,
    @JvmField val continuation: ChannelContinuation<Unit>
) : Send() {
    /**
     * A null from tryResume is passed on, meaning this sender cannot be resumed. The token is
     * checked only when assertions are enabled.
     */
    override fun tryResumeSend(b: LinkedListNode.PrepareOp): Symbol? {
        val token = continuation.tryResume(Unit, null) ?: return null
        if (assertionsEnabled() && token !== ResumeTokens.RESUME_TOKEN) throw AssertionError()
        return ResumeTokens.RESUME_TOKEN
    }

    /**
     * Completes with the same token that tryResumeSend returned.
     */
    override fun completeResumeSend() = continuation.completeResume(ResumeTokens.RESUME_TOKEN)
    /**
     * The suspended sender fails with the closed channel's sendException.
     */
    override fun resumeReceiveClosed(closed: Closed<*>) = continuation.resumeWithException(closed.sendException)
    override fun toString(): String = "$classSimpleName@$hexAddress($element)"
}
