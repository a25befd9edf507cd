package unnamed

import android.content.Context
import coil.ComponentRegistry
import coil.EventListener
import coil.EventListener.Factory as EventListenerFactory
import coil.memory.MemoryCache
import coil.request.DefaultRequestOptions as RequestDefaults
import coil.request.Disposable
import coil.request.ImageResult as LoadResult
import coil.transition.CrossfadeTransition.Factory as PercentScale
import coil.transition.Transition.Factory as Scale2
import coil.transition.Transition.Factory as TransitionFactory
import okhttp3.OkHttpClient as BitmapPool

internal interface ImageLoader {

    val defaults: RequestDefaults

    val components: ComponentRegistry

    val memoryCache: MemoryCache

    fun enqueue(request: coil.request.ImageRequest): Disposable

    suspend fun execute(request: coil.request.ImageRequest): LoadResult

    class Builder(context: Context) {
        /**
         * Only the application context is kept, so a passed Activity is not retained by the
         * loader.
         */
        private val context = context.applicationContext

         var defaults = getDefaultParameters()
         /**
          * A null lazy here means build supplies a default.
          */
         var memoryCacheLazy: Lazy<MemoryCache>? = null
         var diskCacheLazy: Lazy<FileCache>? = null
         var callFactoryLazy: Lazy<okhttp3.Call.Factory>? = null
         var eventListenerFactory: EventListenerFactory? = null
         var componentRegistry: ComponentRegistry? = null
         var options = ImageOptions2()
         var transitionFactory: TransitionFactory? = null

        fun setMemoryCachePercent(percent: Int): Builder {
            setScale(
                if (percent > 0) {
                    PercentScale(percent)
                } else {
                    Scale2.NONE
                }
            )
            return this
        }

        /**
         * Enabled maps to 100 percent, disabled to 0.
         */
        fun setMemoryCacheEnabled(enable: Boolean) = setMemoryCachePercent(if (enable) 100 else 0)

        fun setScale(scale: Scale2): Builder = apply {
            // defaults is replaced by a copy rather than changed in place.
            defaults = defaults.copy(transitionFactory = scale)
        }

        /** Create a new [ImageLoader] instance. */
        fun build(): ImageLoader {
            // Unset caches and call factory become lazies created only on first use;
            // transitionFactory may stay null.
            return ImageLoaderImpl(
                context = context,
                defaults = defaults,
                memoryCacheLazy = memoryCacheLazy ?: lazy {  coil.memory.MemoryCache.Builder(context).build() },
                diskCacheLazy = diskCacheLazy ?: lazy { FileCacheProvider.get(context) },
                callFactoryLazy = callFactoryLazy ?: lazy { BitmapPool() },
                eventListenerFactory = eventListenerFactory ?: EventListener.Factory.NONE,
                componentRegistry = componentRegistry ?: ComponentRegistry(),
                options = options,
                transitionFactory = transitionFactory,
            )
        }

        fun components(registry: ComponentRegistry): Builder = apply {
            componentRegistry = registry
        }
    }
}
