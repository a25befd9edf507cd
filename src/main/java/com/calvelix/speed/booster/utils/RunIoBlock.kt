/*
 * Wraps a block as a function object; invoking it runs the block directly.
 */
package com.calvelix.speed.booster.utils

class RunIoBlock(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
