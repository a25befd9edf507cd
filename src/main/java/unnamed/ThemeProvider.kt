package unnamed

import androidx.compose.runtime.Composable

/**
 * Content of the result page's compose slot: the device-info panel.
 */
object ThemeProvider {
    fun theme(): @Composable () -> Unit = { JetpackEndComposeScreen() }
}
