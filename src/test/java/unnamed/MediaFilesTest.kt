package unnamed

import android.os.Environment
import com.calvelix.speed.booster.epic_level_update.activity.file.LsType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaFilesTest {

    private fun write(path: String, size: Int): File {
        val file = File(Environment.getExternalStorageDirectory(), path)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(size))
        return file
    }

    @Test
    fun classifiesSharedStorageMediaAndTheTabsFilterIt() {
        val photo = write("DCIM/a.jpg", 1200)
        val shot = write("DCIM/Screenshots/s.png", 300)
        val video = write("Movies/v.MP4", 5000)
        val icon = write("Download/fav.ico", 40)
        write("Download/notes.txt", 10)
        write("Download/myicon", 10)

        val items = MediaFiles.getMediaItems().associate { it.file.absolutePath to it.type }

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
        MediaFiles.getMediaItems().forEach { state.files.add(FileItem(it.type, it.file, it.file.name, "")) }
        fun names(tab: Int) = state.copy(tabCurrentIndex = tab).getFilteredFiles().map { it.title }.toSet()
        assertEquals(setOf("a.jpg", "s.png", "v.MP4", "fav.ico"), names(0))
        assertEquals(setOf("a.jpg", "s.png", "fav.ico"), names(1))
        assertEquals(setOf("s.png"), names(2))
        assertEquals(setOf("v.MP4"), names(3))
    }

    @Test
    fun aCheckedRowIsTheSelectionTheViewModelDeletes() {
        val item = FileItem(LsType.PHOTO, write("DCIM/b.jpg", 10), "b.jpg", "")
        item.checked.value = true
        assertEquals(true, item.selected.value)
    }
}
