/*
 * Checks that FileSizeUtils splits a size into number and unit text: 950 000 bytes gives the value
 * 0.95 and the unit " MB" with a leading space, so the two pieces join back into 0.95 MB.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileSizeUtilsTest {

    @Test
    fun splitsASizeBelowOneOfItsUnitIntoNumberAndUnit() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // 950 000 B is written "0.95 MB": the number may start with 0.
        assertEquals("0.95", FileSizeUtils.getFileSizeValue(context, 950_000))
        assertEquals(" MB", FileSizeUtils.getFileSizeUnitUpper(context, 950_000))
    }
}
