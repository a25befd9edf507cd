/*
 * Wraps a no-argument callback as a Runnable so it can be posted to a Handler.
 */
package com.calvelix.speed.booster.uiinterface.view

class InvokeRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback()
    }
}
