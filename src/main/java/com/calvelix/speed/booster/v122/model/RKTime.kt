/*
 * Holds two second counts and converts each to milliseconds as Long.
 */
package com.calvelix.speed.booster.v122.model

import androidx.annotation.Keep

@Keep data class RKTime(val RK_big: Int, val RK_mini: Int) {
    /**
     * Multiplying by 1000L yields a Long, so 3000000 gives 3000000000 without Int overflow.
     */
    fun Rk_BigToMills() = RK_big * 1000L
    fun Rk_miniToMills() = RK_mini * 1000L
}
