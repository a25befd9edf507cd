package unnamed

import android.app.Application
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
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

    private fun write(path: String, bytes: Int): File {
        val file = File(Environment.getExternalStorageDirectory(), path)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(bytes))
        return file
    }

    @Test
    fun sortsSharedStorageIntoTheThreeKindsAndReportsOnTheMainThread() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        write("a.log", 10)
        write("Download/empty.log", 0)
        write("b.tmp", 20)
        write("old.apk", 30)
        write("notes.txt", 40)
        write("ads/banner.bin", 50)
        write("ads/inner.log", 5)
        write("Android/data/com.gone.app/cache/c.bin", 60)
        write("Android/data/${context.packageName}/kept.bin", 70)

        val found = mutableListOf<JunkScanner.Found>()
        var onMain = true
        var done = false
        CoroutineScope(Dispatchers.Main).launch {
            JunkScanner.scanRubbish(context) {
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
        assertEquals(byName.size, found.size)
    }
}
