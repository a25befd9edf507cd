package com.calvelix.speed.booster.v122.junk

import android.os.Handler
import android.os.Looper
import java.io.File
import kotlin.concurrent.thread

object FileScanner {

    /**
     * Walks [file] depth-first and calls [action] for every entry, children before their directory.
     */
    private fun walk(file: File, action: (File) -> Unit) {
        // Missing paths, including broken links, are skipped rather than reported.
        if (!file.exists()) return

        if (file.isDirectory) {
            // listFiles returns null on an I/O error or denied access, so such directories are
            // treated as empty.
            file.listFiles()?.forEach { child ->
                walk(child, action)
            }
        }
        // Children are visited first so deleteAll empties a directory before deleting it.
        action(file)
    }

    /**
     * Returns total byte size of a file or directory tree.
     */
    fun totalSize(file: File?): Long {
        if (file == null) return 0L
        var size = 0L
        // Only regular files add bytes; directory entries count as zero.
        walk(file) { f ->
            if (f.isFile) size += f.length()
        }
        return size
    }

    /**
     * Deletes [file] and everything under it.
     */
    fun deleteAll(file: File?) {
        if (file == null) return
        walk(file) { f ->
            f.delete()
        }
    }

    /**
     * Walks [file], on a new thread when called from the main thread, and hands every entry
     * that passes [condition] to [onResult] on the main thread. Entries are skipped once [next]
     * returns false. [onComplete] runs on the main thread when the walk is done.
     */
    fun scanRubbish(
        file: File,
        condition: (File) -> Boolean,
        onResult: (File) -> Unit,
        onComplete: () -> Unit,
        next: () -> Boolean
    ) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // The worker is never the main thread, so each result and the completion are posted.
            thread {
                walk(file) { f ->
                    if (!next()) return@walk
                    if (condition(f)) {
                        if (Thread.currentThread() == Looper.getMainLooper().thread) onResult(f) else Handler(Looper.getMainLooper()).post { onResult(f) }
                    }
                }
                if (Thread.currentThread() == Looper.getMainLooper().thread) onComplete() else Handler(Looper.getMainLooper()).post { onComplete() }
            }
        } else {
            // Off the main thread the walk blocks the caller until finished.
            walk(file) { f ->
                if (!next()) return@walk
                if (condition(f)) {
                    if (Thread.currentThread() == Looper.getMainLooper().thread) onResult(f) else Handler(Looper.getMainLooper()).post { onResult(f) }
                }
            }
            // Posted after every result, so it runs after them on the main looper.
            if (Thread.currentThread() == Looper.getMainLooper().thread) onComplete() else Handler(Looper.getMainLooper()).post { onComplete() }
        }
    }
}
