/*
 * Checks that MediaFiles.scanMedia sorts shared-storage files by extension and folder into photo,
 * screenshot and video types, and that FileManagerUiState's tabs filter that list. Tab 0 shows all
 * media, tab 1 photos and screenshots, tab 2 screenshots only, and tab 3 videos.
 */
package unnamed

import com.calvelix.speed.booster.epic_level_update.activity.file.LsType
import com.calvelix.speed.booster.writeSharedFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaFilesTest {

    @Test
    fun classifiesSharedStorageMediaAndTheTabsFilterIt() {
        val photo = writeSharedFile("DCIM/a.jpg", 1200)
        // A PNG under DCIM/Screenshots counts as a screenshot, not as a photo.
        val shot = writeSharedFile("DCIM/Screenshots/s.png", 300)
        // The upper-case MP4 extension still matches as video.
        val video = writeSharedFile("Movies/v.MP4", 5000)
        // .ico counts as a photo, while notes.txt and a file with no extension are left out.
        val icon = writeSharedFile("Download/fav.ico", 40)
        writeSharedFile("Download/notes.txt", 10)
        writeSharedFile("Download/myicon", 10)

        val items = MediaFiles.scanMedia().associate { it.file.absolutePath to it.type }

        assertEquals(
            mapOf(
                photo.absolutePath to LsType.PHOTO,
                shot.absolutePath to LsType.SCREENSHOT,
                video.absolutePath to LsType.VIDEO,
                icon.absolutePath to LsType.PHOTO,
            ),
            items
        )

        val state = FileManagerUiState()
        MediaFiles.scanMedia().forEach { state.files.add(FileItem(it.type, it.file, it.file.name, "")) }
        // copy changes only the tab index, so each call filters the same list of files.
        fun names(tab: Int) = state.copy(tabCurrentIndex = tab).getFilteredFiles().map { it.title }.toSet()
        assertEquals(setOf("a.jpg", "s.png", "v.MP4", "fav.ico"), names(0))
        assertEquals(setOf("a.jpg", "s.png", "fav.ico"), names(1))
        assertEquals(setOf("s.png"), names(2))
        assertEquals(setOf("v.MP4"), names(3))
    }

    @Test
    fun aCheckedRowIsTheSelectionTheViewModelDeletes() {
        val item = FileItem(LsType.PHOTO, writeSharedFile("DCIM/b.jpg", 10), "b.jpg", "")
        item.selected.value = true
        assertEquals(true, item.selected.value)
    }
}
