/*
 * Fetches the install referrer once, stores it through SharedPrefsHelper and answers attribution
 * questions from the stored string. fetch returns before the answer arrives, so until its callback
 * stores a value, isOrganic reads empty and answers true.
 */
package unnamed

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/** The Play install referrer, kept in the pref `install_referrer`; empty (no Play Store) counts as organic. */
object Referrer {
    private const val KEY = "install_referrer"

    /** Asks the Play Store once per install; any other answer than OK leaves the referrer empty. */
    fun fetch(context: Context) {
        val prefs = SharedPrefsHelper.getInstance(context)
        // Any stored value skips the fetch. An empty value, which an OK answer with a null
        // referrer stores, counts as not fetched, so the next call asks again.
        if (prefs.get(KEY, "").isNotEmpty()) return
        try {
            val client = InstallReferrerClient.newBuilder(context).build()
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    try {
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            prefs.put(KEY, client.installReferrer.installReferrer ?: "")
                        }
                        // Reached after any response code, so the connection is closed whether or
                        // not a referrer was read.
                        client.endConnection()
                    } catch (e: Exception) {
                        TagLogger.log("install referrer: $e")
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            TagLogger.log("install referrer: $e")
        }
    }

    private fun referrer(context: Context) = SharedPrefsHelper.getInstance(context).get(KEY, "")

    /**
     * Example: "utm_source=google-play&utm_medium=organic" is organic; "utm_medium=cpc" is not.
     */
    fun isOrganic(context: Context): Boolean = referrer(context).let { it.isEmpty() || it.contains("utm_medium=organic") }

    fun isFacebookReferrer(context: Context): Boolean =
        referrer(context).let { it.contains("fb4a", ignoreCase = true) || it.contains("facebook", ignoreCase = true) }
}
