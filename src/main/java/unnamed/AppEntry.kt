/*
 * Wraps one package name with its scan data and reads its PackageInfo, including requested
 * permissions, once and lazily. Icon, label and the risk fields all derive from that single lookup
 * and stay cached for the entry's life. For an uninstalled package the info is null, so isValid is
 * false, the icon is null and the label falls back to the package name.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.calvelix.speed.booster.SpeedBoosterApplication

/**
 * One installed app: the scan entry of the clean/boost screens and a card of the app manager. The
 * card details (icon, label, requested sensitive permissions) are read from the package manager
 * on first use.
 */
class AppEntry(
    val packageName: String,
    val size: Long = 0,
    val time: Long = 0,
    var selected: Boolean = false,
    private val system: Boolean = false,
) {
    fun isSystemApp(): Boolean = system

    /**
     * Only NameNotFoundException is caught, and it becomes null.
     */
    private val packageInfo: PackageInfo? by lazy {
        try {
            SpeedBoosterApplication.app.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun isValid(): Boolean = packageInfo != null

    val icon: Drawable? by lazy {
        packageInfo?.applicationInfo?.loadIcon(SpeedBoosterApplication.app.packageManager)
    }

    val label: String by lazy {
        packageInfo?.applicationInfo?.loadLabel(SpeedBoosterApplication.app.packageManager)?.toString() ?: packageName
    }

    private val sensitivePermissions: List<String> by lazy {
        val requested = packageInfo?.requestedPermissions ?: emptyArray()
        // Keeps only the short names, so android.permission.CAMERA becomes CAMERA; distinct
        // removes repeats.
        requested.filter { it in SENSITIVE }.map { it.substringAfterLast('.') }.distinct()
    }

    val permission: String
        get() = sensitivePermissions.joinToString("\n")

    /**
     * True when any permission in SENSITIVE is requested; whether it was granted is not checked.
     */
    val isHighRisk: Boolean
        get() = sensitivePermissions.isNotEmpty()

    companion object {
        private val SENSITIVE = setOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_SMS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE,
        )
    }
}
