package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A snapshot list, so rows added on the main thread recompose the screen.
 */
class BoostBatteryState(val apps: SnapshotStateList<AppCacheItem> = mutableStateListOf())
