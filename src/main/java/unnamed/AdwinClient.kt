/*
 * Fetches ads per placement name from a remote endpoint and keeps each parsed result in an
 * in-memory cache until a caller takes it. init stores device values (advertising id, WebView user
 * agent, public IPv4, a random user id) in Prefs from parallel background coroutines, and later
 * requests read them back with an empty-string default into the JSON body. The models map is
 * guarded by cacheLock and the loading list by loadingLock; together they stop a name from being
 * re-requested while it has an unclaimed model or a request in flight. takeCachedModel removes the
 * entry, so each fetched ad is handed out once, with a fallback built from destination.local.
 */
package unnamed

import android.content.Context
import android.webkit.WebView
import com.google.gson.Gson
import com.bratetra.live.adwin.model.Ad
import com.bratetra.live.adwin.model.AdwinModel
import com.bratetra.live.adwin.model.RequestResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.UUID

object AdwinClient {

    private val gson: Gson = Gson()

    /**
     * Coroutine bodies start on the main thread; the empty exception handler swallows uncaught
     * failures without logging.
     */
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
    )

    /**
     * Keyed by destination.name, so each name holds at most one ready model.
     */
    private val models = mutableMapOf<String, AdwinModel>()
    private val cacheLock = Any()

    private val loading = mutableListOf<String>()
    private val loadingLock = Any()

    // ─────────── 获取缓存模型 ───────────
    fun takeCachedModel(destination: AdRecord): AdwinModel {
        val model: AdwinModel?
        synchronized(cacheLock) {
            // Reading and removing under one lock means two concurrent callers can't both get the
            // same cached ad; the second falls back to the local model.
            model = models[destination.name]
            if (model != null) TagLogger.log("get adwin:${destination.name}'s cache")
            models.remove(destination.name)
        }
        return model ?: run {
            TagLogger.log("get adwin:${destination.name}'s local")
            // The fallback carries a null ad plus destination.local.
            AdwinModel(destination.name, null, destination.local)
        }
    }

    // ─────────── SDK 初始化 ───────────
    fun init(context: Context) {
        TagLogger.log("adwin init")
        Prefs.init(context)

        scope.launch(Dispatchers.IO) {
            // collect google id
            launch {
                // An empty string marks the value as not yet collected, so it is fetched once and
                // reused on later inits.
                if (Prefs.get("google_id", "") == "") {
                    val id = getGaid(context)
                    Prefs.put("google_id", id)
                }
            }

            // collect UA
            launch {
                if (Prefs.get("ua", "") == "") {
                    // A WebView must be created on the main thread, hence the switch away from IO.
                    val ua = withContext(Dispatchers.Main) {
                        WebView(context).settings.userAgentString
                    }
                    Prefs.put("ua", ua)
                }
            }

            // collect ip
            launch {
                // Unlike the other values, the IP is fetched again on every init.
                val promise = "https://ifconfig.me/ip".get()
                if (promise !is Promise.Failure<*> && promise is Promise.Success<HttpPacket> && promise.response.code == 200) {
                    val ip = try { promise.response.entity?.string().orEmpty() } catch (_: Exception) { "" }
                    if (ip.isNotEmpty() && Regex("""\d{1,3}\.\d{1,3}\.\d{1,3}\.\d{1,3}""").matches(ip)) {
                        Prefs.put("internet_ip", ip)
                    }
                }
            }

            // generate UUID
            launch {
                // Generated once and persisted, so the same user id is sent across launches.
                if (Prefs.get("USER_ID", "") == "") {
                    Prefs.put("USER_ID", UUID.randomUUID().toString())
                }
            }
        }
    }

    // ─────────── 开始请求广告 ───────────
    private fun startRequire(destination: AdRecord) {
        scope.launch {
            // A name with an unclaimed model is not requested again until takeCachedModel removes
            // it.
            synchronized(cacheLock) {
                if (models.containsKey(destination.name)) {
                    TagLogger.log("have cache:${destination.name}")
                    return@launch
                }
            }

            // Check and add happen under one lock, so two concurrent calls for the same name
            // cannot both pass.
            synchronized(loadingLock) {
                if (destination.name in loading) {
                    TagLogger.log("in loading:${destination.name}")
                    return@launch
                }
                loading.add(destination.name)
            }

            TagLogger.log("require:${destination.name}")

            // The placement comes from destination.adId, and the country comes from the default
            // locale, for example "US".
            val body = mapOf(
                "id" to UUID.randomUUID().toString(),
                "app" to mapOf(
                    "id" to AppInfo.appId(),
                    "bundle" to "com.example.speed.booster",
                    "name" to "Speed Booster"
                ),
                "tmax" to 1000,
                "test" to false,
                "version" to "1.0.0",
                "device" to mapOf(
                    "os" to "android",
                    "gid" to Prefs.get("google_id", ""),
                    "ua" to Prefs.get("ua", ""),
                    "ip" to Prefs.get("internet_ip", "")
                ),
                "imp" to mapOf(
                    "placement_id" to destination.adId,
                    "placement_type" to "interaction"
                ),
                "user" to mapOf(
                    "id" to Prefs.get("USER_ID", ""),
                    "geo" to mapOf("country" to Locale.getDefault().country)
                )
            )

            val jsonBody = gson.toJson(body)
            TagLogger.log("load body:$jsonBody")

            val url = AppInfo.buildUrl(AppInfo.signature())

            val promise = url.post(jsonBody) {
                header["User-Agent"] = Prefs.get("ua", "")
                header["Accept-Encoding"] = "gzip"
            }

            TagLogger.log("load complete:[${destination.name}]")

            // Cleared before the result is inspected, so both the failure and success paths
            // release the name.
            synchronized(loadingLock) {
                loading.remove(destination.name)
            }

            when (promise) {
                is Promise.Failure<*> -> {
                    TagLogger.log("load error[${destination.name}]:${promise.throwable}")
                    onRequireError(destination)
                }

                is Promise.Success<HttpPacket> -> {
                    // The body is read on IO; a read failure becomes "" and is then treated as an
                    // error below.
                    val body = withContext(Dispatchers.IO) {
                        try { promise.response.entity?.string().orEmpty() } catch (_: Exception) { "" }
                    }
                    TagLogger.log("load result[${destination.name}], code:${promise.response.code},content:${body}")
                    if (promise.response.code != 200 || body.isNullOrEmpty()) {
                        onRequireError(destination)
                    } else {
                        // Malformed JSON yields null and is handled as a failed request.
                        val result = try {
                            gson.fromJson(body, RequestResult::class.java)
                        } catch (_: Exception) {
                            null
                        }
                        // A successful response whose data is null still caches a model with a
                        // null ad.
                        if (result != null && result.success) {
                            onRequireSuccess(destination, result.data)
                        } else {
                            onRequireError(destination)
                        }
                    }
                }
            }
        }
    }

    // ─────────── 外部调用 require ───────────
    fun require(destination: AdRecord) {
        // Returns immediately; the fetched ad is only visible later through takeCachedModel.
        startRequire(destination)
    }
    // ─────────── 回调 ───────────
    private fun onRequireSuccess(destination: AdRecord, ad: Ad?) {
        TagLogger.log("onRequireSuccess:${destination.name}")
        synchronized(cacheLock) {
            // Overwrites any existing entry for the same name.
            models[destination.name] = AdwinModel(destination.name, ad, destination.local)
        }
    }

    /**
     * Only logs: nothing is cached and there is no retry, so takeCachedModel falls back to the
     * local model.
     */
    private fun onRequireError(destination: AdRecord) {
        TagLogger.log("onRequireError:${destination.name}")
    }
}
