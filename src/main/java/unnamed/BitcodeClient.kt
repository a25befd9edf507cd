/*
 * Sends tracking reports. dealSession hands an item to AdActionDispatcher on a background scope,
 * and send posts one JSON envelope holding the event, the time, the app version, the device ids
 * and the item as data. NetUtils does the blocking HTTP, while PrefStore and InstallInfoStore keep
 * values in the app preferences. init must run first, because application is lateinit and both
 * dealSession and the stores read it.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.alibaba.fastjson.JSON
import com.calvelix.speed.booster.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The client of the tracking server: each report is POSTed as JSON to the URL of the system property
 * `tba.url`, else of the string resource `tba_url` (empty by default: nothing is sent).
 */
object BitcodeClient {
    private val logger = TagLogger.tag("Tba")
    /**
     * SupervisorJob keeps one failed report from cancelling the others in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var application: Application

    fun init(app: Application) {
        application = app
    }

    /** Hands the item to its task off the main thread; a failed report never reaches the caller. */
    fun dealSession(item: AbstractItem) {
        scope.launch {
            // A failure is logged and swallowed here; the caller is never told.
            runCatching { AdActionDispatcher.dispatchAction(application, item) }
                .onFailure { logger.log("${item.javaClass.simpleName} report failed: $it") }
        }
    }

    /** Sends one report; true when the server answered 2xx. */
    internal suspend fun send(context: Context, event: String, item: Any): Boolean {
        // Unlike AppInfo.buildUrl, this treats an empty property as unset and falls back on the
        // string resource.
        val url = System.getProperty("tba.url").takeUnless { it.isNullOrEmpty() }
            ?: context.getString(R.string.tba_url)
        if (url.isEmpty()) {
            logger.log("no tracking url, $event not sent")
            return false
        }
        val device = InfoManager.fetchNetworkInfo(context)
        val body = JSON.toJSONString(
            mapOf(
                "event" to event,
                "client_ts" to System.currentTimeMillis(),
                "app_version" to getVersionName(context),
                "device" to mapOf(
                    "gaid" to device.gaid,
                    "androidId" to device.androidId,
                    "networkIp" to device.networkIp,
                    "uuid" to device.uuid
                ),
                "data" to item
            )
        )
        // use closes the response after the code is read; null means the call itself failed, and
        // it is logged as no connection.
        val code = NetUtils.post(url, body)?.use { it.code }
        // For example, 204 is accepted, while 404 or 500 is logged and returns false.
        if (code == null || code !in 200..299) {
            logger.log("$event report not accepted: ${code ?: "no connection"}")
            return false
        }
        return true
    }
}

/** Blocking HTTP calls over one shared client; any failure (a bad URL, no connection) gives null. */
object NetUtils {
    private val client = OkHttpClient()

    fun get(url: String): Response? = call { Request.Builder().url(url).build() }

    fun post(url: String, json: String): Response? =
        call { Request.Builder().url(url).post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build() }

    /**
     * The request is passed as a lambda so that building it, which throws on a malformed URL,
     * happens inside the try.
     */
    private fun call(request: () -> Request): Response? = try {
        client.newCall(request()).execute()
    } catch (e: Exception) {
        TagLogger.tag("NetUtils").log("request failed: $e")
        null
    }
}

/** The device report's string values, in the app's preferences. */
object PrefStore {
    /**
     * Looked up on every access, so BitcodeClient.init must have run first.
     */
    private val prefs get() = SharedPrefsHelper.getInstance(BitcodeClient.application)

    fun getString(key: String, default: String): String = prefs.get(key, default)

    fun putString(key: String, value: String) = prefs.put(key, value)
}

/** Whether the install report was accepted; until then it is sent again at each start. */
object InstallInfoStore {
    private const val KEY = "tba_install_done"

    /**
     * False when the key has never been written.
     */
    fun isDone(): Boolean = SharedPrefsHelper.getInstance(BitcodeClient.application).get(KEY, false)

    fun markDone() = SharedPrefsHelper.getInstance(BitcodeClient.application).put(KEY, true)
}
