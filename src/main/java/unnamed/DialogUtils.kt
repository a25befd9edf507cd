/*
 * Shows a two-button AlertDialog with a fixed message; the two public methods differ only in that
 * text.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog

/** CANCEL / OK dialogs: OK runs onConfirm, CANCEL runs onCancel; both dismiss. */
object DialogUtils {
    fun showLeaveDialog(activity: Activity, onConfirm: () -> Unit, onCancel: () -> Unit) {
        show(activity, "Leave this page?", onConfirm, onCancel)
    }

    fun showCloseDialog(activity: Activity, onConfirm: () -> Unit, onCancel: () -> Unit) {
        show(activity, "Close this page?", onConfirm, onCancel)
    }

    private fun show(activity: Activity, message: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
        // The dialog is built and shown at once on the given activity. Each button dismisses the
        // dialog before running its callback. Closing it with back or an outside touch runs
        // neither callback, because no cancel listener is set.
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton("CANCEL") { dialog, _ ->
                dialog.dismiss()
                onCancel()
            }
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                onConfirm()
            }
            .show()
    }
}
