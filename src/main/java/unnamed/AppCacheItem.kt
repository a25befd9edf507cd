package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * One row of the background-app list; rows start selected.
 */
data class AppCacheItem(
    val packageName: String,
    val icon: Drawable?,
    val name: String,
    val description: String,
    val selected: MutableState<Boolean> = mutableStateOf(true)
)
