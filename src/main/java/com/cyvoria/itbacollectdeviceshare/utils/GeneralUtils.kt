/*
 * Two device lookups: getTypeKey always returns null, and getDeviceId returns the ANDROID_ID
 * setting, or "" when that setting is null.
 */
package com.cyvoria.itbacollectdeviceshare.utils

import android.content.Context
import android.provider.Settings

object GeneralUtils {
    /** The raw type key the device report maps to its label; the keys it is compared with are hidden. */
    fun getTypeKey(context: Context): String? = null

    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
