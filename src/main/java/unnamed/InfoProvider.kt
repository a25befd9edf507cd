/*
 * Defines sources of device information and their states. A provider is enabled by default,
 * prepare and output return null unless overridden, and invoking it hands the provider and the
 * context to InterfacesUtils.invokeGet. ContentState wraps a provider, an initializer or an
 * InfoData.
 */
package unnamed

import android.content.Context

/** One source of device information; calling it runs [InterfacesUtils.invokeGet]. */
interface InfoProvider<T> {
    fun isEnabled(): Boolean = true

    suspend fun prepare(context: Context): ContentState? = null

    suspend fun output(context: Context): T? = null

    /**
     * Defaults to prepare, so a provider that overrides only prepare also answers fetch.
     */
    suspend fun fetch(context: Context): Any? = prepare(context)

    /**
     * As an operator, invoke lets a provider be called as provider(context).
     */
    suspend operator fun invoke(context: Context) = InterfacesUtils.invokeGet(this, context)
}

sealed class ContentState {
    class Observable(val observable: InfoProvider<*>) : ContentState()
    class ValueState<T>(val initializer: InitPrimary) : ContentState()
    class ObservableState(val data: InfoData) : ContentState()
}

class InfoData {
    companion object {
        fun create() = InfoData()
    }
}

interface InitPrimary {
    fun isEnabled(): Boolean
    suspend fun initialize(context: Context)
}

interface InitSecondary {
    fun isEnabled(): Boolean
    suspend fun initialize(context: Context)
}

interface InfoInit : InitPrimary {
    fun needsInit(): Boolean
    suspend fun init(context: Context)
    /**
     * InfoInit maps InitPrimary onto its own methods: isEnabled is true while init is still
     * needed, and initialize runs init.
     */
    override fun isEnabled() = needsInit()
    override suspend fun initialize(context: Context) = init(context)
}
