/*
 * A function object that runs its wrapped block on the calling thread.
 */
package com.calvelix.speed.booster.utils

class RunNewIoBlock(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
