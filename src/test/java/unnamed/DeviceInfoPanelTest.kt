/*
 * Checks that DeviceInfoPanel's content stays collapsed until its Device info header is clicked,
 * then shows the model, Android release, battery voltage, plug state and battery technology. The
 * model comes from ShadowBuild and the battery facts from a sticky ACTION_BATTERY_CHANGED
 * broadcast. Both are set before the panel is composed, so they are in place when it builds.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeviceInfoPanelTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theResultPagePanelExpandsToTheDeviceFacts() {
        ShadowBuild.setModel("Test Phone 7")
        // Sent as sticky, so a later registerReceiver for this action returns this intent at once.
        ApplicationProvider.getApplicationContext<Context>().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).apply {
            putExtra(BatteryManager.EXTRA_VOLTAGE, 4120)
            putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
            putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly")
        })
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContentView(ComposeView(activity).apply { setThemedContent(DeviceInfoPanel.content()) })

        // Before the click the model text must not exist.
        compose.onNodeWithText("Test Phone 7").assertDoesNotExist()
        compose.onNodeWithText("Device info").performClick()

        compose.onNodeWithText("Test Phone 7").assertExists()
        compose.onNodeWithText(Build.VERSION.RELEASE).assertExists()
        // EXTRA_VOLTAGE is in millivolts, so 4120 is shown as 4.12 V.
        compose.onNodeWithText("4.12 V").assertExists()
        compose.onNodeWithText("USB Charging").assertExists()
        compose.onNodeWithText("Li-poly").assertExists()
        controller.destroy()
    }
}
