/*
 * Holds the single switch AdwinShowUtils checks before any location flag.
 */
package com.calvelix.speed.booster.v119.adwin

import androidx.annotation.Keep

@Keep
data class Judge(
    val refe: Boolean
)
