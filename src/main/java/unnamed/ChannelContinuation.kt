/*
 * Declares a continuation that, besides normal resumption, can be resumed by value or exception
 * through try-calls returning Any?, finished with completeResume using a token, and cancelled with
 * handlers registered for cancellation. Implementations are not shown here.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [Continuation] that can be resumed through tokens or cancelled.
 */
public interface ChannelContinuation<in T> : Continuation<T> {

    /**
     * Returns Any?; the idempotent argument defaults to null when omitted.
     */
    public fun tryResume(value: T, idempotent: Any? = null): Any?

    public fun tryResumeWithException(exception: Throwable): Any?

    public fun isActive(): Boolean

    public fun invokeOnCancellation(handler: (Throwable) -> Unit)

    public fun resumeAndInvoke(value: T, onCancellation: (Throwable) -> Unit)

    /**
     * Takes the non-null token that the try-resume calls hand back.
     */
    public fun completeResume(token: Any)

    /**
     * The cause is optional and defaults to null; the result reports success as a Boolean.
     */
    public fun cancel(cause: Throwable? = null): Boolean

    public fun tryResumeWithHandler(value: T, idempotent: Any?, onCancellation: (Throwable) -> Unit): Any?

    public fun resumeWithDispatcher(dispatcher: CoroutineDispatcher, value: T)
}
