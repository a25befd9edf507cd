/*
 * Declares a cookie store contract for OkHttp URLs and exposes a shared default that stores
 * nothing and returns no cookies.
 */
package unnamed

import okhttp3.Cookie
import okhttp3.HttpUrl

interface CookieJarCompat {
    fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>)
    fun loadForRequest(url: HttpUrl): List<Cookie>

    companion object {
        // JvmField exposes the default to Java callers as a static field, with no getter.
        @JvmField
        val instance: CookieJarCompat = NoCookies.NoCookieJar()
    }

    object NoCookies {
        class NoCookieJar : CookieJarCompat {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {}
            override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()
        }
    }
}
