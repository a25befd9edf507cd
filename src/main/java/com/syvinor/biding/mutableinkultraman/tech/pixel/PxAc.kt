/*
 * Finishes in the same onCreate that starts it, so it never stays on screen. isActive lives in the
 * companion and is shared by every instance and caller.
 */
package com.syvinor.biding.mutableinkultraman.tech.pixel

import android.app.Activity
import android.os.Bundle

/** A page that closes itself at once; while [isActive] is set, the next page created is not sent to the launch page. */
class PxAc : Activity() {
    companion object {
        var isActive: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
