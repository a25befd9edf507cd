/*
 * Wraps the advertising-id lookup so callers get a plain string and never an exception.
 */
package com.cyvoria.itbacollectdeviceshare.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object AdvertisingIdReader {
    /** Blocking; "" where the device has no advertising id (no Play services, or the id is off). */
    @JvmStatic
    fun read(context: Context): String = try {
        // A call on the main thread throws inside the library, and that exception also becomes "".
        AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
    } catch (e: Exception) {
        ""
    }
}
