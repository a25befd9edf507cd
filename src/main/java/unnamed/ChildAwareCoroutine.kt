@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ChildAwareCoroutine<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(context, uCont) {

    // A child cancelled with ChildCancelledException does not cancel this coroutine
    override fun childCancelled(e: Throwable): Boolean {
        if (e is ChildCancelledException) {
            return true
        }
        // Any other failure cancels this coroutine with the child's exception, and cancelImpl's
        // result is what the child receives.
        return cancelImpl(e)
    }
}
