/*
 * Bridges the package's coil copies to coil 2's public API. ImageLoaderImpl builds a real coil
 * ImageLoader from the parts it is given and forwards enqueue and execute to it.
 * CoilDiskCacheAdapter puts coil's DiskCache behind the FileCache interface and wraps each
 * snapshot and editor it hands out.
 */
package unnamed

// Support types for the copies of coil 2 internals in this package, written from what the copies
// call; each hands on to coil's public API.

import android.content.Context
import android.content.res.Configuration
import coil.ComponentRegistry
import coil.EventListener
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.DefaultRequestOptions
import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.Options
import coil.transition.Transition
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Call
import okio.FileSystem
import okio.Path

/** A mapper whose one method is named `convert` (ToStringConverter). */
interface ValueConverter<I, O> {
    fun convert(value: I, context: Options): O
}

/** The disposable a request returns, with its members stripped (CallbackHolder, ViewCallbackHolder). */
interface RequestDisposable

/** coil's loader options (ImageLoader copy); the loader below keeps coil's own. */
class ImageOptions2

/** The singleton disk cache: coil keeps it in the cache directory's "image_cache". */
object FileCacheProvider {
    /**
     * Each call goes through FileCache.Builder again; nothing is stored here between calls.
     */
    fun get(context: Context): FileCache = FileCache.Builder().directory(context.cacheDir.resolve("image_cache")).build()
}

/**
 * With night mode on, configHash masks uiMode down to UI_MODE_NIGHT_YES and drops the other uiMode
 * bits, such as the device type.
 */
object Directories {
    /** The night-mode bits of [configuration] (coil's `Configuration.nightMode`). */
    fun configHash(configuration: Configuration): Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}

/** The ImageLoader copy's loader: a coil loader built from the same parts. */
internal class ImageLoaderImpl(
    context: Context,
    override val defaults: DefaultRequestOptions,
    memoryCacheLazy: Lazy<MemoryCache>,
    diskCacheLazy: Lazy<FileCache>,
    callFactoryLazy: Lazy<Call.Factory>,
    eventListenerFactory: EventListener.Factory,
    componentRegistry: ComponentRegistry,
    options: ImageOptions2,
    transitionFactory: Transition.Factory?,
) : ImageLoader {
    /**
     * The lazies are read inside coil's builder lambdas, so the caches and call factory are
     * created when coil first needs them. A FileCache that is not a CoilDiskCacheAdapter maps to
     * null, and coil then runs without a disk cache.
     */
    private val loader = coil.ImageLoader.Builder(context)
        .transitionFactory(defaults.transitionFactory)
        .memoryCache { memoryCacheLazy.value }
        .diskCache { (diskCacheLazy.value as? CoilDiskCacheAdapter)?.cache }
        .callFactory { callFactoryLazy.value }
        .eventListenerFactory(eventListenerFactory)
        .components(componentRegistry)
        .build()

    override val components: ComponentRegistry get() = loader.components

    /**
     * Delegates to the same lazy the builder reads, so both see one memory cache instance.
     */
    override val memoryCache: MemoryCache by memoryCacheLazy

    override fun enqueue(request: ImageRequest): Disposable = loader.enqueue(request)

    override suspend fun execute(request: ImageRequest): ImageResult = loader.execute(request)
}

/** A FileCache on coil's public DiskCache (coil's RealDiskCache is internal). */
internal class CoilDiskCacheAdapter(
    maxSize: Long,
    directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : FileCache {
    /**
     * maxSize is in bytes; removal of old entries runs on the given dispatcher.
     */
    val cache: DiskCache = DiskCache.Builder()
        .directory(directory)
        .fileSystem(fileSystem)
        .maxSizeBytes(maxSize)
        .cleanupDispatcher(dispatcher)
        .build()

    /**
     * Null when coil has no readable entry for the key.
     */
    override fun get(key: String): FileCache.Snapshot? = cache.openSnapshot(key)?.let(::SnapshotAdapter)

    /**
     * Null when coil will not open an editor for the key, for example while another edit of it is
     * in progress.
     */
    override fun edit(key: String): FileCache.Editor? = cache.openEditor(key)?.let(::EditorAdapter)

    private class SnapshotAdapter(private val snapshot: DiskCache.Snapshot) : FileCache.Snapshot {
        override val data: Path get() = snapshot.data
        override val metadata: Path get() = snapshot.metadata
        // The snapshot is closed before the editor opens, so this adapter must not be read
        // afterwards.
        override fun edit(): FileCache.Editor? = snapshot.closeAndOpenEditor()?.let(::EditorAdapter)
        override fun close() = snapshot.close()
    }

    private class EditorAdapter(private val editor: DiskCache.Editor) : FileCache.Editor {
        override val data: Path get() = editor.data
        override val metadata: Path get() = editor.metadata
        /**
         * Commits the write and reopens the entry for reading in one step; null when it cannot be
         * read back.
         */
        override fun commitAndOpenSnapshot(): FileCache.Snapshot? = editor.commitAndOpenSnapshot()?.let(::SnapshotAdapter)
        override fun abort() = editor.abort()
    }
}
