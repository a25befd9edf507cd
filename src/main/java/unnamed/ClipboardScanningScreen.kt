/*
 * Shows the scanning content only while the clipboard view model's UI state reports scanning,
 * fading it in when that flag turns true and out when it turns false.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.calvelix.speed.booster.epic_level_update.activity.clipboard.ClipboardViewModel

@Composable
fun ClipboardScanningScreen(viewModel: ClipboardViewModel) {
    // Collecting the flow as state makes this screen recompose on each new UI state it emits.
    val state by viewModel.uiState.collectAsState()
    AnimatedVisibility(
        visible = state.isScanning,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            ScanningContent()
        }
    )
}
