/*
 * Gathers app, locale, device, storage and browser details from the Android context and platform
 * classes, with each function reading fresh values on every call. The two suspend functions switch
 * dispatchers: the advertising id is read on IO, and the user agent comes from a WebView built on
 * Main.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.webkit.WebView
import com.cyvoria.itbacollectdeviceshare.utils.AdvertisingIdReader
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun getVersionName(context: Context) =
    try {
        // A missing version name becomes an empty string; a lookup exception is printed and also
        // gives an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

suspend fun getGaid(context: Context): String = withContext(Dispatchers.IO) {
    AdvertisingIdReader.read(context)

}

/**
 * Milliseconds are divided by 1000 into whole seconds, so 1500 ms becomes 1.
 */
fun getFirstInstallTime(context: Context) =
    context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime / 1000

fun getLastUpdateTime(context: Context) =
    context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime / 1000

/**
 * Language and country are joined by an underscore, as in en_US; an empty country gives en_.
 */
fun getLocale() = Locale.getDefault().let { "${it.language}_${it.country}" }

fun getCountryCode() = Locale.getDefault().country.uppercase(Locale.ROOT)

fun getBrand(): String = Build.BRAND

fun getModel(): String = Build.MODEL

fun getSdkVersion(): Int = Build.VERSION.SDK_INT

/**
 * Total bytes are block count times block size, so 1000 blocks of 4096 bytes give 4,096,000.
 */
fun getTotalStorageSize() = StatFs(Environment.getExternalStorageDirectory().absolutePath).run {
    blockCountLong * blockSizeLong
}

suspend fun getSystemUserAgent(context: Context): String = withContext(Dispatchers.Main) {
    WebView(context).run {
        // The user agent is read before destroy so the temporary WebView is released.
        settings.userAgentString.also { destroy() }
    }
}

fun getOsVersion(): String = Build.VERSION.RELEASE

fun getTimeZoneName() = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US)
