/*
 * Checks Compose helpers shown through setThemedContent in a real ComponentActivity: how the title
 * bar handles back, and how wide the screen appears to themed content. show builds and sets up the
 * activity, installs a ComposeView and idles the main looper, so composition has finished before
 * the test reads any result.
 */
package unnamed

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeWidgetTest {

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply { setThemedContent(content) })
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun backRunsTheTitleBarActionOnlyWhenItIsVisible() {
        var backs = 0
        // With the bar visible, back runs onClick once and the activity does not finish.
        val open = show { rocketCleanTitleBar(true, "Tool", onClick = { backs++ }) }
        open.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, backs)
        assertEquals(false, open.isFinishing)

        // backs is shared with the first case, so a count still at 1 shows that the hidden bar's
        // back reached no onClick and did not finish the activity either.
        val locked = show { rocketCleanTitleBar(false, "Tool", onClick = { backs++ }) }
        locked.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, backs)
        assertEquals(false, locked.isFinishing)
    }

    @Test
    fun themedContentIsLaidOutOnAScreen360DpWide() {
        var widthDp = 0f
        // Pixel width divided by density gives dp; for example, 720 px at density 2 is 360 dp.
        show { widthDp = with(LocalDensity.current) { activityWidth.toFloat() / density } }
        assertEquals(360f, widthDp, 0.01f)
    }

    private val activityWidth: Int
        get() = org.robolectric.RuntimeEnvironment.getApplication().resources.displayMetrics.widthPixels
}
