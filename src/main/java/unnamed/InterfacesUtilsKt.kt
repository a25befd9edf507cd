/*
 * Runs providers and initializers on Dispatchers.Default, skipping any that report themselves
 * disabled. A provider's fetched content decides the next step: an Observable recurses into the
 * nested provider, and a ValueState hands its initializer to invokeInit.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object InterfacesUtils {
    @JvmStatic
    suspend fun invokeGet(provider: InfoProvider<*>, context: Context) {
        if (!provider.isEnabled())
            return
        // Because Observable recurses, chains of nested providers are followed until one yields a
        // ValueState or is disabled.
        when (val content = withContext(Dispatchers.Default) { provider.fetch(context) }) {
            is ContentState.Observable -> invokeGet(content.observable, context)
            is ContentState.ValueState<*> -> invokeInit(content.initializer, context)
        }
    }

    @JvmStatic
    suspend fun invokeInit(initializer: InitSecondary, context: Context) {
        if (initializer.isEnabled())
            withContext(Dispatchers.Default) { initializer.initialize(context) }
    }

    @JvmStatic
    suspend fun invokeInit(initializer: InitPrimary, context: Context) {
        if (initializer.isEnabled())
            withContext(Dispatchers.Default) { initializer.initialize(context) }
    }
}
