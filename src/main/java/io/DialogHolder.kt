/*
 * Builds the permission dialog in steps. create only stores the activity, prepare builds the
 * dialog, and dialog() returns null until prepare has run. The two callbacks are read when a
 * button is pressed, not when prepare runs, so setOnAgree and setOnCancel may be called before or
 * after prepare. Calling prepare again replaces the earlier dialog.
 */
package io

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.calvelix.speed.booster.R

/**
 * The dialog explaining why junk scanning needs access to all files. Agree and Cancel each dismiss
 * it first; back cancels.
 */
class DialogHolder private constructor(private val activity: AppCompatActivity) {
    private var dialog: Dialog? = null
    private var onCancel: (() -> Unit)? = null
    private var onAgree: (() -> Unit)? = null

    fun prepare() {
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.clean_permission_title)
            .setMessage(R.string.clean_permission_message)
            .setPositiveButton(R.string.clean_permission_agree) { d, _ ->
                d.dismiss()
                onAgree?.invoke()
            }
            .setNegativeButton(R.string.clean_permission_cancel) { d, _ ->
                d.dismiss()
                // Dismissing does not fire the cancel listener, so pressing Cancel runs onCancel
                // once. Back goes through the cancel listener instead.
                onCancel?.invoke()
            }
            .setOnCancelListener { onCancel?.invoke() }
            .create()
    }

    fun dialog(): Dialog? = dialog

    fun setOnCancel(onCancel: () -> Unit) {
        this.onCancel = onCancel
    }

    fun setOnAgree(onAgree: () -> Unit) {
        this.onAgree = onAgree
    }

    companion object {
        fun create(activity: AppCompatActivity) = DialogHolder(activity)
    }
}
