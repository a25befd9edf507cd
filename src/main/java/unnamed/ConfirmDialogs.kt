/*
 * Shows an OK/Cancel dialog before the junk cleaner or the file manager; OK starts the screen
 * first and then calls onConfirm. For the file manager, OK first runs the all-files permission
 * request, and only its granted branch starts the screen; a denial calls onCancel, as Cancel does.
 */
package unnamed

import android.Manifest
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.file.FileManagerActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterJCleanActivity

/**
 * Asks before opening a screen that reads shared storage. OK opens it and then calls onConfirm;
 * Cancel calls onCancel.
 */
object ConfirmDialogs {
    fun showConfirm(activity: AppCompatActivity, onConfirm: () -> Unit, onCancel: () -> Unit) {
        show(activity, R.string.clean_confirm_junk, {
            IntentBuilder.from(activity).start(SpeedBoosterJCleanActivity::class)
            // onConfirm runs as soon as the start call returns, while the new screen is still
            // opening.
            onConfirm()
        }, onCancel)
    }

    /**
     * The file manager does not ask for all-files access itself, so it is asked for here first.
     */
    fun showConfirmForFileManager(activity: AppCompatActivity, onConfirm: () -> Unit, onCancel: () -> Unit) {
        show(activity, R.string.clean_confirm_files, {
            StoragePermissionRequester.create(activity)
                .setPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .checkAndRequest({
                    IntentBuilder.from(activity).start(FileManagerActivity::class)
                    onConfirm()
                }, onCancel)
        }, onCancel)
    }

    /**
     * Only the two buttons are wired, so dismissing with back or a tap outside calls neither
     * callback.
     */
    private fun show(activity: AppCompatActivity, message: Int, onOk: () -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .show()
    }
}
