package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

object UiDispatcher : CoroutineDispatcher() {
    /**
     * Differs from dispatchYield only in the final flag, which is false here.
     */
    override fun dispatch(context: CoroutineContext, runnable: Runnable) {
        SharedScheduler.dispatchWithContext(runnable, TaskContexts.dispatchContext, false)
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, runnable: Runnable) {
        // Same path as dispatch, passing true instead of false as the last argument.
        SharedScheduler.dispatchWithContext(runnable, TaskContexts.dispatchContext, true)
    }
}
