/*
 * Declares an image loader that exposes shared request defaults, a component registry and a memory
 * cache, and that queues or runs ImageRequests. Its Builder gathers optional settings, and build()
 * passes them to ImageLoaderImpl, giving each unset cache, call factory, listener and registry a
 * default. The caches and the OkHttpClient are wrapped in lazy, so they are created on first use
 * rather than at build time.
 */
package unnamed

import android.content.Context
import coil.ComponentRegistry
import coil.EventListener
import coil.drawable.CrossfadeDrawable
import coil.memory.MemoryCache
import coil.request.DefaultRequestOptions
import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.transition.CrossfadeTransition
import coil.transition.Transition
import okhttp3.OkHttpClient

internal interface ImageLoader {

    val defaults: DefaultRequestOptions

    val components: ComponentRegistry

    val memoryCache: MemoryCache

    fun enqueue(request: ImageRequest): Disposable

    suspend fun execute(request: ImageRequest): ImageResult

    class Builder(context: Context) {
        /**
         * Keeps only the application context, which build() passes to the loader and to its
         * default caches.
         */
        private val context = context.applicationContext

         var defaults = DefaultRequestOptions()
         /**
          * If any of these nullable fields is left null, build() supplies a default for it.
          */
         var memoryCacheLazy: Lazy<MemoryCache>? = null
         var diskCacheLazy: Lazy<FileCache>? = null
         var callFactoryLazy: Lazy<okhttp3.Call.Factory>? = null
         var eventListenerFactory: EventListener.Factory? = null
         var componentRegistry: ComponentRegistry? = null
         var options = ImageOptions2()
         var transitionFactory: Transition.Factory? = null

        fun crossfade(durationMillis: Int): Builder {
            transitionFactory(
                if (durationMillis > 0) {
                    CrossfadeTransition.Factory(durationMillis)
                } else {
                    Transition.Factory.NONE
                }
            )
            return this
        }

        /**
         * Enabled crossfades for the default duration, disabled not at all.
         */
        fun crossfade(enable: Boolean) = crossfade(if (enable) CrossfadeDrawable.DEFAULT_DURATION else 0)

        fun transitionFactory(factory: Transition.Factory): Builder = apply {
            // Writes into a copy of defaults and leaves the transitionFactory field untouched;
            // that field reaches build() only as it was set directly.
            defaults = defaults.copy(transitionFactory = factory)
        }

        /** Create a new [ImageLoader] instance. */
        fun build(): ImageLoader {
            return ImageLoaderImpl(
                context = context,
                defaults = defaults,
                memoryCacheLazy = memoryCacheLazy ?: lazy { MemoryCache.Builder(context).build() },
                diskCacheLazy = diskCacheLazy ?: lazy { FileCacheProvider.get(context) },
                callFactoryLazy = callFactoryLazy ?: lazy { OkHttpClient() },
                eventListenerFactory = eventListenerFactory ?: EventListener.Factory.NONE,
                componentRegistry = componentRegistry ?: ComponentRegistry(),
                options = options,
                transitionFactory = transitionFactory,
            )
        }

        /**
         * Replaces any earlier registry. If none is set, build() falls back to a new
         * ComponentRegistry().
         */
        fun components(registry: ComponentRegistry): Builder = apply {
            componentRegistry = registry
        }
    }
}
