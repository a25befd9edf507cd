/*
 * Returns a new composable lambda that renders DeviceInfoScreen when it is invoked.
 */
package unnamed

import androidx.compose.runtime.Composable

/**
 * Content of the result page's compose slot: the device-info panel.
 */
object DeviceInfoPanel {
    fun content(): @Composable () -> Unit = { DeviceInfoScreen() }
}
