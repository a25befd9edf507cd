/*
 * Serves HTTP requests from a response cache where it can, and otherwise forwards them down the
 * interceptor chain. Each call looks up a stored candidate and lets CacheStrategy decide whether a
 * network request, a cached response, both or neither apply. Those four combinations lead to a
 * synthetic 504, a pure cache hit, a conditional request that a 304 can answer, or a plain network
 * response, each reported to the call's EventListener. The companion helpers merge headers and
 * strip bodies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.IOException
import java.net.HttpURLConnection.HTTP_GATEWAY_TIMEOUT
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import okhttp3.Cache
import okhttp3.EventListener
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.closeQuietly
import okhttp3.internal.cache.CacheStrategy
import okhttp3.internal.connection.RealCall

/** Answers requests from a cached response where one applies and combines it with network responses.  */
class CacheInterceptor(cache: Cache?) : Interceptor {
    /**
     * Mutable and exposed as a plain Java field; when null, the lookup yields no candidate.
     */
    @JvmField
    var cache: Cache? = cache

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val call = chain.call()

        // Taken once, so the strategy judges freshness against a single instant.
        val now = System.currentTimeMillis()

        val cacheCandidate = cache?.get(chain.request())
        // Either field may be null, and the null checks below branch on that pair.
        val strategy = CacheStrategy.Factory(now, chain.request(), cacheCandidate).compute()
        val networkRequest = strategy.networkRequest
        val cacheResponse = strategy.cacheResponse
        // A stored response that the strategy does not use is closed unread.
        if (cacheCandidate != null && cacheResponse == null) cacheCandidate.body?.closeQuietly()

        // Calls that are not RealCall get the no-op listener, so the event calls below need no
        // null checks.
        val listener = (call as? RealCall)?.eventListener ?: EventListener.NONE

        // If we're forbidden from using the network and the cache is insufficient, fail.
        if (networkRequest == null && cacheResponse == null) {
            // Synthetic 504 with an empty body; a sentRequestAtMillis of -1 records that no
            // request was sent.
            val response = Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(HTTP_GATEWAY_TIMEOUT)
                    .message("Unsatisfiable Request (only-if-cached)")
                    .body(EMPTY_RESPONSE)
                    .sentRequestAtMillis(-1L)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build()
            listener.satisfactionFailure(call, response)
            return response
        }

        // If we don't need the network, we're done.
        if (networkRequest == null) {
            // Pure cache hit: the returned response keeps the cached body, and its cacheResponse
            // field gets a bodyless copy.
            val response = cacheResponse!!.newBuilder()
                    .cacheResponse(stripBody(cacheResponse))
                    .build()
            listener.cacheHit(call, response)
            return response
        }

        // Both present means the network request will try to validate the stored entry.
        if (cacheResponse != null) {
            listener.cacheConditionalHit(call, cacheResponse)
        }

        val networkResponse = try {
            chain.proceed(networkRequest)
        } catch (e: Throwable) {
            throw e
        }

        // If we have a cache response too, then we're doing a conditional get.
        if (cacheResponse != null) {
            // A 304 confirms that the stored body is still current, so the cached body is returned
            // with merged headers and the network's timestamps.
            if (networkResponse.code == HTTP_NOT_MODIFIED) {
                val response = cacheResponse.newBuilder()
                        .headers(combineHeaders(cacheResponse.headers, networkResponse.headers))
                        .sentRequestAtMillis(networkResponse.sentRequestAtMillis)
                        .receivedResponseAtMillis(networkResponse.receivedResponseAtMillis)
                        .cacheResponse(stripBody(cacheResponse))
                        .networkResponse(stripBody(networkResponse))
                        .build()
                // The body of the 304 is not used, so it is closed here.
                networkResponse.body!!.close()
                // Writes the merged headers back, so later lookups see them.
                cache!!.update(cacheResponse, response)
                return response
            } else {
                // Any other status replaces the stored entry for this call, so its unread body is
                // closed.
                cacheResponse.body?.closeQuietly()
            }
        }

        // Both attached records are bodyless; when there was no cached response, stripBody passes
        // the null through.
        return networkResponse.newBuilder()
                .cacheResponse(stripBody(cacheResponse))
                .networkResponse(stripBody(networkResponse))
                .build()
    }

    companion object {
        /** Combines cached headers with network headers.  */
        private fun combineHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            val result = Headers.Builder()

            for (i in 0 until cachedHeaders.size) {
                val fieldName = cachedHeaders.name(i)
                val value = cachedHeaders.value(i)
                // A Warning whose value starts with 1, such as 110, is dropped; one starting with
                // 299 is kept.
                if ("Warning".equals(fieldName, ignoreCase = true) && value.startsWith("1")) {
                    continue // Drop 100-level freshness warnings.
                }
                // Keeps the cached value if it describes the body, is hop-by-hop, or is absent
                // from the network response. Example: cached Content-Type and ETag, network ETag
                // only: the cached Content-Type stays and the cached ETag is skipped.
                if (isContentHeader(fieldName) || !isEndToEndHeader(fieldName) || networkHeaders[fieldName] == null) {
                    result.addLenient(fieldName, value)
                }
            }

            // Network headers that are end-to-end and not content headers are added next, so in
            // the example above the network's ETag replaces the cached one.
            for (i in 0 until networkHeaders.size) {
                val fieldName = networkHeaders.name(i)
                if (!isContentHeader(fieldName) && isEndToEndHeader(fieldName)) {
                    result.addLenient(fieldName, networkHeaders.value(i))
                }
            }

            return result.build()
        }

        /**
         * Returns true if `fieldName` describes the body, so the cached value is always kept.
         */
        private fun isContentHeader(fieldName: String): Boolean {
            return "Content-Length".equals(fieldName, ignoreCase = true) ||
                    "Content-Encoding".equals(fieldName, ignoreCase = true) || "Content-Type".equals(
                fieldName,
                ignoreCase = true
            )
        }

        /**
         * Returns true if `fieldName` is an end-to-end HTTP header rather than a hop-by-hop one.
         */
        private fun isEndToEndHeader(fieldName: String): Boolean {
            return (!"Connection".equals(fieldName, ignoreCase = true) &&
                    !"Keep-Alive".equals(fieldName, ignoreCase = true) && !"Proxy-Authenticate".equals(
                fieldName,
                ignoreCase = true
            ) &&
                    !"Proxy-Authorization".equals(fieldName, ignoreCase = true) && !"TE".equals(
                fieldName,
                ignoreCase = true
            ) &&
                    !"Trailers".equals(fieldName, ignoreCase = true) && !"Transfer-Encoding".equals(
                fieldName,
                ignoreCase = true
            ) &&
                    !"Upgrade".equals(fieldName, ignoreCase = true))
        }

        /**
         * Returns a copy without a body, so attached cache and network records carry headers only;
         * null or bodiless input is returned as is.
         */
        private fun stripBody(response: Response?): Response? =
            if (response != null && response.body != null) response.newBuilder().body(null).build() else response
    }
}
