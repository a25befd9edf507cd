/*
 * Finds junk on shared storage by giving FileScanner a filter, a per-file callback, a done
 * callback and an is-active check. classify decides the kind of each entry. The filter rejects
 * anything inside a folder that is already classified, so each junk tree is reported once, at its
 * top.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import com.calvelix.speed.booster.v122.junk.FileScanner
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Walks shared storage for junk: data folders of apps that are no longer installed, ad cache
 * folders, and log, temp and apk files.
 */
object JunkScanner {
    const val AD = "Ad Junk"
    const val RESIDUAL = "Residual Junk"
    const val OTHER = "Other Junk"

    private val adFolders = setOf("ads", "adcache", ".ad", "ad_cache", ".ads")
    private val otherKinds = mapOf("log" to "Log files", "tmp" to "Temp files", "apk" to "APK files")

    data class Found(val type: String, val recommendName: String, val file: File)

    /**
     * Calls [onFound] on the main looper for every junk entry and returns after the last one.
     */
    suspend fun scanRubbish(context: Context, onFound: (Found) -> Unit) {
        val root = Environment.getExternalStorageDirectory()
        // The coroutine waits until FileScanner calls the done callback; cancelling it makes the
        // is-active check return false.
        suspendCancellableCoroutine<Unit> { cont ->
            FileScanner.scanRubbish(root, { file ->
                classify(context, root, file) != null && !insideJunkFolder(context, root, file)
            }, { file ->
                classify(context, root, file)?.let(onFound)
            }, {
                // After the first resume isActive is false, so a repeated done callback, or one
                // after cancellation, does nothing.
                if (cont.isActive) cont.resume(Unit)
            }, { cont.isActive })
        }
    }

    /**
     * True when a folder above [file] is junk itself, so the file is already counted with it.
     */
    private fun insideJunkFolder(context: Context, root: File, file: File): Boolean {
        var folder = file.parentFile
        // The walk stops at root, so folders above shared storage are never checked; for
        // root/Download/ads/x.log it finds ads and returns true.
        while (folder != null && folder != root) {
            if (classify(context, root, folder) != null) return true
            folder = folder.parentFile
        }
        return false
    }

    private fun classify(context: Context, root: File, file: File): Found? {
        // An entry with no parent, such as a filesystem root, is never junk.
        val parent = file.parentFile ?: return null
        if (file.isDirectory) {
            val grand = parent.parentFile
            // Only root/Android/data/<name> and root/Android/obb/<name> qualify: the folder name
            // is taken as a package name, so root/Android/data/com.old.app is residual when that
            // package is not installed.
            if (grand != null && grand.name == "Android" && grand.parentFile == root &&
                (parent.name == "data" || parent.name == "obb") && !isInstalled(context, file.name)
            ) {
                return Found(RESIDUAL, file.name, file)
            }
            // Ad folders match by lower-cased name anywhere in the tree, so "AdCache" matches too.
            if (file.name.lowercase() in adFolders) return Found(AD, file.name, file)
            return null
        }
        // Files match only by extension, ignoring case: "run.LOG" maps to "Log files", and any
        // other file gives null.
        val kind = otherKinds[file.extension.lowercase()] ?: return null
        return Found(OTHER, kind, file)
    }

    /**
     * Only NameNotFoundException means the package is not installed; any other exception
     * propagates.
     */
    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
