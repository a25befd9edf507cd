/*
 * Finds images, screenshots and videos on external storage by the end of each file name. scanMedia
 * first walks the whole tree into one list, directories included. It then tags each entry with the
 * first test it passes: screenshot, then image, then video. All three tests reject anything that
 * is not a regular file.
 */
package unnamed

import android.os.Environment
import com.calvelix.speed.booster.epic_level_update.activity.file.LsType
import java.io.File

object MediaFiles {
    /**
     * The entries have no leading dot, so a name such as photo.JPG is lowercased to photo.jpg and
     * passes endsWith("jpg").
     */
    val imageExtensions = listOf("jpeg", "jpg", "png", "gif", "ico", "bmp", "webp")

    val videoExtensions = listOf("mp4", "avi", "mov", "wmv", "flv")

    fun isImage(file: File): Boolean {
        val name = file.name.lowercase()

        return file.isFile && imageExtensions.any { name.endsWith(it) }
    }

    fun isScreenshot(file: File): Boolean {
        val name = file.name.lowercase()
        if (!file.isFile) return false
        // This is a prefix test, so files in subfolders of DCIM/Screenshots also count as
        // screenshots.
        val screenshotPath = Environment.getExternalStorageDirectory().absolutePath +
                File.separatorChar + "DCIM" + File.separatorChar + "Screenshots"
        return file.absolutePath.startsWith(screenshotPath) &&
                imageExtensions.any { name.endsWith(it) }
    }

    fun isVideo(file: File): Boolean {
        val name = file.name.lowercase()

        return file.isFile && videoExtensions.any { name.endsWith(it) }
    }

    fun scanMedia(): List<MediaItem> {
        val files = mutableListOf<File>()

        walkFiles(Environment.getExternalStorageDirectory()) { file ->
            files.add(file)
        }

        val results = mutableListOf<MediaItem>()

        for (file in files) {
            // Screenshots also pass isImage, so this test must come first for them to be tagged
            // SCREENSHOT rather than PHOTO.
            if (isScreenshot(file)) {
                results.add(MediaItem(LsType.SCREENSHOT, file))

                continue
            }

            if (isImage(file)) {
                results.add(MediaItem(LsType.PHOTO, file))

                continue
            }

            if (isVideo(file)) {
                results.add(MediaItem(LsType.VIDEO, file))
            }
        }

        return results
    }

    fun walkFiles(file: File, action: (File) -> Unit) {
        if (file.isDirectory) {
            // listFiles returns null for a directory it cannot read, and that directory is then
            // skipped. Children are visited before their parent.
            file.listFiles()?.forEach { child -> walkFiles(child, action) }
        }

        action(file)
    }
}
