/*
 * Renders a Drawable as a Compose Image, converting it to a bitmap only when the drawable changes.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

/**
 * Draws an app icon drawable; with no drawable only the (sized) modifier takes its place.
 */
@Composable
fun DrawableImage(drawable: Drawable?, contentDescription: String?, modifier: Modifier = Modifier) {
    if (drawable == null) {
        // An empty Box still takes the modifier's size and position, so the layout does not shift
        // when the icon is missing.
        Box(modifier = modifier)
        return
    }
    // remember keyed on the drawable redoes the conversion only when a different drawable arrives,
    // not on every recomposition.
    val bitmap = remember(drawable) { drawable.toBitmap().asImageBitmap() }
    Image(bitmap = bitmap, contentDescription = contentDescription, modifier = modifier)
}
