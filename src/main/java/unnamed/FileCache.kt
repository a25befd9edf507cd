package unnamed

import android.os.StatFs
import java.io.Closeable
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

interface FileCache {

    val fileSystem: FileSystem

    @Throws(IOException::class)
    fun get(key: String): Snapshot?

    @Throws(IOException::class)
    fun edit(key: String): Editor?

    interface Snapshot : Closeable {

        val data: Path

        val metadata: Path

        @Throws(IOException::class)
        fun edit(): Editor?
    }

    interface Editor {

        @get:Throws(IOException::class)
        val data: Path

        @get:Throws(IOException::class)
        val metadata: Path

        @Throws(IOException::class)
        fun commitAndOpenSnapshot(): Snapshot?

        @Throws(IOException::class)
        fun abort()
    }

    class Builder {

        var directory: Path? = null
        var fileSystem: FileSystem = FileSystem.SYSTEM
        var sizePercent: Double = 0.02
        var minSize: Long = 10L * 1024 * 1024 // 10MB
        var maxSize: Long = 250L * 1024 * 1024 // 250MB
        var fixedMaxSize: Long = 0L
        var dispatcher: CoroutineDispatcher = Dispatchers.IO

        fun directory(directory: File): Builder = directory(directory.toOkioPath())

        fun directory(directory: Path): Builder = apply {
            this.directory = directory
        }

        fun build(): FileCache {
            val directory = checkNotNull(directory) { "directory == null" }
            val maxSize = when {
                sizePercent > 0 -> {
                    try {
                        val path = directory.toFile()
                        val stats = StatFs(path.absolutePath)
                        val size = sizePercent * stats.blockCountLong * stats.blockSizeLong
                        size.toLong().coerceIn(minSize, this.maxSize)
                    } catch (e: Exception) {
                        minSize
                    }
                }
                else -> fixedMaxSize
            }
            return CoilDiskCacheAdapter(maxSize, directory, fileSystem, dispatcher)
        }
    }
}
