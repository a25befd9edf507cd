/*
 * Shows the scanning panel for the file manager, the app manager and the device screen. The two
 * entry composables collect their view model's scan state and pass only its isScanning flag to
 * ScanningOverlay, which fades ScanningContent in and out. DeviceScreen shows the panel
 * unconditionally, under fitStatusBar. Each emitted state recomposes the caller, so the overlay
 * follows the scan.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.AppManagerViewModel
import com.calvelix.speed.booster.epic_level_update.activity.file.FileManagerViewModel

@Composable
fun ScanningWidget(viewModel: FileManagerViewModel) {
    val state by viewModel.state.collectAsState()
    ScanningOverlay(state.isScanning)
}

@Composable
fun appManagerScanningScreen(viewModel: AppManagerViewModel) {
    // Reads scanState, not state, as the app manager's view model names its flow.
    val state by viewModel.scanState.collectAsState()
    ScanningOverlay(state.isScanning)
}

/**
 * The scanning panel, fading out when the scan ends.
 */
@Composable
private fun ScanningOverlay(isScanning: Boolean) {
    // With fadeOut as exit, the panel stays composed and keeps catching taps until the fade ends
    // after isScanning turns false.
    AnimatedVisibility(
        visible = isScanning,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            ScanningContent()
        }
    )
}

/**
 * The device tool's screen for the wait before the result page.
 */
@Composable
fun DeviceScreen() {
    // The panel fills what is left of the column after fitStatusBar.
    Column(modifier = Modifier.fillMaxSize()) {
        fitStatusBar()
        ScanningContent()
    }
}

/**
 * An opaque full-size panel with a spinner and "Scanning…"; it also takes the taps meant for the
 * list under it.
 */
@Composable
internal fun ScanningContent() {
    // Centres the spinner, a 20 dp gap and the label on both axes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF5E64E7))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(modifier = Modifier.size(56.dp), color = Color.White)
        Spacer(modifier = Modifier.height(20.dp))
        Text(text = "Scanning…", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.W500)
    }
}
