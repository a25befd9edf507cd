/*
 * Two plain value holders for scan and storage results. As data classes they provide equality,
 * copy and toString, and carry no logic of their own.
 */
package com.cyvoria.itbacollectdeviceshare.impl.task

data class OtherData(
    val scanCount: Int,
    val junkCount: Int,
    val cacheCount: Int,
    val apkCount: Int,
    val label: String?,
    val totalSize: Long,
    val packageName: String?,
    val path: String?,
    val fileCount: Int,
    val dirCount: Int,
    val imageCount: Int,
    val videoCount: Int,
    val audioCount: Int,
    val otherCount: Int
)

data class StorageData(
    val appSize: Long,
    val dataSize: Long,
    val cacheSize: Long,
    val mediaSize: Long,
    val systemSize: Long,
    val otherSize: Long
)
