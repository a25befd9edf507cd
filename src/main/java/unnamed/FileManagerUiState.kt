/*
 * Holds the file-manager screen state: scan flag, tab labels, selected tab and a
 * Compose-observable file list, with getFilteredFiles mapping the tab index to a filter.
 */
package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.calvelix.speed.booster.epic_level_update.activity.file.LsType

data class FileManagerUiState(
    val isScanning:Boolean = true,
    val tabs:List<String> = listOf("All","Photo","Screenshot","Video"),
    val tabCurrentIndex:Int = 0,
    val files: SnapshotStateList<FileItem> = mutableStateListOf()
){
    /**
     * Tab 1 keeps PHOTO and SCREENSHOT, 2 only SCREENSHOT, 3 only VIDEO; e.g. 2 photos and 1
     * screenshot give 3, 1 and 0. Filtered tabs return a new list, but index 0 or any other
     * returns files itself, so edits reach the state only then.
     */
    fun getFilteredFiles(): SnapshotStateList<FileItem> {
        return when (tabCurrentIndex) {
            1 -> files.filter { it.type == LsType.PHOTO || it.type == LsType.SCREENSHOT }.toMutableStateList()
            2 -> files.filter {it.type == LsType.SCREENSHOT }.toMutableStateList()
            3 -> files.filter { it.type == LsType.VIDEO }.toMutableStateList()
            else -> files
        }
    }
}
