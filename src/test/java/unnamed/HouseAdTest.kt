package unnamed

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.bratetra.live.adwin.activity.AdwinBrowserPage
import com.bratetra.live.adwin.model.AdwinModel
import com.bratetra.live.adwin.view.Icon
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.nextScreen
import com.calvelix.speed.booster.notif.fetchRemoteConfig
import com.calvelix.speed.booster.notif.idleUntil
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanEndActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

// Job 16 of 03: a house ad fetched from the server (adwin.url on 127.0.0.1) shows on the result page and opens its landing page.
@RunWith(RobolectricTestRunner::class)
class HouseAdTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The server is started here rather than in a setup method, so the url is set before any test
     * code runs.
     */
    private val server = MockWebServer().apply {
        start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("adwin.url", url("/adwin").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("adwin.url")
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        server.shutdown()
    }

    /**
     * Polls for up to 10 seconds for an exact SpeedBooster log message, because a request and its
     * callbacks finish after require returns.
     */
    private fun logged(msg: String) = idleUntil(10_000) { ShadowLog.getLogsForTag("SpeedBooster").any { it.msg == msg } }

    @Test
    fun aServedResultAdShowsOnTheResultPageAndItsTapOpensTheLandingPage() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody(AD))
        server.enqueue(MockResponse().setResponseCode(500))
        // A failed answer caches nothing, so the next require asks again.
        AdwinClient.require(AdScene.RESULT)
        assertTrue(logged("onRequireError:RESULT"))
        AdwinClient.require(AdScene.RESULT)
        assertTrue(logged("onRequireSuccess:RESULT"))
        // The first recorded request is the one that failed, and the second carries the request
        // that was answered with the ad.
        server.takeRequest()
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The sign parameter travels on the query, while the JSON body names the placement and the
        // app id.
        assertTrue(request.path!!.startsWith("/adwin?sign="))
        val body = JSONObject(request.body.readUtf8())
        assertEquals("RESULT", body.getJSONObject("imp").getString("placement_id"))
        assertEquals(app.packageName, body.getJSONObject("app").getString("id"))

        // The result page binds its icon when the RESULT location is on for a referred install.
        SharedPrefsHelper.getInstance(app).put("install_referrer", "utm_source=fb4a&utm_medium=cpc")
        // The Adwin value is itself a JSON string, which is why its quotes are escaped inside the
        // outer object.
        fetchRemoteConfig("""{"Adwin":"{\"Judge\":{\"refe\":true},\"show\":{\"Ares\":true,\"Vres\":false,\"home\":false}}"}""")
        val activity = Robolectric.buildActivity(SpeedBoosterCleanEndActivity::class.java).setup().get()
        val icon = activity.findViewById<Icon>(R.id.ad_icon)!!
        assertEquals(View.VISIBLE, icon.visibility)

        icon.performClick()
        // nextScreen returns the intent that the tap started, and its model extra carries the
        // served ad.
        val page = nextScreen()!!
        assertEquals(AdwinBrowserPage::class.java.name, page.component!!.className)
        assertEquals("https://example.com/landing", (page.getSerializableExtra("model") as AdwinModel).online!!.landing_url)
        // The shown ad is used up: the icon hides and the next ad is asked for.
        assertEquals(View.GONE, icon.visibility)
        // The third request is the one made after the ad was used; the test checks only its count,
        // not its 500 answer.
        assertTrue(idleUntil(10_000) { server.requestCount == 3 })
    }

    private companion object {
        /**
         * Body of the second answer; its landing_url is the one expected on the opened page.
         */
        const val AD = """{"success":true,"message":"ok","data":{"clk_tracking":[],"icon":"","id":"ad-7","images":[],
            "imp_tracking":[],"interaction_type":1,"landing_url":"https://example.com/landing","title":"Try it"}}"""
    }
}
