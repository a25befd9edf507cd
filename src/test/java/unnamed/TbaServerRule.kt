/*
 * Before each test, gets the Robolectric application, initialises BitcodeClient on it, empties the
 * stored preferences, starts the server and sets tba.url to its /tba path. After the test, clears
 * the property and stops the server. answer queues a status for the next request, and nextReport
 * parses a posted JSON body and keeps its Content-Type.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource

/** A tracking server on 127.0.0.1 that `tba.url` points at for one test; the app's client is set up on it. */
class TbaServerRule : ExternalResource() {
    val server = MockWebServer()
    lateinit var app: Application

    override fun before() {
        app = ApplicationProvider.getApplicationContext()
        BitcodeClient.init(app)
        // Removing every key keeps stored state from a previous test out of this one.
        SharedPrefsHelper.getInstance(app).run { keys().forEach { remove(it) } }
        server.start()
        System.setProperty("tba.url", server.url("/tba").toString())
    }

    override fun after() {
        System.clearProperty("tba.url")
        server.shutdown()
    }

    fun answer(code: Int) = server.enqueue(MockResponse().setResponseCode(code))

    var contentType: String? = null

    /** The next report's JSON body, or null when none arrives within [seconds]. */
    fun nextReport(seconds: Long = 20): JSONObject? =
        server.takeRequest(seconds, TimeUnit.SECONDS)?.let {
            contentType = it.getHeader("Content-Type")
            JSON.parseObject(it.body.readUtf8())
        }
}

/** Waits up to 10 s for [check] to hold. */
fun eventually(check: () -> Boolean): Boolean {
    repeat(100) {
        if (check()) return true
        Thread.sleep(100)
    }
    return false
}
