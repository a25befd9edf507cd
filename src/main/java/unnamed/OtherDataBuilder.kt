/*
 * Collects scan statistics and file details in mutable fields through separate setters, then build
 * copies them into an OtherData in a fixed positional order. Fields never set keep their default
 * of zero or null. build reads the current values without resetting them, so the builder can be
 * changed and built again.
 */
package unnamed

import com.cyvoria.itbacollectdeviceshare.impl.task.OtherData

class OtherDataBuilder {

    private var scanCount = 0

    private var junkCount = 0

    private var cacheCount = 0

    private var apkCount = 0
    private var label: String? = null
    /**
     * totalSize is the only Long; every other count is an Int.
     */
    private var totalSize: Long = 0
    private var packageName: String? = null

    private var path: String? = null
    private var fileCount = 0
    private var dirCount = 0
    private var imageCount = 0
    private var videoCount = 0
    private var audioCount = 0
    private var otherCount = 0

    /**
     * The arguments are positional, so their order must match the OtherData constructor: three
     * scan counts, then the package details, then the path and the per-type file counts.
     */
    fun build(): OtherData {
        return OtherData(
            scanCount,
            junkCount,
            cacheCount,

            apkCount, label, totalSize, packageName,

            path, fileCount, dirCount, imageCount, videoCount, audioCount, otherCount
        )
    }

    /**
     * Each value is appended after a prefix from StringDecoder.decode, in the same order build
     * uses, and the text ends with a closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$scanCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$junkCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$cacheCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$apkCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$label")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$totalSize")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$packageName")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$path")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$fileCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$dirCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$imageCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$videoCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$audioCount")
        sb.append("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$otherCount")
        sb.append(")")
        return sb.toString()
    }


    /**
     * The setters assign without checks, so negative counts or null strings go straight into
     * build.
     */
    fun setLabel(label: String?) {
        this.label = label
    }

    fun setPackageName(packageName: String?) {
        this.packageName = packageName
    }

    fun setCacheCount(cacheCount: Int) {
        this.cacheCount = cacheCount;
    }

    fun setTotalSize(totalSize: Long) {
        this.totalSize = totalSize;
    }

    fun setApkCount(apkCount: Int) {
        this.apkCount = apkCount;
    }

    fun setScanCount(scanCount: Int) {
        this.scanCount = scanCount;
    }

    fun setJunkCount(junkCount: Int) {
        this.junkCount = junkCount
    }

    fun setPath(path: String?) {
        this.path = path;
    }

    fun setAudioCount(audioCount: Int) {
        this.audioCount = audioCount;
    }

    fun setVideoCount(videoCount: Int) {
        this.videoCount = videoCount;
    }

    fun setImageCount(imageCount: Int) {
        this.imageCount = imageCount;
    }

    fun setFileCount(fileCount: Int) {
        this.fileCount = fileCount;
    }

    fun setDirCount(dirCount: Int) {
        this.dirCount = dirCount;
    }
}
