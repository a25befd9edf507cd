/*
 * Provides a Compose theme wrapper that rescales dp so the screen width spans 360 dp. It also
 * provides a ComposeView helper that installs content inside that theme.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * 全局适配：以屏幕宽度 360 为基准等比缩放 compose 中的 dimen，
 * 字体缩放沿用当前的 fontScale
 */
@Composable
fun RocketCleanTheme(
    content: @Composable () -> Unit,
) {
    val fontScale = LocalDensity.current.fontScale
    val context = LocalContext.current
    val width = context.resources.displayMetrics.widthPixels
    // Density is pixels per dp, so a screen 1080 pixels wide gives 3.0 and 360 dp then fills
    // exactly the width. Font scale is kept from the ambient density.
    val density = width/360f

    MaterialTheme {
        // Overriding LocalDensity inside MaterialTheme makes every descendant's dp and sp
        // conversions use the width-based density.
        CompositionLocalProvider(
            LocalDensity provides Density(density, fontScale)
        ) {
            content()
        }
    }
}

fun ComposeView.setThemedContent(
    content: @Composable () -> Unit
) {
    this.setContent { RocketCleanTheme(content) }
}
