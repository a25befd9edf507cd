/*
 * Runs blocking OkHttp calls on the IO dispatcher and wraps the outcome in Promise, so callers get
 * a status code and a body that is unzipped on read when the server marked it gzip. String.get and
 * String.post are the entry points, and both go through call, which applies the headers set in a
 * Request block. AppInfo supplies the app id, signature and house-ad URL, and ContextCondition
 * allows house ads only for installs that are not organic.
 */
package unnamed

import android.content.Context
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder
import java.util.zip.GZIPInputStream

/** The result of a call: the response, or what went wrong. */
sealed class Promise<T> {
    class Success<T>(val response: T) : Promise<T>()
    class Failure<T>(val throwable: Throwable) : Promise<T>()
}

/** An HTTP answer: status code and body. */
class HttpPacket(val code: Int, val entity: Body?) {
    class Body(private val bytes: ByteArray, private val gzipped: Boolean) {
        /**
         * Decompresses on every call, so reading the body twice inflates it twice; a plain body is
         * decoded as UTF-8 as it is.
         */
        fun string(): String =
            if (gzipped) GZIPInputStream(bytes.inputStream()).readBytes().decodeToString() else bytes.decodeToString()
    }
}

/** The headers of a request being built. */
class Request {
    val header: MutableMap<String, String> = mutableMapOf()
}

/**
 * One lazily built client is shared by every call, so OkHttp pools connections across requests.
 */
private val httpClient by lazy { OkHttpClient() }

private suspend fun call(url: String, body: String?, block: Request.() -> Unit): Promise<HttpPacket> =
    withContext(Dispatchers.IO) {
        try {
            val request = Request().apply(block)
            val builder = okhttp3.Request.Builder().url(url)
            request.header.forEach { (k, v) -> builder.header(k, v) }
            // With no body the builder stays a GET; any body makes the request a JSON POST.
            if (body != null) builder.post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            httpClient.newCall(builder.build()).execute().use { response ->
                val gzipped = response.header("Content-Encoding").equals("gzip", ignoreCase = true)
                // The bytes are read inside use, before the response closes; every status,
                // including 4xx and 5xx, becomes a Success.
                Promise.Success(HttpPacket(response.code, response.body?.bytes()?.let { HttpPacket.Body(it, gzipped) }))
            }
        } catch (e: Exception) {
            // Only thrown exceptions, such as a malformed URL or an I/O error, become a Failure.
            Promise.Failure(e)
        }
    }

suspend fun String.get(): Promise<HttpPacket> = call(this, null) {}

suspend fun String.post(body: String, block: Request.() -> Unit): Promise<HttpPacket> = call(this, body, block)

/** This app as the house-ad server knows it. */
object AppInfo {
    private val context: Context get() = SpeedBoosterApplication.getAppContext()

    fun appId(): String = context.packageName

    fun signature(): String = SignatureHelper.getSignatureHash(context)

    /** The house-ad URL (system property adwin.url, else the adwin_url string) with the signature; empty when unset. */
    fun buildUrl(sig: String): String {
        // An empty system property is used as it is and yields "", unlike BitcodeClient.send,
        // which falls back on the resource.
        val url = System.getProperty("adwin.url") ?: context.getString(R.string.adwin_url)
        if (url.isEmpty()) return ""
        // A URL without '?' gets "?sign=" appended and one that already has a query gets "&sign=";
        // the signature is form-encoded so characters like '+' and '/' survive.
        return url + (if ('?' in url) "&" else "?") + "sign=" + URLEncoder.encode(sig, "UTF-8")
    }
}

/** House-ad windows only for installs that came through a referral. */
object ContextCondition {
    fun check(context: Context): Boolean = !Referrer.isOrganic(context)
}
