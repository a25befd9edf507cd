/*
 * Invisible activity that runs on creation or on a new intent. It reads the "hint" and "code"
 * extras, reports the hint to HintEvents, cancels the matching notification, reports the
 * cancellation and then finishes itself. Its window is shrunk to one pixel so nothing visible
 * appears.
 */
package com.calvelix.speed.booster.optimize.v119.notification.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import unnamed.HintEvents

class HintActivity : Activity() {
    fun dismissHint(intent: Intent) {
        var hint = intent.getStringExtra("hint")
        if (hint != null) {
            HintEvents.onHint(hint)
        }
        // -1 marks a missing "code" extra; any other value is taken as the notification id to
        // cancel and report.
        var requestCode = intent.getIntExtra("code", -1)
        if (requestCode != -1) {

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(requestCode)

            HintEvents.onCancel(requestCode)
        } else if (hint != null) {
            // without a code, the id is the third ':'-separated field of the hint
            var fields = hint.split(":")
            // e.g. a hint "x:y:7" gives id 7; a hint with fewer than three fields makes this index
            // throw.
            var notificationId = fields[2].toInt()
            HintEvents.onCancel(notificationId)
        }

        // Finishing right after handling keeps this activity from staying in the task.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shrink the window to a single pixel in the top-left corner
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.width = 1
        params.height = 1
        params.gravity = Gravity.START or Gravity.TOP
        intent.let {
            dismissHint(it)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        dismissHint(intent ?: Intent())
    }
}
