/*
 * Represents one file row with its type, its File and its display texts, plus a Compose state flag
 * for selection.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.calvelix.speed.booster.epic_level_update.activity.file.LsType
import java.io.File

/**
 * One row of the file manager. The view model deletes the rows whose [selected] is set; the list
 * toggles it.
 */
class FileItem(val type: LsType, val file: File, val title: String, val subtitle: String) {
    /**
     * Starts unselected; because it is Compose state, changing it recomposes everything that reads
     * it.
     */
    val selected: MutableState<Boolean> = mutableStateOf(false)
}
