/*
 * Sends every coroutine to Dispatchers.IO; both entry points pass their arguments unchanged to the
 * IO dispatcher's method of the same name.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi

object IoDispatcher : CoroutineDispatcher() {
    /**
     * Differs from dispatchYield only in the final flag, which is false here.
     */
    override fun dispatch(context: CoroutineContext, runnable: Runnable) {
        // Forwarding keeps IO's thread pool and its limits; this object adds no queue or state.
        Dispatchers.IO.dispatch(context, runnable)
    }

    /**
     * dispatchYield belongs to the internal coroutines API, hence the opt-in.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, runnable: Runnable) {
        // Same path as dispatch, passing true instead of false as the last argument.
        Dispatchers.IO.dispatchYield(context, runnable)
    }
}
