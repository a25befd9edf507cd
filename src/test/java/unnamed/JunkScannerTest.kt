/*
 * Checks JunkScanner.scanRubbish against files written to shared storage. It tests which files and
 * folders count as log, temp, APK, ad or residual junk, that each is reported once, and that every
 * callback runs on the main thread. The scan is launched from a main-dispatcher coroutine and the
 * test pumps the main looper itself for up to 10 seconds, because under Robolectric queued main
 * work runs only when the looper is idled.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.writeSharedFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JunkScannerTest {

    @Test
    fun sortsSharedStorageIntoTheThreeKindsAndReportsOnTheMainThread() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        writeSharedFile("a.log", 10)
        // An empty log file must still be reported, so size does not decide whether a log file
        // counts.
        writeSharedFile("Download/empty.log", 0)
        writeSharedFile("b.tmp", 20)
        writeSharedFile("old.apk", 30)
        // notes.txt, and kept.bin under the app's own package, must not be reported.
        writeSharedFile("notes.txt", 40)
        writeSharedFile("ads/banner.bin", 50)
        // Files inside ads are not listed one by one; the expected set holds only the ads folder
        // as a whole.
        writeSharedFile("ads/inner.log", 5)
        // A package folder under Android/data is reported by its name, as residual junk.
        writeSharedFile("Android/data/com.gone.app/cache/c.bin", 60)
        writeSharedFile("Android/data/${context.packageName}/kept.bin", 70)

        val found = mutableListOf<JunkScanner.Found>()
        var onMain = true
        var done = false
        CoroutineScope(Dispatchers.Main).launch {
            JunkScanner.scanRubbish(context) {
                // Once any callback runs off the main looper, onMain stays false.
                onMain = onMain && Looper.myLooper() == Looper.getMainLooper()
                found += it
            }
            done = true
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertTrue(done)
        assertTrue(onMain)
        val byName = found.map { Triple(it.type, it.recommendName, it.file.name) }.toSet()
        assertEquals(
            setOf(
                Triple("Other Junk", "Log files", "a.log"),
                Triple("Other Junk", "Log files", "empty.log"),
                Triple("Other Junk", "Temp files", "b.tmp"),
                Triple("Other Junk", "APK files", "old.apk"),
                Triple("Ad Junk", "ads", "ads"),
                Triple("Residual Junk", "com.gone.app", "com.gone.app"),
            ), byName
        )
        // The set and the list being the same size shows that no entry was reported twice.
        assertEquals(byName.size, found.size)
    }
}
