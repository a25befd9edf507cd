/*
 * Builds the Main coroutine dispatcher from a factory. When DEBUG is set, a creation failure
 * becomes a placeholder dispatcher; otherwise the failure is rethrown. isMissing detects that
 * placeholder.
 */
package unnamed

internal object MainDispatcherUtil {

    /**
     * 为 true 时缺少 Main dispatcher 不抛出异常，而是返回 MissingMainCoroutineDispatcher
     */
    const val DEBUG = true

    @JvmStatic
    fun isMissing(mainDispatcher: MainDispatcher): Boolean {
        return mainDispatcher.dispatcher is MissingMainCoroutineDispatcher
    }

    @JvmStatic
    fun runSafely(
        factory: MainDispatcherFactory,
        factories: List<MainDispatcherFactory>
    ): MainDispatcher {
        // Any Throwable from the factory is caught, and the factory's hintOnError text is passed
        // on to the placeholder.
        return try {
            factory.createDispatcher(factories)
        } catch (e: Throwable) {
            createMissingDispatcher(e, factory.hintOnError())
        }
    }


    @JvmStatic
    fun createMissingDispatcher(cause: Throwable? = null, errorHint: String? = null): MissingMainCoroutineDispatcher {
        return if (DEBUG) {
            MissingMainCoroutineDispatcher(cause, errorHint)
        } else {
            // When a cause is given, it is rethrown unchanged. Without one, the missing-module
            // IllegalStateException is thrown instead.
            cause?.let { throw cause } ?: missingMainDispatcher()
        }
    }

    @JvmStatic
    fun missingMainDispatcher(): Nothing {
        throw IllegalStateException(
            "Module with the Main dispatcher is missing. " +
                    "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                    "and ensure it has the same version as 'kotlinx-coroutines-core'"
        )
    }

}
