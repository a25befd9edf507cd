/*
 * Per-location flags; AdwinShowUtils maps RESULT to Ares, VRESULT to Vres and HOME to home.
 */
package com.calvelix.speed.booster.v119.adwin

import androidx.annotation.Keep

@Keep
data class Show(
    val Ares: Boolean,
    val Vres: Boolean,
    val home: Boolean
)
