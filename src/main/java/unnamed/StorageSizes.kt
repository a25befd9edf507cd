/*
 * Holds six size values that start at 0 and turns them into a StorageData. Only the app, data,
 * cache and media sizes have setters. systemSize and otherSize are private and never assigned, so
 * they always reach StorageData and toString as 0.
 */
package unnamed

import com.cyvoria.itbacollectdeviceshare.impl.task.StorageData

class StorageSizes {

    private var appSize: Long = 0
    private var dataSize: Long = 0
    private var cacheSize: Long = 0
    private var mediaSize: Long = 0
    private var systemSize: Long = 0
    private var otherSize: Long = 0

    /**
     * StorageData receives app, data, cache, media, system, then other, in that order.
     */
    fun toStorageData(): StorageData {
        return StorageData(appSize, dataSize, cacheSize, mediaSize, systemSize, otherSize)
    }

    fun setCacheSize(cacheSize: Long) {
        this.cacheSize = cacheSize
    }

    fun setMediaSize(mediaSize: Long) {
        this.mediaSize = mediaSize
    }

    fun setAppSize(appSize: Long) {
        this.appSize = appSize
    }

    fun setDataSize(dataSize: Long) {
        this.dataSize = dataSize
    }

    /**
     * Alternates a label produced by StringDecoder with each of the six values, then appends a
     * closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(appSize)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(dataSize)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(cacheSize)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(mediaSize)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(systemSize)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(otherSize)
        sb.append(')')
        return sb.toString()
    }

}
