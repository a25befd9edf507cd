/*
 * Clipboard screen state; starts scanning, and its snapshot list recomposes on change.
 */
package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class ClipboardUiState(
    val isScanning: Boolean = true,
    val items: SnapshotStateList<ClipboardItem> = mutableStateListOf()
)
