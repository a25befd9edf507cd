/*
 * Checks how IntentBuilder and NotificationIntentBuilder carry extras into the activity they
 * start. A Bundle put under any name must be merged into the top-level extras, and a string array
 * may be the first extra added. Each started intent is read back from Robolectric's record of
 * started activities.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentBuilderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun aBundleIsMergedIntoTheExtras() {
        // The Bundle's key "who" is read directly from the intent rather than under "more", which
        // shows the Bundle was merged in.
        IntentBuilder.from(app).putExtra("more", Bundle().apply { putInt("who", 2) }).startNewTask(Activity::class)
        assertEquals(2, started().getIntExtra("who", 0))
    }

    @Test
    fun aBundleIsMergedIntoTheExtrasOfTheNotificationBuilder() {
        NotificationIntentBuilder.create(app).putExtra("more", Bundle().apply { putInt("who", 2) }).startPageNewTask(Activity::class)
        assertEquals(2, started().getIntExtra("who", 0))
    }

    @Test
    fun aStringArrayMayBeTheFirstExtra() {
        // Nothing is put before the array, so this is the builder's first put.
        IntentBuilder.from(app).putStringArrayExtra("apps", arrayOf("com.example.a")).startNewTask(Activity::class)
        assertArrayEquals(arrayOf("com.example.a"), started().getStringArrayExtra("apps"))
    }
}
