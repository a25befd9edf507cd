/*
 * Tests CacheInterceptor against a MockWebServer and an OkHttp disk cache in a temporary folder.
 * cacheOf fills the cache through an ordinary OkHttp client. fetch then runs the interceptor
 * inside a second client whose chain strips the network response link, so the interceptor sees
 * what OkHttp's own cache step would see. The two tests cover a forced cache hit and a 304
 * revalidation that must return the stored body.
 */
package unnamed

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CacheInterceptorTest {
    @get:Rule
    val server = MockWebServer()

    @get:Rule
    val folder = TemporaryFolder()

    /** A cache holding the server's answer to a first request, stored by OkHttp's own client. */
    private fun cacheOf(first: MockResponse): Cache {
        val cache = Cache(folder.root, 1_000_000)
        server.enqueue(first)
        // The body is read in full because OkHttp commits the cache entry only once the body has
        // been consumed.
        OkHttpClient.Builder().cache(cache).build().newCall(request().build()).execute().use { it.body!!.string() }
        return cache
    }

    private fun request() = Request.Builder().url(server.url("/page"))

    /** Runs the interceptor as OkHttp runs its own: on the plain network response, not yet tied to any other. */
    private fun fetch(cache: Cache, request: Request) = OkHttpClient.Builder().addInterceptor { chain ->
        CacheInterceptor(cache).intercept(object : Interceptor.Chain by chain {
            // networkResponse(null) yields a response that is not linked to any other, as a raw
            // network response is.
            override fun proceed(request: Request) = chain.proceed(request).newBuilder().networkResponse(null).build()
        })
    }.build().newCall(request).execute().use { it.body!!.string() }

    @Test
    fun aCacheOnlyRequestIsAnsweredFromTheCache() {
        val cache = cacheOf(MockResponse().setBody("stored").addHeader("Cache-Control", "max-age=60"))
        // FORCE_CACHE forbids the network, so the body can only come from the entry that
        // max-age=60 keeps fresh.
        assertEquals("stored", fetch(cache, request().cacheControl(CacheControl.FORCE_CACHE).build()))
    }

    @Test
    fun aNotModifiedAnswerServesTheStoredBody() {
        // no-cache forces revalidation and the ETag makes the request conditional, so the queued
        // 304 must be answered with the stored body.
        val cache = cacheOf(MockResponse().setBody("stored").addHeader("ETag", "\"v1\"").addHeader("Cache-Control", "no-cache"))
        server.enqueue(MockResponse().setResponseCode(304))
        assertEquals("stored", fetch(cache, request().build()))
    }
}
