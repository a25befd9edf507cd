/*
 * Answers whether one permission is held. All-files access is mapped to what each Android version
 * offers, and every other permission is passed to ContextCompat.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

object PermissionChecker {
    /**
     * All-files access is a special permission: from R it is read from Environment, before R it
     * stands for WRITE_EXTERNAL_STORAGE.
     */
    fun isGranted(context: Context, permission: String): Boolean {
        if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                // The recursion ends after one step, since the write permission is not the
                // all-files one.
                isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
